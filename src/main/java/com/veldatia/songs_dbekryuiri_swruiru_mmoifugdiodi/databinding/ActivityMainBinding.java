/*
 * Binds the launcher layout by finding its two buttons once under the LinearLayout root. The
 * screen inflates it, sets getRoot as its content and wires the buttons' clicks.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;

/**
 * View binding of activity_main.xml, written as the view binding generator writes it.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final Button buttonSongs;
    public final Button buttonFavorites;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        buttonSongs = rootView.findViewById(R.id.buttonSongs);
        buttonFavorites = rootView.findViewById(R.id.buttonFavorites);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast holds only while the layout's root element is a LinearLayout.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
