package DraneZo;

import java.util.HashMap;

/**
 * Comparator to compare strings in an order specific to the indices contained
 * in a Map
 * 
 */
/* package */class MapKeyComparator extends KeyedComparator {

	HashMap indexMap = null;

	public MapKeyComparator(HashMap ordering) {
		super(new String[] {});

		for (Object key : ordering.keySet()) {
			keys.add((String) key);
		}

		indexMap = ordering;
	}

	/* package */public int compareIndices(String first, String second) {
		int c1 = ((Integer) indexMap.get(first)).intValue();
		int c2 = ((Integer) indexMap.get(second)).intValue();

		if (c1 > c2) {
			return 1;
		}
		if (c1 < c2) {
			return -1;
		}

		return 0;
	}


	protected String mapKey(String colName) { 
		return null;
	}

	@Override
	protected String keyOf(Object obj) {
		return mapKey((String) obj);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareIndices((String) o1, (String) o2);
	}
}
