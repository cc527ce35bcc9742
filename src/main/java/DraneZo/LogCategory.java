/*
 * The kinds of message a Log is told about.
 */
package DraneZo;

public enum LogCategory {
	CONNECTION, FUNCTION, METADATA
}
