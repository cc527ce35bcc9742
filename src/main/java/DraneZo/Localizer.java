package DraneZo;

import java.util.Locale;

/* the language the driver's messages are formatted in */
public class Localizer {
	private static Locale locale = Locale.ENGLISH;

	public static void setLanguage(String lang) {
		locale = Locale.forLanguageTag(lang);
	}

	static Locale getLocale() {
		return locale;
	}
}
