/*
 * Checked exception whose message names a raw resource id that is not valid.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors;

public class AudioRawInvalidException extends Exception {
    public AudioRawInvalidException(String path) {
        super("Not a valid raw file id: " + path);
    }
}
