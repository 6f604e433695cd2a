/*
 * Shows the favorite tracks in a list, plays them through the embedded jcplayer view, and lets the
 * user search, remove favorites and leave the screen. onCreate wires ads, the adapter, the player
 * and the search controls in that order. The adapter's click callbacks then drive the player, and
 * the player's prepared callback marks the playing track in the list. The favorites list and the
 * full audio list are shared through AppContents. A removal updates both lists and then saves the
 * full list with Prefs. The back action either calls createNotification or kills the player before
 * finishing.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.favorite;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.databinding.ActivityFavoriteBinding;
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
import java.util.Objects;

public class FavoriteActivity extends AppCompatActivity implements OnInvalidPathListener,
        JcPlayerManagerListener, AudioManager.OnAudioFocusChangeListener {

    private ActivityFavoriteBinding binding;
    private FavoriteAdapter favoriteAdapter;
    private InterstitialAds interstitialAds;
    private BannerAds bannerAds;
    /**
     * Counts list taps since the last interstitial, and is reset to 0 each time it reaches 3.
     */
    int countAds = 0;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init runs before favoriteAdapterSetup because the adapter's item click uses
        // interstitialAds, and the adapter is built before showJcPlayer starts playback because
        // onPreparedAudio calls notifyDataSetChanged on it.
        init();
        favoriteAdapterSetup();
        showJcPlayer();
        onBackButtonClick();
        onCloseSearchClick();
        onSearchIconClick();
        controlSearch();

        // With no favorites the empty-state view replaces the wave effect and the search icon is
        // hidden, so search cannot be opened.
        if (AppContents.getFavoriteAudiosList().isEmpty()) {
            binding.noFile.setVisibility(View.VISIBLE);
            binding.waveEffectId.setVisibility(View.GONE);
            binding.ImageViewSearch.setVisibility(View.GONE);
        }
    }

    private void controlSearch() {
        // Filters on every edit, so typing, deleting and the clear done by the close button all
        // refresh the list.
        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        // The keyboard's search action filters again with the current text and hides the keyboard;
        // returning true consumes that action, while any other action returns false and is left to
        // default handling.
        binding.editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                filter(binding.editTextSearch.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.editTextSearch.getWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    private void onSearchIconClick() {
        binding.ImageViewSearch.setOnClickListener(view -> {
            // Opening search on an empty favorites list only shows a toast; otherwise the search
            // field and close icon take the place of the title and search icon.
            if (AppContents.getFavoriteAudiosList().isEmpty()) {
                Toast.makeText(this, getString(R.string.no_music_in_favorite_message), Toast.LENGTH_SHORT).show();
            } else {
                binding.editTextSearch.setVisibility(View.VISIBLE);
                binding.textNameBar.setVisibility(View.GONE);
                binding.ImageViewClose.setVisibility(View.VISIBLE);
                binding.ImageViewSearch.setVisibility(View.GONE);
            }
        });
    }

    private void onCloseSearchClick() {
        binding.ImageViewClose.setOnClickListener(view -> {
            binding.editTextSearch.setVisibility(View.GONE);
            binding.textNameBar.setVisibility(View.VISIBLE);
            binding.ImageViewClose.setVisibility(View.GONE);
            binding.ImageViewSearch.setVisibility(View.VISIBLE);
            // Clearing the text fires afterTextChanged, so filter("") runs and, since every title
            // contains the empty string, the full favorites list is shown again.
            binding.editTextSearch.setText("");
        });
    }

    private void onBackButtonClick() {
        binding.ImageViewBack.setOnClickListener(view -> onBackPressed());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showJcPlayer() {
        // Hands the favorites to the player with this activity as its listener and starts the
        // first track at once; with no favorites the player is hidden and a toast is shown
        // instead.
        if (AppContents.getFavoriteAudiosList().size() > 0) {
            binding.jcplayer.initPlaylist(AppContents.getFavoriteAudiosList(), this);
            binding.jcplayer.playAudio(AppContents.getFavoriteAudiosList().get(0));
            binding.jcplayer.setVisibility(View.VISIBLE);
        } else {
            binding.jcplayer.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.no_music_in_favorite_message), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void favoriteAdapterSetup() {
        // The adapter is given the favorites list from AppContents, which the delete handler below
        // changes in place.
        favoriteAdapter = new FavoriteAdapter(AppContents.getFavoriteAudiosList());
        favoriteAdapter.onDeleteClick = (position, jcAudio) -> {
            Toast.makeText(this, getString(R.string.remove_music_from_favorite_message), Toast.LENGTH_SHORT).show();
            // Removal uses the clicked JcAudio rather than the position, so it picks the same
            // track whether the full or a filtered list is showing.
            AppContents.getFavoriteAudiosList().remove(jcAudio);

            // indexOf finds the matching entry of the full audio list by equals, and that entry's
            // favorite flag is cleared.
            int index = AppContents.getJcAudioList().indexOf(jcAudio);
            AppContents.getJcAudioList().get(index).setFavorite(false);
            // Rebinding with the full favorites list also drops any search filter that was
            // applied.
            favoriteAdapter.updateAdapter(AppContents.getFavoriteAudiosList());

            //update favorite boolean value
            Prefs.setList(Constants.JC_AUDIOS_LIST, AppContents.getJcAudioList());

            // Once the last favorite is removed the screen switches to its empty state, and the
            // player is killed if it is playing and then hidden.
            if (AppContents.getFavoriteAudiosList().isEmpty()) {
                binding.noFile.setVisibility(View.VISIBLE);
                binding.waveEffectId.setVisibility(View.GONE);
                binding.ImageViewSearch.setVisibility(View.GONE);
                if (binding.jcplayer.isPlaying()) binding.jcplayer.kill();
                binding.jcplayer.setVisibility(View.GONE);
            }

        };
        favoriteAdapter.onItemClickListener = (position, jcAudio) -> {
            // Every third tap shows an interstitial: taps 1 and 2 only play, tap 3 shows the ad
            // and resets the count to 0, and the tapped track is played in every case.
            countAds++;
            if (countAds == 3) {
                interstitialAds.displayInterstitialAd(FavoriteActivity.this);
                countAds = 0;
            }
            binding.jcplayer.playAudio(jcAudio);
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerViewMusicId.setLayoutManager(linearLayoutManager);
        // The adapter is attached here, before showJcPlayer runs, so the refresh from
        // onPreparedAudio has a list to act on; change animations are then turned off for rebound
        // rows.
        binding.recyclerViewMusicId.setAdapter(favoriteAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(binding.recyclerViewMusicId.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    @Override
    public void onCompletedAudio() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onContinueAudio(@NonNull JcStatus status) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onPreparedAudio(@NonNull JcStatus status) {
        Log.e("TAG", "onCompletedAudio: " + binding.jcplayer.getCurrentAudio());
        // Marks the current audio and clears the previous mark, so only the newly prepared track is
        // highlighted.
        for (JcAudio jcAudio : AppContents.getJcAudioList()) jcAudio.setBackground(0);
        // The reset loop covers the full audio list from AppContents, not only the favorites,
        // before the current track gets the selected background.
        binding.jcplayer.getCurrentAudio().setBackground(R.drawable.audio_item_bg_selected);
        // A full refresh is used because two rows change at once, the one losing the highlight and
        // the one gaining it.
        favoriteAdapter.notifyDataSetChanged();
        Log.e("TAG", "onCompletedAudio: " + binding.jcplayer.getCurrentAudio());

    }

    @Override
    public void onPaused(@NonNull JcStatus status) {

    }

    @Override
    public void onStopped(@NonNull JcStatus status) {
        // A stop reported by the player is turned into a pause call on the player.
        binding.jcplayer.pause();
    }

    @Override
    public void onTimeChanged(@NonNull JcStatus status) {
    }

    @Override
    public void onJcpError(@NonNull Throwable throwable) {
        // Player errors reach the user as a long toast with the throwable's message.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPathError(@NonNull JcAudio jcAudio) {
    }

    @Override
    public void onPlaying(@NonNull JcStatus jcStatus) {
        Log.e("TAG", "onPlaying: ");
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Case-insensitive substring match on titles over the favorites list, so "lo" keeps "Hello"
     * and "LOVE" and an empty query keeps every item. The result is a new list, so the shared
     * favorites list is not changed.
     */
    private void filter(String text) {
        ArrayList<JcAudio> filteredAudios = new ArrayList<>();
        for (JcAudio jcAudio : AppContents.getFavoriteAudiosList()) {
            if (jcAudio.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filteredAudios.add(jcAudio);
            }
        }
        favoriteAdapter.updateAdapter(filteredAudios);
    }

    @Override
    public void onBackPressed() {
        // With no favorites the screen closes at once, without the dialog.
        if (AppContents.getFavoriteAudiosList().isEmpty()) {
            super.onBackPressed();
        } else {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.stop_or_continue_dialog);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            TextView continueButton = dialog.findViewById(R.id.continueLis);
            TextView stopButton = dialog.findViewById(R.id.stopLis);

            // Both buttons call super.onBackPressed, which inside a lambda means the superclass
            // version; calling onBackPressed here would show the dialog again.
            continueButton.setOnClickListener(view -> {
                // Continue calls createNotification with the launcher icon before leaving, whereas
                // stop kills the player first.
                binding.jcplayer.createNotification(R.drawable.ic_launcher);
                dialog.dismiss();
                super.onBackPressed();
            });
            stopButton.setOnClickListener(view -> {
                binding.jcplayer.kill();
                dialog.dismiss();
                super.onBackPressed();
            });
            dialog.show();
        }
    }

    private void init() {
        //banner
        bannerAds = new BannerAds(this);
        // post defers the banner load until the view's queued work runs, after the view is
        // attached.
        binding.bannerId.post(() -> bannerAds.loadBanner(binding.bannerId));

        // Interstitial
        interstitialAds = new InterstitialAds(this);
        // The interstitial is loaded and its timer started here; the item-click handler later
        // calls displayInterstitialAd on this same object.
        interstitialAds.loadInterstitialAd();
        interstitialAds.startInterstitialAdTimer();
    }
}
