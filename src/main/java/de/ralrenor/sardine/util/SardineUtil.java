package de.ralrenor.sardine.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SardineUtil {
    /**
     * The formats that WebDAV servers use for creationdate and getlastmodified.
     */
    private static final String[] FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "EEE MMM dd HH:mm:ss zzz yyyy",
            "EEEEEE, dd-MMM-yy HH:mm:ss zzz",
            "EEE MMMM d HH:mm:ss yyyy"};

    private SardineUtil() {
    }

    /**
     * Null for null or a date in none of the formats.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        for (String format : FORMATS) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return sdf.parse(value);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }
}
