/*
 * Collects shared string keys, display labels, flags and integer ids in one place; the class holds
 * only static final fields and has no behavior of its own.
 */
package com.zaldarel.alarmringtones.util;

public class IConstants {
	public static final String TIMER_ALARM = "TIMER_ALARM";
	public static final String ALARM_SECONDS = "ALARM_SECONDS";
	public static final String ISTIMERSTART = "ISTIMERSTART";
	public static final int ALARM_ID = 564456445;

	/**
	 * Exactly one of the five FROM_ flags is true; being compile-time constants, any branch on
	 * them is fixed when the app is built.
	 */
	public static final boolean FROM_GOOGLE = true;

	public static final boolean FROM_OPERA = false;
	public static final boolean FROM_LG = false;
	public static final boolean FROM_SAMSUNG = false;
	public static final boolean FROM_AMAZON = false;

	public static final String OPERA_URL = "http://www.handster.com/catalog.php?vendor_id=VENDOR_ID";
	public static final String TURN_ON = "Turn Random On";
	public static final String TURN_OFF = "Turn Random Off";

	public static final String ISRANDOM = "ISRANDOM";
	public static final String SELECTED_SOUNDS = "SELECTED_SOUNDS";
	public static final String LOOP_TIMES = "LOOP_TIMES";
	public static final String ISLOOP = "ISLOOP";
	public static final String TIMER_SETTIME = "TIMER_SETTIME";
	public static final String TIMER_TIME = "TIMER_TIME";
	public final static int EXTRA_ALARM = 8565;
}
