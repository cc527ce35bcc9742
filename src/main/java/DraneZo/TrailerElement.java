package DraneZo;

/**
 * Closing part of a composite binary element; its encoding starts with 'T'.
 */
class TrailerElement extends BinaryElement {

	TrailerElement() {
		marker = 'T';
	}
}
