/*
 * Converts feed date strings into a display form or into a compact yyyyMMdd form for tracking, and
 * turns a second count into an HH:MM:SS play time. Each feed type has its own parse pattern in a
 * shared formatter. A parse failure is logged, and the trimmed input is returned unchanged. Null
 * or empty input is returned as it is.
 */
package com.evrerel.core.android.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtility {

	private static String PODCAST_FORMAT = "E, dd MMM yyyy HH:mm:ss Z";
	private static String CONTENT_FORMAT = "E, dd MMM yyyy HH:mm:ss z";
	private static String GALLERY_FORMAT = "yyyy-MM-dd";
	private static String VIDEO_FORMAT = "EEE, dd MMM yyyy hh:mm:ss z";
	private static String DESIRED_FORMAT = "EEEE, MMM dd, yyyy, hh:mm a z";

	private static String OMNITURE_FORMAT = "yyyyMMdd";
	private static String PODCAST_PLAYTIME_FORMAT = "HH:mm:ss";

	/**
	 * SimpleDateFormat is not thread-safe, and these shared instances must not be used from more
	 * than one thread at once. The feeds' dates are in English, so they are parsed in Locale.US
	 * whatever the device's locale.
	 */
	private static SimpleDateFormat podFormat = new SimpleDateFormat(PODCAST_FORMAT, Locale.US);
	private static SimpleDateFormat contFormat = new SimpleDateFormat(CONTENT_FORMAT, Locale.US);
	private static SimpleDateFormat galFormat = new SimpleDateFormat(GALLERY_FORMAT, Locale.US);
	private static SimpleDateFormat vidFormat = new SimpleDateFormat(VIDEO_FORMAT, Locale.US);
	private static SimpleDateFormat desFormat = new SimpleDateFormat(DESIRED_FORMAT, Locale.US);

	private static SimpleDateFormat omniFormat = new SimpleDateFormat(OMNITURE_FORMAT, Locale.US);
	/**
	 * Unlike the formatters above, this one uses the device's default locale.
	 */
	private static SimpleDateFormat playTimeFormat = new SimpleDateFormat(PODCAST_PLAYTIME_FORMAT);

	public enum DateFormatUtil {
		PODCAST, CONTENT, GALLERY, VIDEO
	};

	/**
	 * Only the PODCAST and CONTENT types are parsed and rewritten; GALLERY and VIDEO return the
	 * trimmed input. The display formatter has no time zone set, so the result is shown in the
	 * device's default zone.
	 */
	public static String format(String date, DateFormatUtil type) {
		if (date == null || date.length() == 0) {
			return date;
		}

		String formatString = date;
		Date formatDate;
		try {
			formatString = formatString.trim();

			if (type.equals(DateFormatUtil.PODCAST)) {// Mon, 16 Jul 2012 08:00:00 -0400
				formatDate = podFormat.parse(formatString);
				formatString = desFormat.format(formatDate);
			} else if (type.equals(DateFormatUtil.CONTENT)) {// Thu, 19 Jul 2012 05:00:00 GMT
				formatDate = contFormat.parse(formatString);
				formatString = desFormat.format(formatDate);
			} else {
				return formatString;
			}
			// The display pattern has commas after the weekday, the day and the year, so the last
			// comma is the one before the time. For example, "..., yyyy, 05:00 AM GMT" becomes
			// "..., yyyy, at 05:00 AM GMT".
			int position = formatString.lastIndexOf(",");
			StringBuffer stringBuffer = new StringBuffer(formatString);
			stringBuffer.insert(position + 1, " at");
			formatString = stringBuffer.toString();
		} catch (ParseException e) {
			Log.e("Error while parsing the date", e.getMessage());
		}
		return formatString;
	}

	
	/**
	 * Handles all four types. Each is parsed with its own pattern and written as yyyyMMdd, with
	 * the day taken in the device's default time zone. An unparseable string is returned trimmed.
	 */
	public static String formatForOmni(String date, DateFormatUtil type) {

		if (date == null || date.length() == 0) {
			return date;
		}

		String formatString = date;
		Date formatDate;
		try {
			formatString = formatString.trim();

			if (type.equals(DateFormatUtil.PODCAST)) {// Mon, 16 Jul 2012 08:00:00 -0400
				formatDate = podFormat.parse(formatString);
				formatString = omniFormat.format(formatDate);

			} else if (type.equals(DateFormatUtil.CONTENT)) {// Thu, 19 Jul 2012 05:00:00 GMT
				formatDate = contFormat.parse(formatString);
				formatString = omniFormat.format(formatDate);

			} else if (type.equals(DateFormatUtil.GALLERY)) {// 2012-07-18
				// getGalleryDate keeps only the first ten characters, so anything after the
				// yyyy-MM-dd part is ignored before parsing.
				formatDate = galFormat.parse(getGalleryDate(formatString));
				formatString = omniFormat.format(formatDate);

			} else if (type.equals(DateFormatUtil.VIDEO)) {// Thu, 26 Jul 2012 04:00:00 GMT
				formatDate = vidFormat.parse(formatString);
				formatString = omniFormat.format(formatDate);

			}
		} catch (ParseException e) {
			Log.e("Error while parsing the date", e.getMessage());
		}
		return formatString;
	}

	/**
	 * Splits a second count into hours, minutes and seconds, each padded to at least two digits.
	 * For example, 3725 gives 3725 % 60 = 5, then 3725 % 3600 / 60 = 2, then 3725 / 3600 = 1,
	 * which yields "01:02:05". Hours are not wrapped, so 360000 seconds gives "100:00:00".
	 */
	public static String convertToString(long time) {

		long rem;
		// The doubled percent sign escapes itself, so this builds the pattern "%02d".
		String format = String.format("%%0%dd", 2);
		rem = time % 60;
		String seconds = String.format(format, rem);
		rem = time % 3600 / 60;
		String minutes = String.format(format, rem);
		rem = time / 3600;
		String hours = String.format(format, rem);

		return hours + ":" + minutes + ":" + seconds;
	}

	/**
	 * A comment's ISO 8601 time, such as "2012-07-19T05:00:00Z", in the display format. Text that
	 * is not such a time is returned as it is.
	 */
	public static String formatDate(String date) {
		try {
			return desFormat.format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * Returns the yyyy-MM-dd prefix. Input shorter than ten characters throws
	 * StringIndexOutOfBoundsException, which the ParseException handler in formatForOmni does not
	 * catch.
	 */
	public static String getGalleryDate(String date) {

		return date.substring(0, 10);
	}
}
