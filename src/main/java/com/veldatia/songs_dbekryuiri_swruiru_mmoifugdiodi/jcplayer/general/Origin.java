/*
 * Lists the four kinds of source an audio track can come from.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general;

public enum Origin {
    URL,
    RAW,
    ASSETS,
    FILE_PATH
}
