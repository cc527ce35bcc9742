package DraneZo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
* *
* PropertyCatalog
* the driver's connection properties, read from PropertyCatalog.tsv: one row per property, 18 tab
* separated fields named in the file's first line; the Prefixes field lists the catalogs holding the row
* *
*/
public class PropertyCatalog {
	/* index 0 is the plain driver's own catalog, never a URL prefix */
	public static String[] prefixes = { "jdbc", "cloudhub", "enterprisehub", "sync" };
	static final int ARTIFICIAL = 8;
	static final int PREFIXES = 9;
	private static List<String[]> rows;

	public static PropertyCursor open(String prefixOrProtocolType) {
		List<String[]> selected = new ArrayList<>();
		for (String[] row : rows()) {
			if (Arrays.asList(row[PREFIXES].split(",")).contains(prefixOrProtocolType.toLowerCase())) {
				selected.add(row);
			}
		}
		return new PropertyCursor(selected);
	}

	private static synchronized List<String[]> rows() {
		if (rows == null) {
			rows = new ArrayList<>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(PropertyCatalog.class.getResourceAsStream("PropertyCatalog.tsv"), StandardCharsets.UTF_8))) {
				in.readLine();
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					rows.add(line.split("\t", -1));
				}
			} catch (Exception e) {
				throw new IllegalStateException("The property catalog cannot be read.", e);
			}
		}
		return rows;
	}
}
