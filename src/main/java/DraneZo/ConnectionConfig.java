package DraneZo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.time.LocalDateTime;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Pattern;

/**
* *
* ConnectionConfig
* the settings of one connection, keyed by lowercase property name, and its log
* *
*/
public class ConnectionConfig implements Log {
	final Hashtable<String, Object> properties = new Hashtable<>();
	private PrintWriter logWriter;

	ConnectionConfig(Map<String, Object> settings) {
		properties.putAll(settings);
	}

	/* a setting as text, "" when absent */
	String get(String name) {
		Object v = properties.get(name.toLowerCase());
		return v == null ? "" : v.toString();
	}

	/* the log file named by Logfile, opened on first use; null without Logfile */
	public synchronized PrintWriter getLogWriter() throws IOException {
		if (logWriter == null && get("logfile").length() > 0) {
			logWriter = new PrintWriter(new FileWriter(get("logfile"), true), true);
		}
		return logWriter;
	}

	/* whether HideProperties lists the name */
	public boolean isHiddenProperty(String name) {
		for (String hidden : get("hideproperties").split(",")) {
			if (hidden.replace(" ", "").equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/* Other holds name=value;... itself: the values of sensitive names are masked */
	public String maskOther(String value) {
		String masked = value;
		for (String name : BugzillaDriverInfo.getSensitivePropertyNames()) {
			masked = masked.replaceAll("(?i)((?:^|;)\\s*" + Pattern.quote(name) + "\\s*=)[^;]*", "$1********");
		}
		return masked;
	}

	/* writes a message when its level is at or below Verbosity */
	@Override
	public void log(int level, LogCategory category, String format, Object... args) {
		try {
			if (level <= TextUtils.toInt(get("verbosity"), 1) && getLogWriter() != null) {
				getLogWriter().println(LocalDateTime.now() + " [" + category + "] " + new MessageFormat(format, Localizer.getLocale()).format(args));
			}
		} catch (IOException e) {
			// a log that cannot be written leaves the connection working
		}
	}
}
