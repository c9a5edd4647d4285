/*
 * Shared date helpers built on three static formatters. One gives a local-date string, one gives
 * the day count between a local date and now, and one gives a fixed UTC timestamp.
 */
package app.ui;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils2 {

    /**
     * This formatter is used both to produce currentDate strings and to parse them back in
     * getDayDifference, so the two stay in the same "yyyy-MM-dd" default-locale form.
     */
    public static final SimpleDateFormat dateLocaleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH : mm", Locale.getDefault());

    public static final SimpleDateFormat datetimeUtcFormat;

    static {
        // The US locale and UTC zone make the 14-digit output independent of device settings. For
        // example, an instant at 13:05:09 UTC always ends in 130509.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        datetimeUtcFormat = simpleDateFormat;
    }

    public static String currentDate() {
        Date time = Calendar.getInstance().getTime();
        String format = dateLocaleFormat.format(time);
        Intrinsics.checkNotNullExpressionValue(format, "dateLocaleFormat.format(date)");
        return format;
    }

    public static long getDayDifference(String str) {
        try {
            Date time = Calendar.getInstance().getTime();
            // The text is parsed as midnight in the default time zone. Unparseable or null input
            // throws, and the catch below turns that into -1.
            Date parse = dateLocaleFormat.parse(str);
            if (parse == null) {
                return -1;
            }
            // convert truncates toward zero. A date parsed as midnight today, read at 15:00, gives
            // 15 hours and so 0 days. A date 36 hours back gives 1, and dates ahead of now give
            // zero or negative counts.
            return TimeUnit.DAYS.convert(time.getTime() - parse.getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Log.e("ClickShareApp", "getDayDifference error: " + e);
            return -1;
        }
    }

    public static String formatUtc(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String format = datetimeUtcFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "datetimeUtcFormat.format(date)");
        return format;
    }
}
