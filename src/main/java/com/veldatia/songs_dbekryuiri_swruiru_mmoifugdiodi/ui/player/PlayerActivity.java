/*
 * Runs the player screen. It hands the shared song list to the embedded player, shows the player's
 * playlist through an AudioAdapter, starts the first song, and wires up search, favorite toggling,
 * ads and a leave-or-keep-playing dialog. init must run before audiosAdapterSetup, because the
 * adapter is built from the playlist that init gives the player. Player callbacks move the row
 * highlight through each song's background field. Favorite taps update the song, both full lists
 * and the favorites list, then save the full list through Prefs.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.databinding.ActivityPlayerBinding;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.JcPlayerManagerListener;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.JcStatus;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.OnInvalidPathListener;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Constants;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads.BannerAds;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads.InterstitialAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlayerActivity extends AppCompatActivity
        implements OnInvalidPathListener, JcPlayerManagerListener, AudioManager.OnAudioFocusChangeListener {

    private ActivityPlayerBinding binding;
    private AudioAdapter audioAdapter;
    private List<JcAudio> jcAudios;

    private BannerAds bannerAds;
    private InterstitialAds interstitialAds;
    int countAds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        init();
        audiosAdapterSetup();
        // Only logs, and only when the player already reports playing at creation.
        if (binding.jcplayer.isPlaying()) {
            Log.e("TAG", "onCreate: position =  " + binding.jcplayer.getCurrentAudio().getPosition());
        }

        onBackButtonClick();
        onCloseSearchClick();
        onSearchIconClick();
        controlSearch();

    }

    private void controlSearch() {
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit, so emptying the field also restores the full list.
                filter(editable.toString());
            }
        });

        binding.editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search key filters once more, hides the keyboard and returns true to mark the
            // action handled; any other action returns false and gets the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filter(binding.editTextSearch.getText().toString());
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(binding.editTextSearch.getWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    private void onSearchIconClick() {
        binding.ImageViewSearch.setOnClickListener(v -> {
            binding.editTextSearch.setVisibility(View.VISIBLE);
            binding.textNameBar.setVisibility(View.GONE);
            binding.ImageViewClose.setVisibility(View.VISIBLE);
            binding.ImageViewSearch.setVisibility(View.GONE);
        });
    }

    private void onCloseSearchClick() {
        binding.ImageViewClose.setOnClickListener(v -> {
            binding.editTextSearch.setVisibility(View.GONE);
            binding.textNameBar.setVisibility(View.VISIBLE);
            binding.ImageViewClose.setVisibility(View.GONE);
            binding.ImageViewSearch.setVisibility(View.VISIBLE);
            // Clearing the text fires afterTextChanged, which filters with an empty string and so
            // shows every song again.
            binding.editTextSearch.setText("");
        });
    }

    private void onBackButtonClick() {
        binding.ImageViewBack.setOnClickListener(v -> {
            // Goes through the overridden onBackPressed, so the back icon shows the same dialog as
            // system back.
            onBackPressed();
        });
    }

    private void audiosAdapterSetup() {
        audioAdapter = new AudioAdapter(binding.jcplayer.getMyPlaylist());
        audioAdapter.onFavoriteClick = (position, jcAudio) -> {
            // The position indexes the adapter's list, which may be filtered: the full lists take
            // the song's own index.
            int index = jcAudios.indexOf(jcAudio);
            // Both branches flip the flag on the same object, write it back at its index in both
            // full lists, refresh the tapped row and then show the full list.
            if (!jcAudio.isFavorite()) {
                jcAudio.setFavorite(true);
                AppContents.getJcAudioList().set(index, jcAudio);
                jcAudios.set(index, jcAudio);
                audioAdapter.notifyItemChanged(position);
                // Handing jcAudios to the adapter replaces any search result with the full list,
                // while the search text stays in the field.
                audioAdapter.filterList(jcAudios);
                AppContents.getFavoriteAudiosList().add(jcAudio);
                Toast.makeText(this, getString(R.string.add_music_to_favorite_message), Toast.LENGTH_SHORT).show();
            } else {
                jcAudio.setFavorite(false);
                // remove drops the first entry in the favorites list that equals this song.
                AppContents.getFavoriteAudiosList().remove(jcAudio);
                AppContents.getJcAudioList().set(index, jcAudio);
                jcAudios.set(index, jcAudio);
                audioAdapter.notifyItemChanged(position);
                audioAdapter.filterList(jcAudios);
                Toast.makeText(this, getString(R.string.remove_music_from_favorite_message), Toast.LENGTH_SHORT).show();
            }
            // Both branches end by saving the whole song list, so MyApp's load on the next launch
            // sees the new favorite flag.
            Prefs.setList(Constants.JC_AUDIOS_LIST, AppContents.getJcAudioList());
        };
        audioAdapter.onItemClickListener = (position, jcAudio) -> {
            // The pre-increment makes the third tap show the ad: countAds goes 1, 2, then 3, which
            // shows it and resets the count to 0.
            if (++countAds == 3) {
                interstitialAds.displayInterstitialAd(this);
                countAds = 0;
            }
            Log.e("TAG", "audiosAdapterSetup: " + jcAudio.hashCode());
            binding.jcplayer.playAudio(jcAudio);
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerViewMusicId.setLayoutManager(layoutManager);
        binding.recyclerViewMusicId.setAdapter(audioAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.recyclerViewMusicId.getItemAnimator())).setSupportsChangeAnimations(false);

        // Starts the first playlist song at once; the playlist must not be empty, because get(0)
        // throws on an empty list.
        binding.jcplayer.playAudio(binding.jcplayer.getMyPlaylist().get(0));
    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // Shows the path with the error text, then removes the song from the player before
        // skipping ahead.
        Toast.makeText(this, jcAudio.getPath() + getString(R.string.error_sms), Toast.LENGTH_SHORT).show();
        binding.jcplayer.removeAudio(jcAudio);
        binding.jcplayer.next();
    }

    @Override
    public void onCompletedAudio() {
    }

    @Override
    public void onPaused(JcStatus jcStatus) {
    }

    @Override
    public void onContinueAudio(JcStatus jcStatus) {
    }

    @Override
    public void onPlaying(JcStatus jcStatus) {
        Log.e("TAG", "onPlaying: " + binding.jcplayer.getCurrentAudio());
    }

    @Override
    public void onPreparedAudio(JcStatus jcStatus) {
        Log.e("TAG", "onCompletedAudio: " + binding.jcplayer.getCurrentAudio());
        Log.e("TAG", "onCompletedAudio 33: " + binding.jcplayer.getCurrentAudio().hashCode());
        // Only the current song keeps the highlight; notifyDataSetChanged rebinds every row so it
        // shows.
        for (JcAudio jcAudio : AppContents.getJcAudioList()) jcAudio.setBackground(0);
        // Set after the reset loop, which would otherwise clear it again whenever the current song
        // is in the shared list.
        binding.jcplayer.getCurrentAudio().setBackground(R.drawable.audio_item_bg_selected);
        audioAdapter.notifyDataSetChanged();
        Log.e("TAG", "onCompletedAudio: " + binding.jcplayer.getCurrentAudio());
    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {
    }

    @Override
    public void onJcpError(Throwable throwable) {
        Toast.makeText(PlayerActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStopped(JcStatus jcStatus) {
        binding.jcplayer.pause();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a transient loss pauses and only a regained focus resumes; other changes, such as a
        // permanent loss or ducking, cause no action.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                binding.jcplayer.pause();
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                binding.jcplayer.continueAudio();
                break;
        }
    }

    private void filter(String text) {
        ArrayList<JcAudio> filteredAudios = new ArrayList<>();
        // Always scans the full jcAudios list, not the adapter's current one, so each query starts
        // over.
        for (JcAudio jcAudio : jcAudios) {
            // Case-insensitive substring test: "lo" keeps "Hello" and "LOVE", and an empty query
            // keeps every song.
            if (jcAudio.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredAudios.add(jcAudio);
            }
        }
        audioAdapter.filterList(filteredAudios);
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; the activity leaves only from a dialog button, and both buttons
        // then run the default back handling.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.stop_or_continue_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.CENTER);

        TextView continueButton = dialog.findViewById(R.id.continueLis);
        continueButton.setOnClickListener(v -> {
            dialog.dismiss();
            // Continue leaves playback running and posts a player notification before leaving,
            // while stop kills the player first.
            binding.jcplayer.createNotification(R.drawable.ic_launcher);
            super.onBackPressed();
        });
        TextView stopButton = dialog.findViewById(R.id.stopLis);
        stopButton.setOnClickListener(v -> {
            binding.jcplayer.kill();
            dialog.dismiss();
            super.onBackPressed();
        });
        dialog.show();
    }


    private void init() {
        bannerAds = new BannerAds(PlayerActivity.this);
        // The banner load is posted to its view, so it starts after the current setup pass rather
        // than inside onCreate.
        binding.bannerId.post(() -> bannerAds.loadBanner(binding.bannerId));
        interstitialAds = new InterstitialAds(PlayerActivity.this);
        interstitialAds.loadInterstitialAd();
        interstitialAds.startInterstitialAdTimer();
        // Search and favorite lookups index this list, and it goes to the player together with the
        // activity, which implements the player's listener interfaces.
        jcAudios = AppContents.getJcAudioList();
        Log.e("TAG", "jcAudios 00000000 =: " + jcAudios);
        binding.jcplayer.initPlaylist(jcAudios, this);
    }


}
