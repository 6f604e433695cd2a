/*
 * Checks what MyApp leaves behind when the app starts. A first launch builds and saves the 42-song
 * catalogue with no favourites. A later launch reloads the saved catalogue with its marked
 * favourites. The launcher's two buttons open the songs and favourites screens.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.favorite.FavoriteActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.main.MainActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player.PlayerActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AppStartTest extends AppTestBase {

    @Test
    public void firstLaunchBuildsAndSavesTheCatalogue() {
        assertEquals(42, AppContents.getJcAudioList().size());
        assertTrue(Prefs.getFirstTime("first"));
        List<JcAudio> saved = Prefs.getList("JcAudiosList");
        assertEquals(42, saved.size());
        // Index 41 is the 42nd song, whose saved path is its raw resource id written as text.
        assertEquals(String.valueOf(R.raw.song42), saved.get(41).getPath());
        assertTrue(AppContents.getFavoriteAudiosList().isEmpty());
    }

    @Test
    public void laterLaunchReloadsTheSavedCatalogueAndItsFavourites() {
        relaunchWithFavourites(4);

        assertEquals(42, AppContents.getJcAudioList().size());
        assertEquals(1, AppContents.getFavoriteAudiosList().size());
        // assertSame shows the favourite is the catalogue's own object, so marking or unmarking it
        // shows in both lists.
        assertSame(AppContents.getJcAudioList().get(4), AppContents.getFavoriteAudiosList().get(0));
    }

    @Test
    public void launcherOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The output lists each visible text of the launcher, one per line in brackets.
        printTexts(main.getWindow().getDecorView());
        main.findViewById(R.id.buttonSongs).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // favourites intent.
        assertEquals(PlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.buttonFavorites).performClick();
        assertEquals(FavoriteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Prints what the launcher screen shows: README's start command.
     */
    private static void printTexts(View view) {
        // Hidden text views are not printed, but the walk still descends into every group.
        if (view instanceof TextView && view.isShown()) System.out.println("[" + ((TextView) view).getText() + "]");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
