/*
 * Formatting goes to a StdDateFormat kept in this format's time zone; parsing tries the Brazilian
 * patterns when the text holds a slash and otherwise hands it to that delegate. setTimeZone
 * rebuilds the delegate so both zones stay in step, and clone, equals and hashCode rest on the
 * time zone alone.
 */
package br.com.ralronex.core.formatter;

import com.fasterxml.jackson.databind.util.StdDateFormat;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date format of the JSON of java.util.Date values: written as ISO-8601 (as Jackson's
 * StdDateFormat writes them); read from ISO-8601, epoch milliseconds, dd/MM/yyyy HH:mm:ss or
 * dd/MM/yyyy.
 */
public class EloDateFormat extends DateFormat {

	private static final long serialVersionUID = 1L;

	private static final String[] BR_PATTERNS = { "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy" };

	private StdDateFormat iso;

	public EloDateFormat() {
		this(TimeZone.getDefault());
	}

	public EloDateFormat(TimeZone timeZone) {
		// The calendar is the DateFormat field whose zone getTimeZone reads and the Brazilian
		// patterns parse in.
		this.calendar = Calendar.getInstance(timeZone);
		this.numberFormat = NumberFormat.getIntegerInstance();
		this.iso = new StdDateFormat().withTimeZone(timeZone).withColonInTimeZone(true);
	}

	@Override
	public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
		return iso.format(date, toAppendTo, fieldPosition);
	}

	@Override
	public Date parse(String source) throws ParseException {
		String text = source == null ? "" : source.trim();
		if (text.contains("/")) {
			for (String pattern : BR_PATTERNS) {
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				// Non-lenient, so a day or month out of range fails instead of rolling into the
				// next month or year.
				format.setLenient(false);
				format.setTimeZone(getTimeZone());
				ParsePosition position = new ParsePosition(0);
				Date date = format.parse(text, position);
				// A pattern counts only if it consumed the whole text: a date with hours and
				// minutes parses under the first pattern's date part but stops short of the
				// length, so the next pattern is tried.
				if (date != null && position.getIndex() == text.length()) {
					return date;
				}
			}
			throw new ParseException("Data inválida: " + source, 0);
		}
		return iso.parse(text);
	}

	@Override
	public Date parse(String source, ParsePosition pos) {
		try {
			// Parses from the position to the end; success moves the index past the text, failure
			// records the error at the start index and returns null.
			Date date = parse(source.substring(pos.getIndex()));
			pos.setIndex(source.length());
			return date;
		} catch (ParseException e) {
			pos.setErrorIndex(pos.getIndex());
			return null;
		}
	}

	@Override
	public void setTimeZone(TimeZone zone) {
		super.setTimeZone(zone);
		this.iso = iso.withTimeZone(zone);
	}

	@Override
	public TimeZone getTimeZone() {
		return calendar.getTimeZone();
	}

	@Override
	public Object clone() {
		return new EloDateFormat(getTimeZone());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof EloDateFormat && getTimeZone().equals(((EloDateFormat) obj).getTimeZone());
	}

	@Override
	public int hashCode() {
		return getTimeZone().hashCode();
	}
}
