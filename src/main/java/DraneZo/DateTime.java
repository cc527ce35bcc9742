package DraneZo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
* *
* DateTime
* a point in time: parsed from query text, formatted for requests, and used for date ranges
* *
*/
public class DateTime {
	private ZonedDateTime value;

	/* now */
	public DateTime() {
		value = ZonedDateTime.now();
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		value = ZonedDateTime.of(year, month, day, hour, minute, second, 0, ZoneId.systemDefault());
	}

	private DateTime(ZonedDateTime value) {
		this.value = value;
	}

	/*
	* parses an ISO date time, with or without offset, a "yyyy-MM-dd HH:mm:ss" text, or, unless strict,
	* a date alone; a text without offset is read in UTC when utc is set, else in the local zone
	*/
	public static DateTime parse(String text, boolean strict, boolean utc) throws QueryException {
		String s = text.trim().replace(' ', 'T');
		ZoneId zone = utc ? ZoneOffset.UTC : ZoneId.systemDefault();
		try {
			if (s.length() == 10 && !strict) {
				return new DateTime(LocalDate.parse(s).atStartOfDay(zone));
			}
			if (s.endsWith("Z") || s.lastIndexOf('+') > 10 || s.lastIndexOf('-') > 10) {
				return new DateTime(OffsetDateTime.parse(s.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2")).toZonedDateTime());
			}
			return new DateTime(LocalDateTime.parse(s).atZone(zone));
		} catch (DateTimeParseException e) {
			throw new QueryException("Invalid date time value: '" + text + "'.");
		}
	}

	public String format(String pattern) {
		return value.format(DateTimeFormatter.ofPattern(pattern));
	}

	public int getYear() {
		return value.getYear();
	}

	public void addYears(int n) {
		value = value.plusYears(n);
	}

	public java.sql.Timestamp toTimestamp() {
		return java.sql.Timestamp.from(value.toInstant());
	}
}
