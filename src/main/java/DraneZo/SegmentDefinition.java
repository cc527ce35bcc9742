package DraneZo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag, name and element definitions of a segment.
 */
class SegmentDefinition {
	private final List<ElementDefinition> elements = new ArrayList<>();
	private String tag;
	private String name;

	void setTag(String tag) {
		this.tag = tag;
	}

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	/** Adds the next element; only its name and length limits are kept. */
	void addElement(String name, int dataType, int minLength, int maxLength, boolean isRequired, String description) {
		elements.add(new ElementDefinition(name, minLength, maxLength));
	}

	/** The definition of the element at index (0 = first after the tag), or null. */
	ElementDefinition getElement(int index) {
		return index < elements.size() ? elements.get(index) : null;
	}

	void clear() {
		elements.clear();
	}
}
