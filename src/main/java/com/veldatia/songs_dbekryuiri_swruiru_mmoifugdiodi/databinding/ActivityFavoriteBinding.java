/*
 * Looks up each view of the favourites screen once, by id, under a LinearLayout root, and hands
 * them out as final fields so the screen never calls findViewById itself. The screen calls
 * inflate, then passes getRoot to setContentView. Compared with the songs screen's binding, it
 * adds the noFile placeholder text and the waveEffectId image.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.view.JcPlayerView;

/**
 * View binding of activity_favorite.xml, written as the view binding generator writes it.
 */
public final class ActivityFavoriteBinding {
    private final LinearLayout rootView;
    public final ImageView ImageViewBack;
    public final TextView textNameBar;
    public final ImageView ImageViewSearch;
    public final ImageView ImageViewClose;
    public final EditText editTextSearch;
    public final TextView noFile;
    public final ImageView waveEffectId;
    public final RecyclerView recyclerViewMusicId;
    public final JcPlayerView jcplayer;
    public final FrameLayout bannerId;

    private ActivityFavoriteBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole inflated tree, and an id missing from the layout leaves
        // its field null instead of failing here.
        ImageViewBack = rootView.findViewById(R.id.ImageViewBack);
        textNameBar = rootView.findViewById(R.id.textNameBar);
        ImageViewSearch = rootView.findViewById(R.id.ImageViewSearch);
        ImageViewClose = rootView.findViewById(R.id.ImageViewClose);
        editTextSearch = rootView.findViewById(R.id.editTextSearch);
        noFile = rootView.findViewById(R.id.noFile);
        waveEffectId = rootView.findViewById(R.id.waveEffectId);
        recyclerViewMusicId = rootView.findViewById(R.id.recyclerViewMusicId);
        // The player bar is built while the layout inflates, so its constructor has already joined
        // the app's shared player when this field is set.
        jcplayer = rootView.findViewById(R.id.jcplayer);
        bannerId = rootView.findViewById(R.id.bannerId);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFavoriteBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied, and the cast needs
        // the layout's root element to be a LinearLayout.
        return new ActivityFavoriteBinding((LinearLayout) inflater.inflate(R.layout.activity_favorite, null, false));
    }
}
