/*
 * Copies a string array into a new, growable Vector of the same elements.
 */
package DraneZo;

import java.util.Arrays;
import java.util.Vector;

public class ValueLists {

	public static Vector<String> toVector(String[] values) {
		return new Vector<>(Arrays.asList(values));
	}
}
