/*
 * A concrete BaseImplementation that adds nothing and uses only inherited behavior.
 */
package DraneZo;

class PlainImplementation extends BaseImplementation {
}
