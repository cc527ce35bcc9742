/*
 * The two ways a LogicalFilterNode joins its two conditions.
 */
package DraneZo;

public enum LogicalOperator {
	And, Or
}
