/*
 * Names the two statement kinds, SELECT and EXECUTE, with no fields or methods.
 */
package DraneZo;

public enum StatementType {
	SELECT, EXECUTE
}
