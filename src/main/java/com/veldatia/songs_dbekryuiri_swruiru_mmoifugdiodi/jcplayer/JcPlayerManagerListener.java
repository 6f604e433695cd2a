package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.JcStatus;

/**
 * What the player reports to the screen that gave it its playlist.
 */
public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onCompletedAudio();

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onTimeChanged(JcStatus status);

    void onStopped(JcStatus status);

    /**
     * This receives source and MediaPlayer errors. Invalid paths go to OnInvalidPathListener
     * instead when the listener implements it.
     */
    void onJcpError(Throwable throwable);
}
