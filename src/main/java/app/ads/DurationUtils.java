/*
 * Converts between millisecond durations, whole-second percentages, and clock-style text such as
 * 02:05 or 1:02:05.
 */
package app.ads;

public class DurationUtils {
    public int percentToMillis(int percent, int duration) {
        int time = duration / 1000;
        // Works in whole seconds. For percent 50 of 125500 ms, time is 125, and 0.5 times 125 is
        // 62.5, which truncates to 62, giving 62000 ms.
        return (int) ((percent / (double) 100) * time) * 1000;
    }

    public int percentOf(long currentDuration, long totalDuration) {
        Double percent = 0.0;
        int currentSeconds = (int) (currentDuration / 1000);
        int totalSeconds = (int) (totalDuration / 1000);

        // Also works in whole seconds. A totalDuration under 1000 gives totalSeconds = 0, and the
        // double division then yields NaN (0) or infinity (Integer.MAX_VALUE).
        percent = (((double) currentSeconds / (double) totalSeconds) * 100);

        return percent.intValue();
    }

    public String formatTime(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        // Keeps only the part under one hour. For 3725000 ms this gives hours 1, minutes 2 and
        // seconds 5, so the text is 1:02:05. Under an hour the hour part is left out, as in 02:05.
        duration %= 1000 * 60 * 60;
        int minutes = (int) duration / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60)) / 1000);
        String hourPart = "";
        if (hours > 0)
            hourPart = hours + ":";
        String sec = seconds < 10 ? "0" + seconds : "" + seconds;
        String min = minutes < 10 ? "0" + minutes : "" + minutes;
        return hourPart + min + ":" + sec;
    }
}
