/*
 * Lets the user step through the sounds from HelpUtil, hear the selected one while pressing the
 * image or continuously in loop mode, and export it as ringtone, notification or alarm tone. The
 * selected index lives in default SharedPreferences under "LAST_POS", so it survives restarts, and
 * every method that plays, names or exports a sound reads it from there rather than from a field.
 * onCreate wires the views, onClick and onTouch route user input, and startPlay and stopPlay share
 * the single _mediaPlayer field. Exporting copies the selected raw resource to a file on external
 * storage, inserts a MediaStore row for it and makes that row the system default.
 */
package com.zaldarel.alarmringtones;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.alarmringtones.util.HelpUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity implements OnClickListener, OnTouchListener {
    /**
     * Current player, created by startPlay and released and cleared by stopPlay once it is
     * playing.
     */
    private MediaPlayer _mediaPlayer;
    /**
     * Default preferences; holds LAST_POS, the index into HelpUtil.getAnimalSounds() shared by
     * playback, naming and export.
     */
    private SharedPreferences prefs = null;
    private Button moreAppsBtn = null;
    /**
     * True while loop mode is on; onTouch then ignores presses so lifting the finger cannot stop
     * the loop, and onResume and getNextSoundName reset it to false.
     */
    private boolean isLoop = false;
    private Button loopBtn;
    private Button ringtoneBtn;
    private RelativeLayout addbannerRelative;
    /**
     * Root of external storage, read once here and prefixed to the export folder path.
     */
    private String sdCardLocation=null;

    private ImageView leftArrow;

    private ImageView rightArrow;

    private TextView soundText;

    private ImageView animalImage;

    private AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initializeElements();

    }

    private void initializeElements() {
        // Keeps the display on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sdCardLocation = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        moreAppsBtn = findViewById(R.id.moreAppsBtn);
        loopBtn = findViewById(R.id.loopBtn);
        ringtoneBtn = findViewById(R.id.ringtoneBtn);
        addbannerRelative= findViewById(R.id.addbanner);
        // Must run after addbannerRelative is looked up, because the banner is inserted into that
        // layout.
        showAdmobAdvertisement();
        moreAppsBtn.setOnClickListener(this);
        loopBtn.setOnClickListener(this);
        ringtoneBtn.setOnClickListener(this);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        soundText = findViewById(R.id.soundText);
        animalImage = findViewById(R.id.animalImg);
        animalImage.setOnClickListener(this);
        // The image gets both listeners; onTouch returns false, so the event still goes on to
        // click handling.
        animalImage.setOnTouchListener(this);
        animalImage.setFocusable(true);
        animalImage.setFocusableInTouchMode(true);
        // Shows the name of the sound saved in an earlier session, or of index 0 when nothing is
        // saved yet.
        soundText.setText(HelpUtil.getAnimalSounds().get(prefs.getInt("LAST_POS",0)).getSoundName());


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a playing preview so it does not keep sounding after the activity leaves the
        // foreground.
        stopPlay();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause has already stopped playback, so loop mode and its button label are reset to
        // match a silent player.
        loopBtn.setText("Play Loop");
        isLoop = false;

    }

    /**
     * Get the next sound's name from the list, wrapping around at both ends
     */
    private String getNextSoundName(int incr) {
        // Changing sound stops any playing preview and leaves loop mode, so the new name never
        // shows while the old sound plays.
        stopPlay();
        isLoop = false;
        loopBtn.setText("Play Loop");
        int lastPos = prefs.getInt("LAST_POS", 0);
        String returnSound = "";
        // With 5 sounds: lastPos 0 and incr -1 saves 4; lastPos 4 and incr 1 gives 5 > 4 and saves
        // 0; lastPos 2 and incr 1 saves 3. The returned text comes from toString(), whereas
        // initializeElements uses getSoundName().
        if (lastPos == 0 && incr == -1) {
            // commit writes synchronously, so startPlay and the export methods that read LAST_POS
            // next already see the new index.
            prefs.edit().putInt("LAST_POS", HelpUtil.getAnimalSounds().size()-1).commit();
            returnSound = HelpUtil.getAnimalSounds().get(HelpUtil.getAnimalSounds().size()-1).toString();
        } else if ((lastPos + incr) > HelpUtil.getAnimalSounds().size()-1) {
            prefs.edit().putInt("LAST_POS", 0).commit();
            returnSound = HelpUtil.getAnimalSounds().get(0).toString();

        } else {
            prefs.edit().putInt("LAST_POS", (lastPos + incr)).commit();
            returnSound = HelpUtil.getAnimalSounds().get(lastPos + incr).toString();
        }
        return returnSound;
    }

    private void showAdmobAdvertisement() {
        // Smart-size banner using the publisher id string resource; removeAllViews first leaves
        // this banner as the container's only child.
        adView = new AdView(this, AdSize.SMART_BANNER, getString(R.string.admobpublisherID));
        addbannerRelative.removeAllViews();
        addbannerRelative.addView(adView);
        adView.loadAd(new AdRequest());
    }

    private void startPlay() {
        // Plays whichever index the arrows last saved, not a cached value.
        int lastVal = prefs.getInt("LAST_POS", 0);
        _mediaPlayer = MediaPlayer.create(getApplicationContext(), HelpUtil.getAnimalSounds().get(lastVal).getSound());
        // Looping is always on: in press mode the sound repeats until the finger lifts, in loop
        // mode until Stop Loop is tapped.
        _mediaPlayer.setLooping(true);
        _mediaPlayer.setVolume(1.0f, 1.0f);
        _mediaPlayer.start();
    }

    private void stopPlay() {
        // Acts only on a player that exists and is playing; after reset and release the field is
        // nulled so the check fails on the next call.
        if (_mediaPlayer != null && _mediaPlayer.isPlaying()) {
            _mediaPlayer.reset();
            _mediaPlayer.release();
            _mediaPlayer = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == animalImage) {
            // In loop mode presses are ignored, so ACTION_UP cannot end the looping sound.
            if(!isLoop){
                switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    startPlay();
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    stopPlay();
                    break;
                }
            }
            }
        }
        // Not consuming the event lets the view's normal click and focus handling run after this.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initializeElements.
        if (v == leftArrow) {
            soundText.setText(getNextSoundName(-1));
        } else if (v == rightArrow) {
            soundText.setText(getNextSoundName(1));
        } else if(v==moreAppsBtn){
            tryOtherApps();
        }else if(v==loopBtn){
            handleLoop(isLoop);
        }
        else if(v==ringtoneBtn){
            // Any exception while building the dialog is swallowed, leaving the screen unchanged.
            try{
                showOptionsDialog();
            }
           catch (Exception e) {
            }
        }
    }



    private void setAlarmTone(){
        int lastVal = prefs.getInt("LAST_POS", 0);
        // Ringtone, notification and alarm write the same folder, each under its own file name, so
        // setting one leaves the files the others registered.
        File folder = new File(sdCardLocation+"/media/ringtone560");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File newSoundFile = new File(sdCardLocation+"/media/ringtone560", "alarmtone.mp3");
        // Builds an android.resource URI from the package name and the selected sound's getSound()
        // value, which the content resolver then opens as an asset file descriptor.
        Uri mUri = Uri.parse("android.resource://com.zaldarel.alarmringtones/" +  HelpUtil.getAnimalSounds().get(lastVal).getSound());
        ContentResolver mCr = this.getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
          soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {

          }
      try {
          // Copies in 1024-byte chunks until read returns -1, writing only i bytes each time; a
          // 2500-byte sound is written as 1024, 1024 and 452 bytes.
          byte[] readData = new byte[1024];
          FileInputStream fis = soundFile.createInputStream();
          FileOutputStream fos = new FileOutputStream(newSoundFile);
          int i = fis.read(readData);
          while (i != -1) {
            fos.write(readData, 0, i);
            i = fis.read(readData);
          } //while
          fos.close();
          fis.close();
      } catch (IOException io) {
          // On an I/O error during the copy, returns before any MediaStore row is added or any
          // default is changed.
          return;
      } //catch
        ContentValues values = new ContentValues();
        // The row points at the copied file, and SIZE is taken after the copy so it is the final
        // length; the flags mark it as an alarm only.
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "my alarm tone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // Picks the MediaStore audio table matching the volume that holds the file's path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);
        try{
            // Makes the new row the default alarm sound; any Throwable is swallowed, so the toast
            // shows only when this call returns normally.
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);
            Toast.makeText(getApplicationContext(), "Alarm Tone set: "+HelpUtil.getAnimalSounds().get(lastVal).getSoundName(), Toast.LENGTH_SHORT).show();
        }
        catch(Throwable t){

        }
    }
    /**
     * Same steps as setAlarmTone, differing only in the file name notification.mp3, the title, the
     * IS_NOTIFICATION flag and TYPE_NOTIFICATION.
     */
    private void setNotificationTone(){
        int lastVal = prefs.getInt("LAST_POS", 0);
        File folder = new File(sdCardLocation+"/media/ringtone560");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File newSoundFile = new File(sdCardLocation+"/media/ringtone560", "notification.mp3");
        Uri mUri = Uri.parse("android.resource://com.zaldarel.alarmringtones/" +  HelpUtil.getAnimalSounds().get(lastVal).getSound());
        ContentResolver mCr = this.getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
          soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {

          }
      try {
          byte[] readData = new byte[1024];
          FileInputStream fis = soundFile.createInputStream();
          FileOutputStream fos = new FileOutputStream(newSoundFile);
          int i = fis.read(readData);

          while (i != -1) {
            fos.write(readData, 0, i);
            i = fis.read(readData);
          } //while

          fos.close();
          fis.close();

      } catch (IOException io) {
          return;
      } //catch
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "my notification");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);
        try{
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
            Toast.makeText(getApplicationContext(), "Notification set: "+HelpUtil.getAnimalSounds().get(lastVal).getSoundName(), Toast.LENGTH_SHORT).show();
        }
        catch(Throwable t){

        }
    }
    /**
     * Same steps as setAlarmTone, differing only in the file name ringtone.mp3, the title, the
     * IS_RINGTONE flag and TYPE_RINGTONE.
     */
    private void setRingtone(){
        int lastVal = prefs.getInt("LAST_POS", 0);
        File folder = new File(sdCardLocation+"/media/ringtone560");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File newSoundFile = new File(sdCardLocation+"/media/ringtone560", "ringtone.mp3");
        Uri mUri = Uri.parse("android.resource://com.zaldarel.alarmringtones/" +  HelpUtil.getAnimalSounds().get(lastVal).getSound());
        ContentResolver mCr = this.getContentResolver();
        AssetFileDescriptor soundFile = null;
        try {
          soundFile = mCr.openAssetFileDescriptor(mUri, "r");
        } catch (FileNotFoundException e) {

          }
      try {
          byte[] readData = new byte[1024];
          FileInputStream fis = soundFile.createInputStream();
          FileOutputStream fos = new FileOutputStream(newSoundFile);
          int i = fis.read(readData);

          while (i != -1) {
            fos.write(readData, 0, i);
            i = fis.read(readData);
          } //while

          fos.close();
          fis.close();

      } catch (IOException io) {
          return;
      } //catch
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, "my ringtone");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
        values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
        Uri newUri = mCr.insert(uri, values);
        try{
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(getApplicationContext(), "Ringtone set: "+HelpUtil.getAnimalSounds().get(lastVal).getSoundName(), Toast.LENGTH_SHORT).show();
        }
        catch(Throwable t){

        }
    }

    /**
     * onClick passes the current flag, so each tap toggles; starting calls stopPlay first so a
     * held preview ends before the looping player begins, while stopping only stops.
     */
    private void handleLoop(boolean isLoop) {
        if (!isLoop) {
            this.isLoop = true;
            loopBtn.setText("Stop Loop");
            stopPlay();
            startPlay();
        } else {
            this.isLoop = false;
            loopBtn.setText("Play Loop");
            stopPlay();
        }

    }
    private void tryOtherApps(){
        try{
         // Opens a store search through the market: scheme; an exception, such as no app handling
         // the intent, is swallowed.
         startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:\"Example Publisher\"")));
        }
         catch (Exception e){

         }

    }
    /**
     * The rows map by their ids: enableDisableRelative_options sets the ringtone,
     * editRelative_options the notification, duplicateRelative_options the alarm tone.
     */
    private void showOptionsDialog(){
     // Inflates the menu layout into an untitled plain dialog.
     LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
     View alertDialogView = factory.inflate(R.layout.alarmmenu, null);
     final Dialog dialog = new Dialog(this);
     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
     dialog.setContentView(alertDialogView);
     RelativeLayout ringtoneRelative=alertDialogView.findViewById(R.id.enableDisableRelative_options);
     RelativeLayout notificationRelative=alertDialogView.findViewById(R.id.editRelative_options);
     RelativeLayout alarmToneRelative=alertDialogView.findViewById(R.id.duplicateRelative_options);
     ringtoneRelative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each row closes the dialog before exporting, so the result toast appears over
                // the main screen.
                dialog.dismiss();
                setRingtone();
        }
     });
     notificationRelative.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            setNotificationTone();
    }
 });
     alarmToneRelative.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            setAlarmTone();
    }
 });

    // Nothing is exported until a row is tapped; closing the dialog any other way changes nothing.
    dialog.show();

 }

}
