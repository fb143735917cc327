/*
 * Millisecond counts per second, minute and hour, each derived from the previous unit.
 */
package app.ads;

public class TimeConstants {
	public static final long MILLIS_PER_SECOND = 1000;
	public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
	public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
}
