package DraneZo;

/**
 * Leading part of a composite binary element; its encoding starts with 'H'.
 */
class HeaderElement extends BinaryElement {

	HeaderElement() {
		marker = 'H';
	}
}
