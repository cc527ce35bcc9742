package DraneZo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/* orders objects by the position of their key in a list of keys */
abstract class KeyedComparator implements Comparator<Object> {
	protected final List<String> keys;

	KeyedComparator(String[] keys) {
		this.keys = new ArrayList<>(Arrays.asList(keys));
	}

	protected abstract String keyOf(Object obj);

	@Override
	public int compare(Object o1, Object o2) {
		return Integer.compare(keys.indexOf(keyOf(o1)), keys.indexOf(keyOf(o2)));
	}
}
