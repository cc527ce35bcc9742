package DraneZo;

import java.io.StringReader;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A table by name; for a table read from its script in ResourceSchemas, also its columns (attr),
 * its inputs (input), the attributes of its rsb:info and the op its script runs.
 */
public class TableRef {
	private final String name;
	final Hashtable<String, String> properties = new Hashtable<>();
	final List<ColumnInfo> columns = new ArrayList<>();
	final List<ColumnInfo> inputs = new ArrayList<>();
	/* the op the script calls or pushes, and the input that op reads its table from (Sys_Data) */
	String op = "";
	String opInput;
	boolean isProcedure;

	public TableRef(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/* an attribute of rsb:info, any case */
	public String getProperty(String key) {
		return properties.get(key.toLowerCase());
	}

	/* a column or an input, any case */
	public ColumnInfo getColumn(String name) {
		for (List<ColumnInfo> list : List.of(columns, inputs)) {
			for (ColumnInfo c : list) {
				if (c.getName().equalsIgnoreCase(name)) {
					return c;
				}
			}
		}
		return null;
	}

	boolean isInput(ColumnInfo column) {
		return inputs.contains(column);
	}

	/* reads a script; its prefixes other: and xs: are not declared, so namespaces are not read */
	static TableRef parse(String script) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(script))).getDocumentElement();
		Element info = (Element) root.getElementsByTagName("rsb:info").item(0);
		TableRef table = new TableRef(info.getAttribute("title"));
		copyAttributes(info, table.properties);
		for (String tag : new String[] { "attr", "input" }) {
			NodeList nodes = info.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				ColumnInfo c = new ColumnInfo(i + 1, "", "", table.name, "", e.getAttribute("name"), e.getAttribute("xs:type"), sqlType(e.getAttribute("xs:type")),
						-1, -1, -1, "true".equals(e.getAttribute("key")), false, !"false".equals(e.getAttribute("readonly")), true, true, false, false, null, null, null);
				copyAttributes(e, c.properties);
				(tag.equals("attr") ? table.columns : table.inputs).add(c);
			}
		}
		for (String tag : new String[] { "rsb:call", "rsb:push" }) {
			NodeList ops = root.getElementsByTagName(tag);
			for (int i = 0; i < ops.getLength() && table.op.isEmpty(); i++) {
				Element e = (Element) ops.item(i);
				table.op = e.getAttribute("op");
				table.opInput = e.hasAttribute("input") ? e.getAttribute("input") : null;
			}
		}
		return table;
	}

	private static void copyAttributes(Element e, Hashtable<String, String> to) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			to.put(attrs.item(i).getNodeName().toLowerCase(), attrs.item(i).getNodeValue());
		}
	}

	private static int sqlType(String xsType) {
		switch (xsType) {
		case "int":
			return Types.INTEGER;
		case "double":
			return Types.DOUBLE;
		case "boolean":
			return Types.BOOLEAN;
		case "datetime":
			return Types.TIMESTAMP;
		default:
			return Types.VARCHAR;
		}
	}
}
