package DraneZo;

import java.util.ArrayList;
import java.util.List;

/**
 * One EDI segment: a tag and its element values; index 0 is the first element after the tag.
 * Elements past the last one read as empty, as trailing empty elements may be left out.
 */
class Segment {
	private final List<String> values = new ArrayList<>();
	private String tag;
	private SegmentDefinition definition;

	String getTag() {
		return tag;
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	void setDefinition(SegmentDefinition definition) {
		this.definition = definition;
	}

	/** The definition's name, or the tag when there is no definition. */
	String getName() {
		return definition != null ? definition.getName() : tag;
	}

	int getElementCount() {
		return values.size();
	}

	String getValue(int index) {
		return index < values.size() ? values.get(index) : "";
	}

	void setValue(int index, String value) {
		while (values.size() <= index) {
			values.add("");
		}
		values.set(index, value);
	}

	boolean hasValue(int index) {
		return !TextUtils.isEmpty(getValue(index));
	}

	ElementValue getElement(int index) {
		return new ElementValue(getValue(index), definition != null ? definition.getElement(index) : null);
	}
}
