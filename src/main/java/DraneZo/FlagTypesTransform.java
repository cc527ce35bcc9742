/*
 * Table transform that, for the ComponentFlagTypes table, fans each input row out into one output
 * row per flag type, for both the "bug" and the "attachment" group. init must run first, because
 * it stores the table name that isApplicable tests and the context that transform uses to create
 * records and to append and commit rows.
 */
package DraneZo;

public class FlagTypesTransform extends TableTransform {
	private String tableName;
	private TransformContext context;

	@Override
	public void init(TransformContext context) throws TransformException {
		tableName = context.getParameter("transform:tableName");
		this.context = context;
	}

	@Override
	public boolean isApplicable() {
		return TextUtils.equalsIgnoreCase(tableName, "ComponentFlagTypes");
	}

	@Override
	public void transform(Row row) throws TransformException {
		// bug 的 flag 类型和 attachment 的 flag 类型分别从各自的记录副本中读取

		// bug
		Row bugRecord = context.createRecord();
		// Each group reads from its own transient copy of the input row, made through the context.
		bugRecord.setTransient(true);
		CommonUtils.copyRecord(row, bugRecord, false);
		
		// attachment
		Row attachmentRecord = context.createRecord();
		attachmentRecord.setTransient(true);
		CommonUtils.copyRecord(row, attachmentRecord, false);

		addFlagRows(bugRecord, "bug");
		addFlagRows(attachmentRecord, "attachment");
	}

	@Override
	public boolean producesRows() {
		return true;
	}

	private void addFlagRows(Row source, String target) throws TransformException {
		int index = 0;
		// Indices are scanned from 0 up to the first one whose id key is null. For example, with
		// flag_types.bug.0.id and flag_types.bug.1.id set, two bug rows are appended, and a
		// missing index ends the scan.
		while (source.get("flag_types." + target + "." + index + ".id") != null) {
			Row item = context.appendRow();

			item.set("Id", source.get("flag_types." + target + "." + index + ".id"));
			item.set("IsRequesteeble", source.get("flag_types." + target + "." + index + ".is_requesteeble"));
			item.set("CcList", source.get("flag_types." + target + "." + index + ".cc_list"));
			item.set("Description", source.get("flag_types." + target + "." + index + ".description"));
			item.set("IsRequestable", source.get("flag_types." + target + "." + index + ".is_requestable"));
			item.set("GrantGroup", source.get("flag_types." + target + "." + index + ".grant_group"));
			item.set("IsActive", source.get("flag_types." + target + "." + index + ".is_active"));
			item.set("IsMultiplicable", source.get("flag_types." + target + "." + index + ".is_multiplicable"));
			item.set("FlagName", source.get("flag_types." + target + "." + index + ".name"));
			item.set("RequestGroup", source.get("flag_types." + target + "." + index + ".request_group"));
			item.set("SortKey", source.get("flag_types." + target + "." + index + ".sort_key"));
			// These three values do not depend on the index: ComponentName comes from the row's
			// FlagName, ProductName comes from ProductName, and Type is the group string.
			item.set("ComponentName", source.get("FlagName"));
			item.set("ProductName", source.get("ProductName"));
			item.set("Type", target);

			context.commitRow();
			index++;
		}
	}
}
