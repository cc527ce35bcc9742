/*
 * Turns a parsed SELECT into a REST URL for a bug tracker. addComparison records filterable
 * comparisons in the inherited filters map, and setProjection builds a comma-separated
 * include_fields list. buildUrl joins the filters, api_key, include fields and extra fields onto
 * the table's endpoint templates. It then resets params and includeFields but not filters, so the
 * projection must be set again before each build. collectFilters first rejects OR on
 * path-parameter columns.
 */
package DraneZo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
* *
* BugSearchQuery
* Builds Bugzilla REST requests for SQL like queries
* *
*/
public class BugSearchQuery extends RestQuery {

	/**
	 * Comma-separated field names for include_fields; setProjection rebuilds it and buildUrl
	 * empties it after use.
	 */
	private StringBuilder includeFields = new StringBuilder();
	/**
	 * Query parameters gathered during one buildUrl call and replaced after it.
	 */
	private List<QueryParameter> params = new ArrayList<>();
	/**
	 * Set only by buildUrl for the Flags table; otherwise it stays empty.
	 */
	private String path = "";
	/**
	 * Null after a Flags query filtered by BugId, and the attachment flags path after one filtered
	 * by AttachmentId.
	 */
	private String flagsPath = "";
	private String apiKey = "";
	private String extraFields = "";
	/**
	 * When true, the endpoint path may already carry a query string, and buildUrl extends it
	 * instead of starting a new one.
	 */
	private boolean hasBaseParams = false;
	/*
	* *
	* getPaths()
	* gets the request path and the flags path
	* 
	* @return array paths
	*/
	public String[] getPaths() {
		// Both values reflect the most recent buildUrl call.
		return new String[] { path, flagsPath };
	}

	public Boolean hasId() {
		// Filters are keyed by column name as written in the query, so this matches the literal
		// key Id.
		return filters.containsKey("Id");
	}

	public void setExtraFields(String extra) {
		extraFields = extra;
	}

	/*
	* *
	* buildUrl()
	* overrides normal url building to be able to handle necessary calls
	* 
	* @throws QueryException
	*/
	@Override
	public String buildUrl() throws QueryException {
		StringBuilder url = new StringBuilder();

		// Only SELECT builds a URL; any other statement yields an empty string.
		if (statementType == StatementType.SELECT) {

			String val, filterName;
			Enumeration<String> elements = filters.keys();
			while (elements.hasMoreElements())
			{
				QueryFilter filter = filters.get(elements.nextElement());
				val = filter.getValue();
				// The filter name comes from other:filtername, or from other:internalname when
				// that is empty.
				filterName = TextUtils.isEmpty(filter.getColumn().getProperty("other:filtername")) ? filter.getColumn().getProperty("other:internalname") : filter.getColumn().getProperty("other:filtername");

				params.add(new QueryParameter(filterName, val));
			}
			// api_key is added on every build, even when no key was set.
			params.add(new QueryParameter("api_key", apiKey));

			// Extra fields go after any projected fields, joined by a comma.
			if (!extraFields.equals(""))
				includeFields.append(includeFields.length() > 0 ? "," : "").append(extraFields);

			if (!includeFields.toString().equals(""))
				params.add(new QueryParameter("include_fields", includeFields.toString()));
			url.append(UrlBuilder.buildPath(params, endpointsFor(tableName), true, true, true, true));

			if (hasBaseParams) {
				// If the built path already holds '?', the query string's first character is
				// dropped and '&' is put in its place.
				if (TextUtils.contains(url.toString(), "?", true)) {
					String queryString = UrlBuilder.buildQueryString(params);
					url.append("&").append(queryString, 1, queryString.length());
				} else {
					url.append(UrlBuilder.buildQueryString(params));
				}
			} else {
				url.append(UrlBuilder.buildQueryString(params));
			}
			/* reset for next call */
			includeFields = new StringBuilder();
			// Resetting here keeps one build's parameters and fields out of the next; filters are
			// kept.
			params = new ArrayList<>();

			if (TextUtils.equalsIgnoreCase(tableName, "Bugs"))
			{
				// Only the Bugs table gets paging, from the inherited limit and offset.
				url.append("&limit=" + limit + "&offset=" + offset);
			}
			if (TextUtils.equalsIgnoreCase(tableName, "Flags")) {
				// BugId takes priority over AttachmentId when both are filtered.
				if (filters.containsKey("BugId"))
				{
					url.append("&include_fields=flags");
					path = "/json/bugs/flags";
					flagsPath = null;
				}
				else if (filters.containsKey("AttachmentId")) // /json/attachments/{id}/flags
				{
					url.append("&include_fields=flags,bug_id");
					// Example: AttachmentId 7 gives path /json/attachments/7 and flagsPath
					// /json/attachments/7/flags.
					path = "/json/attachments/" + filters.get("AttachmentId").getValue();
					flagsPath = path + "/flags";
				}
			}
		}

		return url.toString();
	}

