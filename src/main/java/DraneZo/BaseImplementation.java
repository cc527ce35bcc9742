package DraneZo;

/* the base of PlainImplementation */
class BaseImplementation {
}
