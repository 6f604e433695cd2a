package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

/**
 * Told of an audio whose source can't be found.
 */
public interface OnInvalidPathListener {
    /**
     * This is called instead of onJcpError when the player's listener also implements this
     * interface.
     */
    void onPathError(JcAudio jcAudio);
}
