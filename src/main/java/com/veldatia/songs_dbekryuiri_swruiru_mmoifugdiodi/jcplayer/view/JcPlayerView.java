/*
 * Builds a player bar from jc_player_view and connects its title and three buttons to the shared
 * JcPlayerManager. Every action is forwarded to the manager, and the view keeps no playback state
 * of its own. initPlaylist registers update as the manager's state hook, so each report redraws
 * the title and the play/pause icon.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.JcPlayerManager;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.JcPlayerManagerListener;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.util.List;

/**
 * The player bar of a screen: the current title, previous, play/pause and next, over the app's one
 * JcPlayerManager.
 */
public class JcPlayerView extends LinearLayout {
    private final TextView txtCurrentMusic;
    private final ImageButton btnPlay;
    private final JcPlayerManager manager;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this LinearLayout itself, so the layout's views become its direct
        // children.
        inflate(context, R.layout.jc_player_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.primary);
        // Every bar in the app gets the same manager, because getInstance works from the
        // application context.
        manager = JcPlayerManager.getInstance(context);
        txtCurrentMusic = findViewById(R.id.txtCurrentMusic);
        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(v -> {
            // The action is chosen from the manager's state at click time, not from the icon, so a
            // stale icon still pauses or resumes correctly.
            if (manager.isPlaying()) manager.pause();
            else manager.continueAudio();
        });
        findViewById(R.id.btnPrev).setOnClickListener(v -> manager.previous());
        findViewById(R.id.btnNext).setOnClickListener(v -> manager.next());
    }

    /**
     * Keeps the list itself as the playlist and gives each audio its position; this screen then
     * takes the player over.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        // Passing this::update means a bar on a screen further back stops refreshing once another
        // screen calls initPlaylist.
        manager.initPlaylist(playlist, listener, this::update);
        // The bar is drawn once straight away, since a song started from another screen may
        // already be current.
        update();
    }

    private void update() {
        JcAudio audio = manager.getCurrentAudio();
        txtCurrentMusic.setText(audio == null ? null : audio.getTitle());
        btnPlay.setImageResource(manager.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public List<JcAudio> getMyPlaylist() {
        return manager.getPlaylist();
    }

    public void playAudio(JcAudio audio) {
        manager.playAudio(audio);
    }

    public JcAudio getCurrentAudio() {
        return manager.getCurrentAudio();
    }

    public boolean isPlaying() {
        return manager.isPlaying();
    }

    public void pause() {
        manager.pause();
    }

    public void continueAudio() {
        manager.continueAudio();
    }

    public void next() {
        manager.next();
    }

    public void removeAudio(JcAudio audio) {
        manager.removeAudio(audio);
    }

    public void kill() {
        manager.kill();
    }

    public void createNotification(int iconResource) {
        manager.createNotification(iconResource);
    }
}
