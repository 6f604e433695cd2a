/*
 * Checks the songs screen end to end. It covers the 42-row list, taps that play and highlight a
 * song, the interstitial after every third tap, the banner and app-open ad, and favourites that
 * are saved and reloaded. It also covers search filtering and restoring, the back dialog that
 * keeps or stops playback with its notification, audio focus, and a broken song that is dropped.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player.PlayerActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivityTest extends AppTestBase {

    private PlayerActivity activity;

    private void openSongs() {
        activity = open(R.id.buttonSongs, PlayerActivity.class);
    }

    @Test
    public void listsEverySongPlaysTheFirstThenATappedRowHighlighted() {
        openSongs();
        // Opening the screen lists all 42 songs and starts song 0 without a tap.
        assertEquals(42, rowCount(activity));
        assertTrue(player.isPlaying());
        assertSame(song(0), player.getCurrentAudio());

        row(activity, 2).performClick();
        idle();
        assertSame(song(2), player.getCurrentAudio());
        assertTrue(player.isPlaying());
        // The tapped row gets the selected background, and the row that was playing returns to the
        // plain one.
        assertEquals(R.drawable.audio_item_bg_selected, shadowOf(row(activity, 2).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.audio_item_bg, shadowOf(row(activity, 0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void everyThirdTapShowsAnInterstitial() {
        openSongs();
        // Taps one and two show nothing; the third shows the first interstitial.
        row(activity, 1).performClick();
        row(activity, 2).performClick();
        assertEquals(0, adsShown("InterstitialAd"));
        row(activity, 3).performClick();
        assertEquals(1, adsShown("InterstitialAd"));
        // Ad loads answer through a post on the main looper, so idle() runs pending posts before
        // three more taps bring the second interstitial.
        idle();
        for (int i = 0; i < 3; i++) row(activity, i).performClick();
        assertEquals(2, adsShown("InterstitialAd"));
    }

    @Test
    public void bannerAndAppOpenAdShowWithTheScreen() {
        openSongs();
        FrameLayout banner = activity.findViewById(R.id.bannerId);
        // The banner is the first child of the bannerId frame, and one app-open ad is shown as the
        // screen opens.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(1, adsShown("AppOpenAd"));
    }

    @Test
    public void favouriteToggleIsSavedAndSurvivesARestart() {
        openSongs();
        // Toggling row 3 on shows the add message and sets the flag in the saved list at the same
        // index.
        row(activity, 3).findViewById(R.id.btn_fav).performClick();
        assertEquals(activity.getString(R.string.add_music_to_favorite_message), ShadowToast.getTextOfLatestToast());
        assertTrue(Prefs.getList("JcAudiosList").get(3).isFavorite());

        // After a relaunch, the favourites list is rebuilt from the saved flags and holds the very
        // instance of song 3.
        relaunchWithFavourites();
        assertEquals(1, AppContents.getFavoriteAudiosList().size());
        assertSame(song(3), AppContents.getFavoriteAudiosList().get(0));

        openSongs();
        // A second toggle on the same row clears it from both the saved list and the favourites.
        row(activity, 3).findViewById(R.id.btn_fav).performClick();
        assertEquals(activity.getString(R.string.remove_music_from_favorite_message), ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getList("JcAudiosList").get(3).isFavorite());
        assertTrue(AppContents.getFavoriteAudiosList().isEmpty());
    }

    @Test
    public void favouriteInAFilteredListMarksThatSongOnly() {
        openSongs();
        // The paths are kept to prove that favouriting from a filtered view leaves the saved order
        // unchanged.
        List<String> paths = new ArrayList<>();
        for (JcAudio audio : Prefs.getList("JcAudiosList")) paths.add(audio.getPath());
        EditText search = activity.findViewById(R.id.editTextSearch);
        search.setText("حب");
        idle();
        // Row 1 of the filtered list is song 8 of the full list. The row position must be mapped
        // back, so only saved index 8 turns favourite.
        row(activity, 1).findViewById(R.id.btn_fav).performClick();

        List<JcAudio> saved = Prefs.getList("JcAudiosList");
        List<String> savedPaths = new ArrayList<>();
        for (JcAudio audio : saved) savedPaths.add(audio.getPath());
        assertEquals(paths, savedPaths);
        for (int i = 0; i < saved.size(); i++) assertEquals(i == 8, saved.get(i).isFavorite());
    }

    @Test
    public void searchFiltersTitlesAndCloseRestoresTheList() {
        openSongs();
        // Opening search shows the field and hides the title bar.
        activity.findViewById(R.id.ImageViewSearch).performClick();
        EditText search = activity.findViewById(R.id.editTextSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textNameBar).getVisibility());

        search.setText("دنيا");
        assertEquals(2, rowCount(activity));

        search.setText("عسل");
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(search, 0);
        // The search action keeps the two matching rows and hides the soft keyboard shown just
        // before.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, rowCount(activity));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Close clears the query, restores all 42 rows, hides the field and brings back the search
        // icon.
        activity.findViewById(R.id.ImageViewClose).performClick();
        assertEquals(42, rowCount(activity));
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageViewSearch).getVisibility());
    }

    @Test
    public void backContinueKeepsPlayingWithANotification() {
        openSongs();
        // Back opens a dialog instead of leaving at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Continue finishes the screen but keeps song 0 playing, with a notification titled after
        // it.
        dialog.findViewById(R.id.continueLis).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(player.isPlaying());
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(song(0).getTitle(), shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        activity = open(R.id.buttonSongs, PlayerActivity.class);
        activity.onBackPressed();
        // Stop finishes the screen, ends playback and removes the notification.
        ShadowDialog.getLatestDialog().findViewById(R.id.stopLis).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void shortFocusLossPausesAndGainResumes() {
        openSongs();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener is taken from the last audio-focus request the screen made.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audioManager).getLastAudioFocusRequest().listener;
        // A transient loss pauses playback, and regaining focus resumes the same player.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isPlaying());
    }

    @Test
    public void aBrokenSongIsDroppedAndTheNextPlays() {
        // Raw resource 0 gives a song that cannot play, and inserting it at the head makes it the
        // first to start.
        JcAudio broken = JcAudio.createFromRaw("broken", 0);
        AppContents.getJcAudioList().add(0, broken);
        // The song that follows the broken entry, taken before opening drops that entry.
        JcAudio first = song(1);
        openSongs();
        // The toast shows the broken song's path, "0", before the error text. The entry is then
        // removed, and the following song plays.
        assertEquals("0" + activity.getString(R.string.error_sms), ShadowToast.getTextOfLatestToast());
        assertFalse(AppContents.getJcAudioList().contains(broken));
        assertSame(first, player.getCurrentAudio());
        assertTrue(player.isPlaying());
    }
}