	/*
	* *
	* collectFilters
	* to allow us to check filters tree for various operands
	* 
	* @param ftree
	* @param fs
	* @param ands
	* @return
	* @throws QueryException
	*/
	@Override
	public boolean collectFilters(FilterNode ftree, ArrayList<QueryFilter> fs,
			boolean ands) throws QueryException {
		// The check runs before delegating to the base class, so an unsupported OR fails first.
		checkFilterTree(ftree);
		return super.collectFilters(ftree, fs, ands);
	}

	/**
	 * Only OR nodes whose direct children are comparisons are checked; other logical nodes are
	 * searched recursively, and non-logical nodes are ignored.
	 */
	private void checkFilterTree(FilterNode ftree) throws QueryException {

		if (ftree instanceof LogicalFilterNode) { /*is this a condition parent*/
			LogicalFilterNode c = (LogicalFilterNode) ftree;
			if (c.getOperator() == LogicalOperator.Or) // if it's an OR, we have to check the two children
			{
				if (c.getLeft() instanceof ComparisonNode) {
					checkFilterPair((ComparisonNode) c.getLeft());
				}
				if (c.getRight() instanceof ComparisonNode) {
					checkFilterPair((ComparisonNode) c.getRight());
				}
			} else {
				checkFilterTree(c.getLeft()); //recursive left
				checkFilterTree(c.getRight()); //recursive right
			}
		}
	}

	/**
	 * Either side of the comparison may be the column, so both sides are checked.
	 */
	private void checkFilterPair(ComparisonNode comparison) throws QueryException {
		if (comparison.getLeft() instanceof ColumnReference) {
			rejectOrOperator((ColumnReference) comparison.getLeft());
		}
		if (comparison.getRight() instanceof ColumnReference) {
			rejectOrOperator((ColumnReference) comparison.getRight());
		}
	}

	/* path parameter columns cannot be combined with OR */
	private void rejectOrOperator(ColumnReference col) throws QueryException {
		if (TextUtils.toBoolean(schema.getColumn(col.getName()).getProperty("other:isPathParameter"), false)) {
			throw Errors.create("'OR' operator is not supported for column '{0}'. If applicable, use 'IN' filter instead.", new Object[] { col.getName() });
		}
	}

	/*
	* *
	* addComparison()
	* override for dealing with Filters and parameters
	* 
	* @param o
	* @param oleft
	* @param oright
	* @return boolean
	* @throws QueryException
	*/
	@Override
	public boolean addComparison(ComparisonOperator o, Operand oleft, Operand oright, boolean isFirst) throws QueryException {
		// Only columns marked other:filterable are recorded; any other comparison adds nothing and
		// returns false.
		if (TextUtils.toBoolean(oleft.column.getProperty("other:filterable"), false)) {
			if (oleft.getDataType().getTypeCode() == Types.TIMESTAMP
					|| oleft.getDataType().getTypeCode() == Types.DATE) {
				// Dates and timestamps are rewritten to the pattern yyyy-MM-dd'T'HH:mm:ssZ before
				// the filter is stored.
				oright.text = DateTime.parse(oright.text, false, true).format("yyyy-MM-dd'T'HH:mm:ssZ");
				// Only equal, greater and greater-or-equal date comparisons are kept, and false is
				// returned in every date case.
				if (o == ComparisonOperator.EQUAL || o == ComparisonOperator.BIGGER || o == ComparisonOperator.BIGGER_EQUAL) {
					filters.put(oleft.column.getName(), new QueryFilter(oleft.column.getName(), oright.getValue(), o, oleft.column));
				}
				return false;
			}
			else if (o == ComparisonOperator.EQUAL || o == ComparisonOperator.CONTAINS) {
				if (TextUtils.equalsIgnoreCase(tableName, "products")) {
					if (TextUtils.equalsIgnoreCase(oleft.column.getName(), "name")) {
						// For products, the name column is sent as names.
						filters.put(oleft.column.getName(), new QueryFilter("names", oright.getValue(), o, oleft.column));
					} else {
						// Other products columns get the filter count plus one as a suffix, so
						// repeats don't overwrite each other: with two filters stored, column Id
						// is keyed Id3.
						filters.put(oleft.column.getName() + (filters.size() + 1), new QueryFilter(oleft.column.getName(), oright.getValue(), o, oleft.column));
					}
				} else if (TextUtils.equalsIgnoreCase(tableName, "Groups")) {
					if (TextUtils.equalsIgnoreCase(oleft.column.getName(), "name")) {
						// Groups also rename name to names and id to ids.
						filters.put(oleft.column.getName(), new QueryFilter("names", oright.getValue(), o, oleft.column));
					} else if (TextUtils.equalsIgnoreCase(oleft.column.getName(), "id")) {
						filters.put(oleft.column.getName(), new QueryFilter("ids", oright.getValue(), o, oleft.column));
					} else {
						filters.put(oleft.column.getName(), new QueryFilter(oleft.column.getName(), oright.getValue(), o, oleft.column));
					}
				} else {
					// Elsewhere one filter per column is kept, and a later comparison on the same
					// column replaces the earlier one.
					filters.put(oleft.column.getName(), new QueryFilter(oleft.column.getName(), oright.getValue(), o, oleft.column));
				}
				return o == ComparisonOperator.CONTAINS;
			}
		}
		return false;
	}

