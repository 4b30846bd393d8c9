/*
 * Drives MainActivity under Robolectric through its views and checks what they leave behind. Arrow
 * clicks step through the 72-entry catalogue and store the position under LAST_POS in default
 * shared preferences. Presses on the image and the loop button start and release MediaPlayer
 * instances, and a row of the set-as dialog copies a raw sound to external storage, inserts it
 * into MediaStore, sets a system default and shows a toast. setUp installs the MediaPlayer shadow
 * hooks before building the activity, so every player the activity creates lands in players, and
 * lastPlayer reads the newest one.
 */
package com.zaldarel.alarmringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;
import com.zaldarel.alarmringtones.util.HelpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every MediaPlayer created during the test, in creation order.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The host's part: Robolectric decodes no audio, so every packaged sound gets a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registered before the activity is built, so no player the activity creates escapes the
        // list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // With setup the activity is already resumed and showing the saved or first sound.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name on screen and the position stored under LAST_POS. */
    private void assertShown(String name, int position) {
        assertEquals(name, text(R.id.soundText));
        // The -1 default makes a missing key fail, since valid positions run from 0 to 71.
        assertEquals(position, prefs().getInt("LAST_POS", -1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }

    private void touch(int action) {
        // A touch at 0,0 with the given action, dispatched straight to the image view so whatever
        // handles its touches receives it.
        activity.findViewById(R.id.animalImg).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private boolean released(MediaPlayer player) {
        // release() moves a player to END, so this tells a released player from one that is merely
        // stopped.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    @Test
    public void startShowsSavedSoundAdAndButtons() {
        // With no saved position the activity shows entry 0.
        assertEquals("Alarm Bugles", text(R.id.soundText));
        ViewGroup banner = activity.findViewById(R.id.addbanner);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals("More Apps", text(R.id.moreAppsBtn));
        assertEquals("Play Loop", text(R.id.loopBtn));
        assertEquals("Set As", text(R.id.ringtoneBtn));

        // Position 3 is saved before a second activity is built; that activity must read it back
        // and show entry 3.
        prefs().edit().putInt("LAST_POS", 3).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Angry Chicken", text(R.id.soundText));
    }

    @Test
    public void arrowsStepAndStoreThePosition() {
        click(R.id.rightArrow);
        click(R.id.rightArrow);
        // Two steps right from 0 land on 2, one step left returns to 1, and each step is saved at
        // once.
        assertShown("Alarm", 2);
        click(R.id.leftArrow);
        assertShown("Alarm Chicken", 1);
    }

    @Test
    public void arrowsWrapAtBothEnds() {
        click(R.id.leftArrow);
        // Left from 0 wraps to the last index 71, and right from 71 wraps back to 0.
        assertShown("Wakeup 6", 71);
        click(R.id.rightArrow);
        assertShown("Alarm Bugles", 0);
    }

    @Test
    public void holdingTheImagePlaysTheSelectedSound() {
        click(R.id.rightArrow);
        // After one right step the selection is entry 1, alarm_chicken; the press must start it
        // looping and the lift must release it.
        touch(MotionEvent.ACTION_DOWN);
        MediaPlayer player = lastPlayer();
        assertEquals(R.raw.alarm_chicken, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        touch(MotionEvent.ACTION_UP);
        assertTrue(released(player));
    }

    @Test
    public void liftWithNothingPlayingIsHarmless() {
        // A lift with no prior press must neither create a player nor throw.
        touch(MotionEvent.ACTION_UP);
        assertTrue(players.isEmpty());
    }

    @Test
    public void loopButtonPlaysAndStops() {
        click(R.id.loopBtn);
        MediaPlayer player = lastPlayer();
        assertTrue(player.isPlaying());
        assertEquals("Stop Loop", text(R.id.loopBtn));
        click(R.id.loopBtn);
        assertTrue(released(player));
        assertEquals("Play Loop", text(R.id.loopBtn));
    }

    @Test
    public void touchesAreIgnoredWhileLooping() {
        click(R.id.loopBtn);
        MediaPlayer player = lastPlayer();
        // In loop mode neither a lift nor a press may stop the loop or create a second player.
        touch(MotionEvent.ACTION_UP);
        touch(MotionEvent.ACTION_DOWN);
        assertSame(player, lastPlayer());
        assertTrue(player.isPlaying());
    }

    @Test
    public void arrowEndsTheLoop() {
        click(R.id.loopBtn);
        MediaPlayer player = lastPlayer();
        // An arrow step leaves loop mode and releases the player; the next press then plays the
        // newly selected entry 1.
        click(R.id.rightArrow);
        assertTrue(released(player));
        assertEquals("Play Loop", text(R.id.loopBtn));
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(R.raw.alarm_chicken, shadowOf(lastPlayer()).getSourceResId());
    }

    /** Picks a row of the set-as dialog for the next sound; checks the copy, the MediaStore entry and the toast. */
    private ContentValues setAs(int rowId, String toast) throws Exception {
        // Steps to the next entry first, then reads the saved position back to learn which raw
        // resource the copy must match.
        click(R.id.rightArrow);
        int sound = HelpUtil.getAnimalSounds().get(prefs().getInt("LAST_POS", 0)).getSound();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // The same list object is read again after the pick, so the check relies on it reflecting
        // later inserts; the row at index before is the new one.
        int before = inserts.size();
        pick(rowId);

        assertEquals(before + 1, inserts.size());
        ContentValues values = inserts.get(before).getContentValues();
        File copy = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        // The copy must sit in media/ringtone560 under external storage, match the raw resource
        // byte for byte, and have a SIZE column equal to its file length.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "media/ringtone560"), copy.getParentFile());
        assertCopyOf(sound, copy);
        assertEquals(copy.length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        return values;
    }

    private void pick(int rowId) {
        // Opens the set-as dialog and clicks a row in the latest dialog; that click must also
        // dismiss it.
        click(R.id.ringtoneBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(rowId).performClick();
        assertFalse(dialog.isShowing());
    }

    private void assertCopyOf(int sound, File copy) throws Exception {
        // try-with-resources closes the raw stream even when the comparison fails.
        try (InputStream raw = activity.getResources().openRawResource(sound)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    private String defaultSound(String setting) {
        // Null means the system default was never set.
        return Settings.System.getString(activity.getContentResolver(), setting);
    }

    private static void assertFlags(ContentValues values, boolean ringtone, boolean notification, boolean alarm) {
        // getAsBoolean gives a Boolean, so a missing flag is null and fails against either true or
        // false.
        assertEquals(ringtone, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(notification, values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertEquals(alarm, values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
    }

    @Test
    public void setAsRingtone() throws Exception {
        // enableDisableRelative_options is the ringtone row, editRelative_options the notification
        // row, duplicateRelative_options the alarm tone row.
        ContentValues values = setAs(R.id.enableDisableRelative_options, "Ringtone set: Alarm Chicken");
        assertFlags(values, true, false, false);
        assertEquals("my ringtone", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(defaultSound(Settings.System.RINGTONE).startsWith("content://media/"));
        // Setting the ringtone must leave the alarm default untouched.
        assertNull(defaultSound(Settings.System.ALARM_ALERT));
    }

    @Test
    public void setAsNotification() throws Exception {
        ContentValues values = setAs(R.id.editRelative_options, "Notification set: Alarm Chicken");
        assertFlags(values, false, true, false);
        assertEquals("my notification", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(defaultSound(Settings.System.NOTIFICATION_SOUND).startsWith("content://media/"));
    }

    @Test
    public void setAsAlarmTone() throws Exception {
        ContentValues values = setAs(R.id.duplicateRelative_options, "Alarm Tone set: Alarm Chicken");
        assertFlags(values, false, false, true);
        assertEquals("my alarm tone", values.getAsString(MediaStore.MediaColumns.TITLE));
        assertTrue(defaultSound(Settings.System.ALARM_ALERT).startsWith("content://media/"));
    }

    @Test
    public void settingAnotherToneKeepsTheRingtonesFile() throws Exception {
        // The first call selects entry 1, alarm_chicken; the second steps to entry 2, Alarm, and
        // its copy must not overwrite the ringtone's file.
        File ringtone = new File(setAs(R.id.enableDisableRelative_options, "Ringtone set: Alarm Chicken").getAsString(MediaStore.MediaColumns.DATA));
        setAs(R.id.duplicateRelative_options, "Alarm Tone set: Alarm");
        assertCopyOf(R.raw.alarm_chicken, ringtone);
    }

    @Test
    public void failedCopyIsNeitherRegisteredNorSet() {
        // A directory standing at the alarm tone's target path makes the copy fail; nothing may
        // then be inserted, set as default or toasted.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "media/ringtone560/alarmtone.mp3").mkdirs());
        pick(R.id.duplicateRelative_options);
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(defaultSound(Settings.System.ALARM_ALERT));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensThePublishersStorePage() {
        click(R.id.moreAppsBtn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The publisher name sits in quotes inside the market search URI.
        assertEquals(Uri.parse("market://search?q=pub:\"Example Publisher\""), intent.getData());
    }

    @Test
    public void pauseStopsTheSoundAndResumeLeavesLoopMode() {
        click(R.id.loopBtn);
        MediaPlayer player = lastPlayer();
        // Pausing must release the looping player; resuming must leave loop mode so a press plays
        // normally again.
        controller.pause();
        assertTrue(released(player));
        controller.resume();
        assertEquals("Play Loop", text(R.id.loopBtn));
        touch(MotionEvent.ACTION_DOWN);
        assertTrue(lastPlayer().isPlaying());
    }
}
