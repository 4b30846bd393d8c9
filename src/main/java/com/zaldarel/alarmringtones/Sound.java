/*
 * Plain holder pairing a display name with an int raw resource id; it is filled through its
 * setters, and toString gives back the name, so a list of these prints as names.
 */
package com.zaldarel.alarmringtones;

/**
 * One entry of the sound catalogue: the name shown on screen and the raw resource it plays.
 */
public class Sound {
    private String soundName;
    /**
     * Raw resource id for the player; zero until setSound is called.
     */
    private int sound;

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    /**
     * The name, as getNextSoundName puts it on the screen.
     */
    @Override
    public String toString() {
        return soundName;
    }
}
