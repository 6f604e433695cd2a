/*
 * Fixed at construction, and handed to the listener callbacks that take a status: the audio
 * current at that moment, which may be null, and the state being reported.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

/**
 * What the player tells its listener: the audio and its play state.
 */
public class JcStatus {
    public enum PlayState {
        PLAY, PAUSE, STOP
    }

    private final JcAudio jcAudio;
    private final PlayState playState;

    public JcStatus(JcAudio jcAudio, PlayState playState) {
        this.jcAudio = jcAudio;
        this.playState = playState;
    }

    public JcAudio getJcAudio() {
        return jcAudio;
    }

    public PlayState getPlayState() {
        return playState;
    }
}
