/*
 * Unchecked IllegalStateException subtype whose message reports a URL that does not look valid.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors;

public class AudioUrlInvalidException extends IllegalStateException {
    public AudioUrlInvalidException(String path) {
        super("The url does not appear valid: " + path);
    }
}
