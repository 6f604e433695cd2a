/*
 * Checked exception for a bad file path, whose message also asks whether file access permission
 * was added.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors;

public class AudioFilePathInvalidException extends Exception {
    public AudioFilePathInvalidException(String path) {
        super("The file path is not a valid path: " + path + "\n" +
                "Have you add File Access Permission?");
    }
}
