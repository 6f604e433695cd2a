/*
 * Drives the favourites screen through the launcher, with favourites marked by
 * relaunchWithFavourites. It covers the empty-state placeholder, the list and its auto-played
 * first song, tap selection, an interstitial on every third tap, search, deletion that also clears
 * the saved flag, and stopping playback on leaving.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.favorite.FavoriteActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavoriteActivityTest extends AppTestBase {

    private FavoriteActivity activity;

    private void openFavourites() {
        activity = open(R.id.buttonFavorites, FavoriteActivity.class);
    }

    private JcAudio favourite(int index) {
        // Indexes the favourites list in its own order, not by catalogue index.
        return AppContents.getFavoriteAudiosList().get(index);
    }

    @Test
    public void withoutFavouritesShowsThePlaceholderAndLeavesAtOnce() {
        openFavourites();
        String none = activity.getString(R.string.no_music_in_favorite_message);
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noFile).getVisibility());
        assertEquals(View.GONE, player.getVisibility());
        // The toast from opening is cleared, so the next check proves the search tap raised its
        // own toast.
        ShadowToast.reset();
        activity.findViewById(R.id.ImageViewSearch).performClick();
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.editTextSearch).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With nothing to play, leaving shows no stop dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsFavouritesPlaysTheFirstThenATappedRow() {
        relaunchWithFavourites(2, 5, 7);
        openFavourites();
        assertEquals(3, rowCount(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.noFile).getVisibility());
        assertSame(favourite(0), player.getCurrentAudio());
        assertTrue(player.isPlaying());

        row(activity, 2).performClick();
        idle();
        // Row 2 is the third favourite, catalogue song 7, because favourites 2, 5 and 7 are listed
        // in catalogue order.
        assertSame(AppContents.getJcAudioList().get(7), player.getCurrentAudio());
        // The tapped row is redrawn with the selected background drawable.
        assertEquals(R.drawable.audio_item_bg_selected, shadowOf(row(activity, 2).getBackground()).getCreatedFromResId());
    }

    @Test
    public void everyThirdTapShowsAnInterstitial() {
        relaunchWithFavourites(0, 1);
        openFavourites();
        row(activity, 1).performClick();
        row(activity, 0).performClick();
        // The first two taps show nothing and the third shows the first ad, whichever rows are
        // tapped.
        assertEquals(0, adsShown("InterstitialAd"));
        row(activity, 1).performClick();
        assertEquals(1, adsShown("InterstitialAd"));
    }

    @Test
    public void searchFiltersFavourites() {
        relaunchWithFavourites(26, 27, 39);
        openFavourites();
        activity.findViewById(R.id.ImageViewSearch).performClick();
        EditText search = activity.findViewById(R.id.editTextSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("عسل");
        // The query matches two of the three titles, and closing the search brings back all three.
        assertEquals(2, rowCount(activity));
        activity.findViewById(R.id.ImageViewClose).performClick();
        assertEquals(3, rowCount(activity));
    }

    @Test
    public void deleteClearsTheSavedFlagAndTheLastStopsAndHidesThePlayer() {
        relaunchWithFavourites(3, 9);
        openFavourites();
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(1, rowCount(activity));
        // Deleting song 3 clears its flag both in memory and in the saved catalogue, while song 9
        // stays marked and playback goes on.
        assertFalse(AppContents.getJcAudioList().get(3).isFavorite());
        assertFalse(Prefs.getList("JcAudiosList").get(3).isFavorite());
        assertTrue(Prefs.getList("JcAudiosList").get(9).isFavorite());
        assertTrue(player.isPlaying());

        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        // Removing the last favourite stops playback at once, with no idle needed, and swaps the
        // player bar for the placeholder.
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, player.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noFile).getVisibility());
    }

    @Test
    public void backStopEndsPlayback() {
        relaunchWithFavourites(1);
        openFavourites();
        activity.onBackPressed();
        // Pressing back with a song playing opens a dialog, and its stopLis button both finishes
        // the screen and stops the player.
        ShadowDialog.getLatestDialog().findViewById(R.id.stopLis).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(player.isPlaying());
    }
}
