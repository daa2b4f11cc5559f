/*
 * Date helpers behind a shared, lazily created instance. One shifts a Date by the offset
 * difference of two fixed zone IDs. dateTransform turns a past Date into a relative label and
 * falls back to an absolute date after a week.
 */
package com.lanrera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateConverter {

    public static DateConverter dateConverter;

    private static String serverTimeZone = "UTC";
    private static String localTimeZone = "IST";

    private final String DATE_FORMAT = "dd MMM, yyyy";
    private final String ORIGINAL_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss Z";

    public static DateConverter getInstance() {
        if (dateConverter == null) dateConverter = new DateConverter();
        return dateConverter;
    }

    public Date convertServerTimeToLocalTimeZone(Date serverDate) {

        Date serverDateInLocalTimeZone = serverDate;

        if (!serverTimeZone.equals(localTimeZone)) {
            TimeZone fromTimezone = TimeZone.getTimeZone(serverTimeZone);
            TimeZone toTimezone = TimeZone.getTimeZone(localTimeZone);

            long fromOffset = fromTimezone.getOffset(serverDate.getTime());
            long toOffset = toTimezone.getOffset(serverDate.getTime());

            // The shift is the offset difference at that instant. For example, source offset 0 and
            // destination +5.5 hours moves the time 5.5 hours earlier.
            long convertedTime = serverDate.getTime() - (toOffset - fromOffset);
            serverDateInLocalTimeZone = new Date(convertedTime);
        }

        return serverDateInLocalTimeZone;
    }

    public Date getLocalTime() {
        Date localDate = new Date(System.currentTimeMillis());
        return localDate;
    }

    public String dateTransform(Date serverDate) {

        Date date = serverDate;
        Date localDate = this.getLocalTime();

        long milliseconds = localDate.getTime() - date.getTime();

        // All three counts truncate toward zero, and min is only the minutes left after whole
        // hours: 90 minutes gives hours 1 and min 30.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int min = (int) (milliseconds / (1000 * 60)) % 60;
        int days = (int) (milliseconds / (1000 * 60 * 60 * 24));

        String dateTransform;
        // A future date makes milliseconds negative, so hours and min are both at most zero and
        // the result is always "now".
        if (hours < 1 && min < 1) {
            dateTransform = "now";
        } else if (hours < 1) {
            dateTransform = min + " minutes ago";
        } else if (hours >= 1 && hours < 24) {
            dateTransform = hours + " hours ago";
        } else if (hours >= 24 && days == 1) {
            dateTransform = "yesterday";
        } else if (days <= 7) {
            dateTransform = days + " days ago";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ORIGINAL_DATE_FORMAT);
            dateTransform = simpleDateFormat.format(date);
            dateTransform = mDateForMater(dateTransform);
        }

        return dateTransform;
    }

    /**
     * Parses the string back with the pattern that produced it, then reformats it as day, month,
     * year in the default zone. On a parse error the input is returned unchanged.
     */
    private String mDateForMater(String date) {
        SimpleDateFormat postingFormate = new SimpleDateFormat(ORIGINAL_DATE_FORMAT);
        try {
            Date testDate = postingFormate.parse(date);
            SimpleDateFormat PostFormat = new SimpleDateFormat(DATE_FORMAT);
            TimeZone timezoneID = TimeZone.getDefault();
            PostFormat.setTimeZone(timezoneID);
            date = PostFormat.format(testDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return date;

    }
}
