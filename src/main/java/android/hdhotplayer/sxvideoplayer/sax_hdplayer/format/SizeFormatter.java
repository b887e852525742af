/*
 * Turns a byte count held as text into a readable size, dividing by 1024 until the value is below
 * 1024 or the unit reaches GB.
 */
package android.hdhotplayer.sxvideoplayer.sax_hdplayer.format;

import java.util.Locale;

/**
 * Formats a byte count given as text, e.g. "1536" gives "1.50 KB".
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String format(String bytes) {
        double size = Double.parseDouble(bytes);
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Whole bytes print without decimals, e.g. "900" gives "900 B"; past GB the number just
        // grows, e.g. 2048 GB prints "2048.00 GB".
        if (unit == 0) {
            return (long) size + " " + UNITS[0];
        }
        return String.format(Locale.US, "%.2f %s", size, UNITS[unit]);
    }
}
