/*
 * Keeps a lazily built, shared catalogue of 72 named sounds, each pairing a display label with a
 * raw audio resource id, and formats 24-hour times for display. getAnimalSounds fills the static
 * list on its first call and returns that same list afterward. getRandomIndex draws a position
 * within that list, so it depends on the list having been built first. getTimerDialogTime does not
 * use the list and turns an hour and minute into a zero-padded 12-hour string with an am or pm
 * suffix.
 */
package com.zaldarel.alarmringtones.util;

import com.zaldarel.alarmringtones.R;
import com.zaldarel.alarmringtones.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HelpUtil {
	/**
	 * Cached catalogue read by both sound methods; it is null until getAnimalSounds first runs,
	 * and this class never sets it back to null.
	 */
	private static List<Sound> animalSounds = null;

	/**
	 * Picks a uniformly random valid index into the cached list. It reads the field directly, so
	 * getAnimalSounds must have been called before this for the size lookup to have a list.
	 */
	public static int getRandomIndex() {
		Random r = new Random();
		int Low = 0;
		int High = animalSounds.size() - 1;
		// nextInt(n) yields 0 to n-1, so with Low at 0 and the 72 entries built below, High is 71
		// and the call is nextInt(72), giving 0 through 71 inclusive. A new Random is created on
		// each call.
		return r.nextInt(High - Low + 1) + Low;
	}

	/**
	 * Builds the catalogue only on the first call; later calls skip the block and return the same
	 * list instance. The order of the entries below is therefore also the index order that
	 * getRandomIndex picks from.
	 */
	public static List<Sound> getAnimalSounds() {
		if (animalSounds == null) {
			// The list is filled in a local variable and stored in the field only once complete,
			// so the field goes from null straight to the full list.
			List<Sound> sounds = new ArrayList<Sound>();
			Sound obj = new Sound();
			obj.setSoundName("Alarm Bugles");
			obj.setSound(R.raw.alarm_bugles);
			sounds.add(obj);
			// Each entry needs a fresh instance: adding the same object again would make every
			// slot refer to one Sound holding the last name and resource.
			obj = new Sound();
			obj.setSoundName("Alarm Chicken");
			obj.setSound(R.raw.alarm_chicken);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Alarm");
			obj.setSound(R.raw.alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Angry Chicken");
			obj.setSound(R.raw.angry_chicken);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Angry Mother");
			obj.setSound(R.raw.angry_mother);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Animal Sounds");
			obj.setSound(R.raw.animal_sounds);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Annoying Alarm");
			obj.setSound(R.raw.annoying_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Annoying Man");
			obj.setSound(R.raw.annoying_man);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Annoying Sound");
			obj.setSound(R.raw.annoying_sound);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Best Wakeup");
			obj.setSound(R.raw.best_wakup_sound);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Chicken Alarm");
			obj.setSound(R.raw.chicken_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Club");
			obj.setSound(R.raw.club);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Come on");
			obj.setSound(R.raw.come_on);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Crazy Alarm");
			obj.setSound(R.raw.crazy_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Crazy Man");
			obj.setSound(R.raw.crazy_man);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Crowing Daybreak");
			obj.setSound(R.raw.crowing_daybreak);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Cuckoo Clock");
			obj.setSound(R.raw.cuckoo_clock);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Cute Song");
			obj.setSound(R.raw.cute_song);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Digital Alarm");
			obj.setSound(R.raw.digital_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("DJ Music");
			obj.setSound(R.raw.dj_music);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM");
			obj.setSound(R.raw.dr_good_morning);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Farm Animals");
			obj.setSound(R.raw.farm_animals);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Funny Chicken");
			obj.setSound(R.raw.funny_chicken_song);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Funny Sound");
			obj.setSound(R.raw.funny_sound);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Out Of Bed");
			obj.setSound(R.raw.get_out_of_bed);
			sounds.add(obj);
			obj = new Sound();
			// GM 1 through GM 6 map to gm through gm5, so each label's number is one more than its
			// resource suffix; the separate "GM" entry above uses dr_good_morning instead.
			obj.setSoundName("GM 1");
			obj.setSound(R.raw.gm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM 2");
			obj.setSound(R.raw.gm1);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM 3");
			obj.setSound(R.raw.gm2);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM 4");
			obj.setSound(R.raw.gm3);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM 5");
			obj.setSound(R.raw.gm4);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("GM 6");
			obj.setSound(R.raw.gm5);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Guten Morgen");
			obj.setSound(R.raw.guten_morgen);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Hello");
			obj.setSound(R.raw.hello);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Hip Hop");
			obj.setSound(R.raw.hip_hop_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Islamic Alarm");
			obj.setSound(R.raw.islamic_alarm_tone);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Military Alarm");
			obj.setSound(R.raw.military_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Mix Sounds");
			obj.setSound(R.raw.mix_sounds);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Monster");
			obj.setSound(R.raw.monster_wakeup);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Morning Alarm");
			obj.setSound(R.raw.morning_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Bird");
			obj.setSound(R.raw.morning_bird);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Cool");
			obj.setSound(R.raw.morning_cool);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Flute");
			obj.setSound(R.raw.morning_flute);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Message");
			obj.setSound(R.raw.morning_message);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Mood");
			obj.setSound(R.raw.morning_mood);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Tone");
			obj.setSound(R.raw.morning_tone);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Morning");
			obj.setSound(R.raw.morning);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Nice Song");
			obj.setSound(R.raw.nice_song);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Not Dream");
			obj.setSound(R.raw.not_a_dream);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Nuclear Alarm");
			obj.setSound(R.raw.nuclear_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Old Clock");
			obj.setSound(R.raw.old_clock);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Police Siren");
			obj.setSound(R.raw.police_siren);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Relaxing Tune");
			obj.setSound(R.raw.relaxing_tune);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Rooster");
			obj.setSound(R.raw.rooster);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Sirens");
			obj.setSound(R.raw.sirens);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Soft Bells");
			obj.setSound(R.raw.soft_bells_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Soft Bird Alarm");
			obj.setSound(R.raw.soft_bird_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Soft Morning Tone");
			obj.setSound(R.raw.soft_morning_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Sound Effects");
			obj.setSound(R.raw.sound_effects);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Stupid Man");
			obj.setSound(R.raw.stupid_man);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Super Alarm");
			obj.setSound(R.raw.super_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Sweet");
			obj.setSound(R.raw.sweet_wake_up);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Get Up");
			obj.setSound(R.raw.time_to_getup);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Touch Me");
			obj.setSound(R.raw.touch_me);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Train Alarm");
			obj.setSound(R.raw.train_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Trumpet Alarm");
			obj.setSound(R.raw.trumpet_alarm);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Verry Annoying");
			obj.setSound(R.raw.very_annoying_alarm);
			sounds.add(obj);
			obj = new Sound();
			// The Wakeup 1 to 6 labels are numbered by position, not by resource name; Wakeup 4,
			// for instance, plays gm_song.
			obj.setSoundName("Wakeup 1");
			obj.setSound(R.raw.wake_up);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Wakeup 2");
			obj.setSound(R.raw.wake_up_1);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Wakeup 3");
			obj.setSound(R.raw.wake_up_lol);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Wakeup 4");
			obj.setSound(R.raw.gm_song);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Wakeup 5");
			obj.setSound(R.raw.wakee_up);
			sounds.add(obj);
			obj = new Sound();
			obj.setSoundName("Wakeup 6");
			obj.setSound(R.raw.wakeup_funny);
			sounds.add(obj);
			// Stores the completed catalogue; from here on the null check above is false and the
			// list is not rebuilt.
			animalSounds = sounds;

		}
		return animalSounds;
	}

	/**
	 * Formats a 24-hour time as hh:mmam or hh:mmpm, with no space before the suffix. Examples: (0,
	 * 5) gives "12:05am", (12, 0) gives "12:00pm", (15, 30) gives "03:30pm", (9, 7) gives
	 * "09:07am".
	 */
	public static String getTimerDialogTime(int hour, int min) {
		String am = "am";
		String hourStr = "";
		String minStr = "";
		// Hours 12 through 23 take pm; only 13 and above are shifted down by 12, so noon stays 12
		// rather than becoming 0.
		if (hour >= 12) {
			am = "pm";
			if (hour != 12) {
				hour = hour - 12;
				// After the shift, 13 to 21 become 1 to 9 and get a leading zero; 22 and 23 become
				// 10 and 11.
				if (hour < 10) {
					hourStr = "0" + hour;
				} else {
					hourStr = hour + "";
				}
			} else {
				hourStr = hour + "";
			}
		} else {
			// Midnight is shown as 12 in the am half; 1 to 9 are zero-padded, and 10 and 11 are
			// used as they are.
			if (hour == 0) {
				hourStr = "12";
			} else if (hour < 10) {
				hourStr = "0" + hour;
			} else {
				hourStr = hour + "";
			}
		}
		// Minutes are padded to two digits the same way, so 5 becomes "05".
		if (min < 10) {
			minStr = "0" + min;
		} else {
			minStr = min + "";
		}
		return hourStr + ":" + minStr + am;
	}
}
