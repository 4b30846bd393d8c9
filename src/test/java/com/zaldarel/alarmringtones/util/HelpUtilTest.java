/*
 * Checks two HelpUtil helpers on the plain JVM: getTimerDialogTime turns a 24-hour hour and minute
 * into zero-padded twelve-hour text ending in am or pm, and getRandomIndex stays within the
 * 72-entry catalogue and reaches both of its ends.
 */
package com.zaldarel.alarmringtones.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class HelpUtilTest {
	@Test
	public void timerDialogTimeIsTwelveHourText() {
		// Hour 0 shows as 12am, hour 12 as 12pm, and 13 as 01pm.
		assertEquals("12:05am", HelpUtil.getTimerDialogTime(0, 5));
		assertEquals("12:30pm", HelpUtil.getTimerDialogTime(12, 30));
		assertEquals("01:07pm", HelpUtil.getTimerDialogTime(13, 7));
	}

	@Test
	public void timerDialogTimePadsOnlyOneDigitHours() {
		assertEquals("09:00am", HelpUtil.getTimerDialogTime(9, 0));
		assertEquals("11:59am", HelpUtil.getTimerDialogTime(11, 59));
		assertEquals("11:45pm", HelpUtil.getTimerDialogTime(23, 45));
	}

	@Test
	public void randomIndexCoversTheWholeCatalogue() {
		assertEquals(72, HelpUtil.getAnimalSounds().size());
		Set<Integer> seen = new HashSet<Integer>();
		// The chance of missing one end in 5000 draws over 72 values is about (71/72)^5000,
		// roughly e^-70, so a failure almost surely means a wrong range.
		for (int i = 0; i < 5000; i++) {
			int index = HelpUtil.getRandomIndex();
			assertTrue(index >= 0 && index <= 71);
			seen.add(index);
		}
		assertTrue(seen.contains(0) && seen.contains(71));
	}
}