	public void setApiKey(String key) {
		apiKey = key;
	}

	@Override
	public void setProjection(ExpressionList<ColumnReference> columns) throws QueryException {
		if (supportsProjection()) {
			// skip duplicate columns
			includeFields = new StringBuilder();
			List<Object> fields = new ArrayList<>();
			for (ColumnReference col : columns) {
				if (col instanceof WildcardColumn) {
					// A wildcard drops the fields collected so far, but names already seen stay in
					// fields, so a repeat of them after the wildcard is not re-added.
					includeFields = new StringBuilder();
					continue;
				}
				String filterName = TextUtils.isEmpty(schema.getColumn(col.getName()).getProperty("other:filtername")) ? schema.getColumn(col.getName()).getProperty("other:internalname") : schema.getColumn(col.getName()).getProperty("other:filtername");
				// Duplicate filter names are skipped, so two columns mapped to the same name
				// produce one entry.
				if (!fields.contains(filterName)) {
					includeFields.append(includeFields.length() > 0 ? "," : "").append(filterName);
					fields.add(filterName);
				}
			}
			if (includeFields.length() > 0) {
				// Comments and ComponentFlagTypes also request id whenever any field is listed.
				if (TextUtils.equalsIgnoreCase(sourceTable.getName(), "Comments") || TextUtils.equalsIgnoreCase(sourceTable.getName(), "ComponentFlagTypes")) {
					if (!fields.contains("id"))
					{
						includeFields.append(",id");
					}
				}
			}
		}
	}

	private String[] endpointsFor(String table) {
		// Matching is case-insensitive, several tables share the product templates, and an unknown
		// table gets a single empty template.
		String name = table.toLowerCase();
		if (name.equals("bugs")) {
			return new String[] { "rest.cgi/bug" };
		}

		if (name.equals("comments")) {
			return new String[] { "rest.cgi/bug/comment/{id}", "rest.cgi/bug/{bug_id}/comment" };
		}
		if (name.equals("attachments")) {
			return new String[] { "rest.cgi/bug/{Bug_Id}/attachment", "rest.cgi/bug/attachment/{Id}" };
		}
		if (name.equals("flags")) {
			return new String[] { "rest.cgi/bug/attachment/{Attachment_Id}", "rest.cgi/bug/{Bug_Id}" };
		}
		if (name.equals("bugccdetail")) {
			return new String[] { "rest.cgi/bug/{BugId}" };
		}
		if (name.equals("bughistory")) {
			return new String[] { "rest.cgi/bug/{BugId}/history" };
		}
		if (name.equals("products")) {
			return new String[] { "rest.cgi/product?type=accessible&type=selectable", "rest.cgi/product/{Id}", "rest.cgi/product/{Name}", "rest.cgi/product?type={Type}" };
		}
		if (name.equals("commenttags")) {
			return new String[] { "rest.cgi/bug/comment/tags/{Query}" };
		}
		if (name.equals("bugfields")) {
			return new String[] { "rest.cgi/field/bug/{Id}", "rest.cgi/field/bug" };
		}
		if (name.equals("groups")) {
			return new String[] { "rest.cgi/group" };
		}
		if (name.equals("users")) {
			return new String[] { "rest.cgi/user/{id}", "rest.cgi/user/{Name}" };
		}
		if (name.equals("productversions") || name.equals("productmilestones") || name.equals("productcomponents")) {
			return new String[] { "rest.cgi/product?type=accessible&type=selectable", "rest.cgi/product/{Products_Id}", "rest.cgi/product/{Products_Name}", "rest.cgi/product?type={ProductType}" };
		}
		if (name.equals("componentflagtypes")) {
			return new String[] { "rest.cgi/product/{ProductName}" };
		}

		return new String[] { "" };
	}

	private boolean supportsProjection() throws QueryException {
		// Projection applies only when the source metadata sets other:supportsProjection.
		return TextUtils.toBoolean(sourceMetadata.getProperty("other:supportsProjection"), false);
	}

	public void setHasBaseParams(boolean has) {
		hasBaseParams = has;
	}
}
