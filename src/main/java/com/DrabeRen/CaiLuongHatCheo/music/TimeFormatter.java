package com.DrabeRen.CaiLuongHatCheo.music;

public class TimeFormatter {

    /* Converts an int to a 2-character string, prepending zeroes as needed */
    private static String pad(int num) {
        if (num < 0) {
            throw new IllegalArgumentException("num should not be negative");
        }
        // Counts decimal digits. 0 counts as one digit.
        int digits = 1;
        for (int n = num; n >= 10; n /= 10) {
            digits += 1;
        }
        StringBuilder strBuilder = new StringBuilder(2);
        // Pads only up to two characters. Larger values print in full, e.g. 125 gives "125".
        for (int i = 0; i < 2 - digits; i += 1) {
            strBuilder.append("0");
        }
        strBuilder.append(num);
        return strBuilder.toString();
    }

    /**
     * Converts the specified duration in milliseconds to minutes and seconds,
     * then formats the duration as a time, e.g. "04:03"
     *
     * @param duration duration in milliseconds
     */
    public static String formatDuration(long duration) {
        // Integer division drops the leftover milliseconds: 243999 ms gives 243 s, which formats
        // as "04:03". A negative duration makes pad throw.
        int totalSeconds = (int) (duration / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return pad(minutes) + ":" + pad(seconds);
    }
}
