package DraneZo;

/* what WHERE conditions are read in; it also converts dates to the values they are compared as */
class FilterContext {

	FilterContext getDateConverter() {
		return this;
	}

	Object toValue(DateTime d) {
		return d.toTimestamp();
	}
}
