/*
 * Date helpers that create a new SimpleDateFormat with Locale.CHINA on each call, converting
 * between formatted strings and epoch milliseconds.
 */
package com.quadatec.stvpush.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

	/**
	 * 按格式解析日期，无法解析时返回0
	 */
	public static long parseDate(String date, String format) {
		if (date == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	public static String formatDate(long time, String format) {
		// A fresh formatter on each call avoids sharing SimpleDateFormat, which is not
		// thread-safe. The result is in the device's default time zone.
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
	}
}
