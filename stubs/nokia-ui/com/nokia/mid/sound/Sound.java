// Stand-in for the Nokia UI API's Sound (the phone's speaker): it takes the tones and plays nothing.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    public Sound(byte[] data, int type) {
    }

    public void init(byte[] data, int type) {
    }

    /**
     * The loop count is ignored and nothing sounds, unlike Nokia's Sound, which plays the tones.
     */
    public void play(int loop) {
    }
}
