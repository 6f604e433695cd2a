/*
 * Shared setup and helpers for the app's Robolectric tests. Every song plays as a short fake tone,
 * background Rx work runs at once on the calling thread, and the static song lists in AppContents
 * are emptied after each test. open goes through the launcher to a screen and remembers its player
 * bar. relaunchWithFavourites rewrites the saved catalogue and reruns MyApp. The remaining helpers
 * drain the main looper, reach list rows and count ads from the log.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.view.JcPlayerView;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.main.MainActivity;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.myApp.MyApp;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric creates MyApp before each test; the screens are opened from the launcher as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The player view of the screen that open() opened last.
     */
    protected JcPlayerView player;

    @Before
    public void setUpPlayer() {
        // Every song is a one-second tone to the media player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With the trampoline, work subscribed on Schedulers.io() finishes before the call
        // returns, so tests need no waiting.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetAppContents() {
        // These lists are static and would otherwise carry songs from one test into the next.
        AppContents.jcAudioList = new ArrayList<>();
        AppContents.favoriteAudiosList = new ArrayList<>();
        RxJavaPlugins.reset();
    }

    protected <T extends Activity> T open(int launcherButton, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This idle lets the launcher finish its posted work before the click. The one after the
        // screen's setup does the same for the new screen before the test looks at it.
        idle();
        main.findViewById(launcherButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        // Found by the jcplayer id, so it is null on a screen without a player bar.
        player = activity.findViewById(R.id.jcplayer);
        return activity;
    }

    protected static JcAudio song(int index) {
        return AppContents.getJcAudioList().get(index);
    }

    /**
     * A later launch of the app: the saved catalogue with these songs marked, MyApp started again.
     */
    protected static void relaunchWithFavourites(int... indexes) {
        List<JcAudio> saved = Prefs.getList("JcAudiosList");
        for (int index : indexes) saved.get(index).setFavorite(true);
        Prefs.setList("JcAudiosList", saved);
        // Emptying the lists makes onCreate rebuild them from the rewritten Prefs, as on a fresh
        // launch, while the same application object is reused.
        AppContents.jcAudioList = new ArrayList<>();
        AppContents.favoriteAudiosList = new ArrayList<>();
        ((MyApp) RuntimeEnvironment.getApplication()).onCreate();
        idle();
    }

    protected static void idle() {
        // idle runs only tasks due now. idleFor also advances the looper clock: 1000 ms lets a
        // one-second song reach its end.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewMusicId);
        // The row must be laid out; rows outside the visible part have no view holder here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rowCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerViewMusicId)).getAdapter().getItemCount();
    }

    protected static long adsShown(String kind) {
        // Counts log lines tagged Ads that start with the kind followed by " shown":
        // adsShown("InterstitialAd") matches "InterstitialAd shown" entries.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(kind + " shown")).count();
    }
}
