/*
 * Checked exception whose message names a file that is not a valid assets file.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors;

public class AudioAssetsInvalidException extends Exception {
    public AudioAssetsInvalidException(String fileName) {
        super("The file name is not a valid Assets file: " + fileName);
    }
}
