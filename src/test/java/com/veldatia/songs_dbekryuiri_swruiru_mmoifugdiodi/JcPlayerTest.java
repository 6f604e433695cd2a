/*
 * Drives the player through the songs screen and checks its playlist rules. Previous and next hold
 * at the first and last of the 42 songs, an ended song moves on unless it is the last, and removal
 * keeps the following song reachable. A killed player stays silent. Errors are checked by the
 * toast each one leaves, and an empty playlist by the exception it throws.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.Origin;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioListNullPointerException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.player.PlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The player's rules, through the songs screen as its listener.
 */
public class JcPlayerTest extends AppTestBase {

    private PlayerActivity activity;

    private void openSongs() {
        activity = open(R.id.buttonSongs, PlayerActivity.class);
    }

    @Test
    public void previousAndNextStopAtTheEndsAndAnEndedSongPlaysTheNext() {
        openSongs();
        // On song 0, previous has nowhere to go, so song 0 stays current.
        player.findViewById(R.id.btnPrev).performClick();
        assertSame(song(0), player.getCurrentAudio());
        // Idling 1100 ms lets song 0 end, so the player moves on to song 1 and keeps playing.
        idleFor(1100);
        assertSame(song(1), player.getCurrentAudio());
        assertTrue(player.isPlaying());
        player.findViewById(R.id.btnPrev).performClick();
        idle();
        assertSame(song(0), player.getCurrentAudio());

        // Index 41 is the last of the 42 songs, so next keeps it current, and once it ends the
        // player stops on it.
        player.playAudio(song(41));
        idle();
        player.findViewById(R.id.btnNext).performClick();
        assertSame(song(41), player.getCurrentAudio());
        idleFor(1100);
        assertSame(song(41), player.getCurrentAudio());
        assertFalse(player.isPlaying());
    }

    @Test
    public void playPauseButtonPausesAndContinues() {
        openSongs();
        player.findViewById(R.id.btnPlay).performClick();
        assertFalse(player.isPlaying());
        player.findViewById(R.id.btnPlay).performClick();
        assertTrue(player.isPlaying());
    }

    @Test
    public void nextAfterRemovingTheCurrentSongPlaysTheOneThatFollowedIt() {
        openSongs();
        JcAudio following = song(1);
        // Song 0 is current when it is removed: the playlist drops from 42 to 41, yet next still
        // lands on song 1.
        player.removeAudio(song(0));
        player.next();
        idle();
        assertSame(following, player.getCurrentAudio());
        assertEquals(41, player.getMyPlaylist().size());
    }

    @Test
    public void pauseAfterKillDoesNothing() {
        openSongs();
        // After kill, pause followed by continueAudio must not start playback again.
        player.kill();
        player.pause();
        player.continueAudio();
        assertFalse(player.isPlaying());
    }

    @Test
    public void aMissingSourceOfEachOriginReachesOnPathError() {
        openSongs();
        // One missing source for each origin. Each failure shows a toast made of the path followed
        // by the error text.
        for (JcAudio missing : new JcAudio[]{new JcAudio("a", "no/such.ogg", Origin.ASSETS),
                new JcAudio("f", "/no/such.ogg", Origin.FILE_PATH), new JcAudio("u", "no url", Origin.URL)}) {
            player.playAudio(missing);
            assertEquals(missing.getPath() + activity.getString(R.string.error_sms), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aMediaPlayerFailureReachesOnJcpError() {
        // Every source gets a 1000 ms track that raises error what=1, extra=2 at 500 ms. Idling
        // 600 ms passes that point, and the toast begins with both codes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
            info.scheduleErrorAtOffset(500, 1, 2);
            return info;
        });
        openSongs();
        idleFor(600);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Media player error 1 (2)"));
    }

    @Test
    public void anEmptyPlaylistIsRefused() {
        openSongs();
        // An empty list is refused with the same exception as a null one.
        assertThrows(AudioListNullPointerException.class, () -> player.initPlaylist(new ArrayList<>(), activity));
    }
}
