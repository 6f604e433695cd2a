package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model;

import androidx.annotation.RawRes;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.Origin;

/**
 * One song of a playlist. Equality is by instance: titles are not unique.
 */
public class JcAudio {
    private final String title;
    private final String path;
    private final Origin origin;
    /**
     * The position is set from the index in the list last passed to initPlaylist. It is not
     * renumbered when an audio is removed.
     */
    private int position;
    private boolean favorite;
    /**
     * Drawable id of the row highlight, 0 for none.
     */
    private int background;

    public JcAudio(String title, String path, Origin origin) {
        this.title = title;
        this.path = path;
        this.origin = origin;
    }

    /**
     * The raw resource id is kept as text in the path.
     */
    public static JcAudio createFromRaw(String title, @RawRes int rawId) {
        // For example, a raw id of 123 becomes the path "123", which is read back with
        // Integer.parseInt when played.
        return new JcAudio(title, String.valueOf(rawId), Origin.RAW);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public Origin getOrigin() {
        return origin;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    @Override
    public String toString() {
        // This returns the title, so adapters and logs show the song name.
        return title;
    }
}
