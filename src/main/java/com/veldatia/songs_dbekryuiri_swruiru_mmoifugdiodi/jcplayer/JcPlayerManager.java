/*
 * Wraps one MediaPlayer at a time around a playlist of JcAudio, and initPlaylist must run before
 * anything else. playAudio releases any earlier player, builds a new one, points it at the audio's
 * raw resource, asset, file or URL, and prepares it asynchronously. Once preparation finishes the
 * player starts, and on completion it calls next(), so a playlist plays through to its last song.
 * Every state report first runs the onStateChanged hook and then the matching listener callback.
 * The current audio, together with the index it last held, lets next and previous keep their place
 * even after that audio is removed.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.JcStatus;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.JcStatus.PlayState;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioAssetsInvalidException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioFilePathInvalidException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioListNullPointerException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioRawInvalidException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.AudioUrlInvalidException;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.general.errors.OnInvalidPathListener;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * The app's one player: it outlives the screens, and the screen that last gave it a playlist takes it
 * over, so only one song plays at a time.
 */
public class JcPlayerManager {
    /**
     * createNotification and kill use the same notification id, so kill removes exactly the
     * notification posted here.
     */
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1;
    private static JcPlayerManager instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    private List<JcAudio> playlist;
    private JcAudio currentAudio;
    /**
     * Index of the current audio when it was last found in the playlist, so that next and previous
     * still know where they are once it has been removed.
     */
    private int currentIndex;
    /**
     * Both fields are replaced on each initPlaylist, so reports about a song an earlier screen
     * started go to the newest screen.
     */
    private JcPlayerManagerListener listener;
    private Runnable onStateChanged;

    private JcPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * One player per application: a new application (a new process) gets a new one.
     */
    public static JcPlayerManager getInstance(Context context) {
        // Screens pass their activity. Keeping only the application context stops the manager from
        // holding on to a finished activity.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new JcPlayerManager(app);
        return instance;
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener, Runnable onStateChanged) {
        // A null or empty list is refused before any field changes, so the previous playlist and
        // listener stay in place.
        if (playlist == null || playlist.isEmpty()) throw new AudioListNullPointerException();
        // Positions are rewritten on every call. An audio at index 7 in one list and index 2 in
        // another ends up with 2 if the second list is passed last.
        for (int i = 0; i < playlist.size(); i++) playlist.get(i).setPosition(i);
        this.playlist = playlist;
        this.listener = listener;
        this.onStateChanged = onStateChanged;
    }

    public List<JcAudio> getPlaylist() {
        return playlist;
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playAudio(JcAudio audio) {
        // Releasing first stops whatever the old player was doing, so at most one MediaPlayer
        // exists at a time.
        release();
        currentAudio = audio;
        // Gives -1 when the audio is not in the playlist, and then next finds -1 + nothing:
        // playAt(-1) and previous's playAt(-2) both do nothing.
        currentIndex = playlist.indexOf(audio);
        mediaPlayer = new MediaPlayer();
        // The prepared report goes out before start, so the bar it refreshes still shows the play
        // icon. The second report comes after start and shows pause.
        mediaPlayer.setOnPreparedListener(mp -> {
            report(() -> listener.onPreparedAudio(status(PlayState.PLAY)));
            start();
            report(() -> listener.onPlaying(status(PlayState.PLAY)));
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // After the last song, next() finds no following index, so playback simply ends.
            report(() -> listener.onCompletedAudio());
            next();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, which keeps MediaPlayer from calling the
            // completion listener, so an error does not skip to the next song. This path bypasses
            // report, so the bar is not refreshed.
            listener.onJcpError(new IOException("Media player error " + what + " (" + extra + ") on " + audio.getTitle()));
            return true;
        });
        try {
            // The four path exceptions are thrown before prepareAsync runs. A URL that parses but
            // cannot be reached fails later, through the error listener.
            setDataSource(audio);
            mediaPlayer.prepareAsync();
        } catch (AudioRawInvalidException | AudioAssetsInvalidException | AudioFilePathInvalidException
                 | AudioUrlInvalidException e) {
            // The half-built player is released before the listener hears of the failure, so
            // isPlaying is false during the callback.
            release();
            // A listener that also implements OnInvalidPathListener receives the audio itself; any
            // other listener receives the exception.
            if (listener instanceof OnInvalidPathListener) ((OnInvalidPathListener) listener).onPathError(audio);
            else listener.onJcpError(e);
        } catch (IOException | RuntimeException e) {
            release();
            listener.onJcpError(e);
        }
    }

    private void setDataSource(JcAudio audio) throws IOException, AudioRawInvalidException,
            AudioAssetsInvalidException, AudioFilePathInvalidException {
        String path = audio.getPath();
        switch (audio.getOrigin()) {
            case RAW:
                AssetFileDescriptor raw;
                try {
                    // RAW paths hold the resource id as decimal text: "42" parses to id 42. Text
                    // that is not a number and an unknown id both become AudioRawInvalidException.
                    raw = context.getResources().openRawResourceFd(Integer.parseInt(path));
                } catch (Resources.NotFoundException | NumberFormatException e) {
                    throw new AudioRawInvalidException(path);
                }
                setDataSource(raw);
                break;
            case ASSETS:
                AssetFileDescriptor asset;
                try {
                    asset = context.getAssets().openFd(path);
                } catch (IOException e) {
                    throw new AudioAssetsInvalidException(path);
                }
                setDataSource(asset);
                break;
            case FILE_PATH:
                // Only a regular file passes this check; directories and missing paths are
                // rejected before the player sees them.
                if (!new File(path).isFile()) throw new AudioFilePathInvalidException(path);
                mediaPlayer.setDataSource(path);
                break;
            case URL:
                try {
                    // The URL object is built only to check syntax and is then discarded; the
                    // player receives the original string.
                    new URL(path);
                } catch (MalformedURLException e) {
                    throw new AudioUrlInvalidException(path);
                }
                mediaPlayer.setDataSource(path);
                break;
        }
    }

    private void setDataSource(AssetFileDescriptor descriptor) throws IOException {
        // The descriptor is closed as soon as setDataSource returns, which MediaPlayer allows.
        // Offset and length select just this entry inside the packaged file.
        try (AssetFileDescriptor fd = descriptor) {
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    private void start() {
        // Audio focus is requested only when the listener implements OnAudioFocusChangeListener;
        // otherwise playback starts without asking.
        if (listener instanceof AudioManager.OnAudioFocusChangeListener) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) listener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.start();
    }

    public void pause() {
        // Does nothing when no player exists or it is not playing, including while the first song
        // is still preparing.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
        mediaPlayer.pause();
        report(() -> listener.onPaused(status(PlayState.PAUSE)));
    }

    public void continueAudio() {
        // Resumes only an existing, paused player. Before any playAudio, or after kill,
        // mediaPlayer is null and nothing happens.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) return;
        start();
        report(() -> listener.onContinueAudio(status(PlayState.PLAY)));
    }

    /**
     * Plays the audio after the current one; nothing past the end of the playlist.
     */
    public void next() {
        int index = playlist.indexOf(currentAudio);
        // If the current audio was removed, currentIndex already points at the song that slid into
        // its slot. With [A, B, C] playing B, removing B leaves [A, C], and next plays index 1,
        // which is C.
        playAt(index >= 0 ? index + 1 : currentIndex);
    }

    /**
     * Plays the audio before the current one; nothing before the start of the playlist.
     */
    public void previous() {
        int index = playlist.indexOf(currentAudio);
        // Same example: after B is removed, previous plays 1 - 1 = 0, which is A.
        playAt((index >= 0 ? index : currentIndex) - 1);
    }

    private void playAt(int index) {
        // Indexes past either end (-1 before the start, size after the end) are ignored.
        if (index >= 0 && index < playlist.size()) playAudio(playlist.get(index));
    }

    public void removeAudio(JcAudio audio) {
        // The current audio's index is saved before removal, because afterwards indexOf can no
        // longer find it.
        if (audio == currentAudio) currentIndex = playlist.indexOf(audio);
        // This is the list object handed to initPlaylist, so the caller's list loses the audio
        // too. Removing the current audio does not stop it playing.
        playlist.remove(audio);
    }

    /**
     * Stops and releases playback and removes the notification.
     */
    public void kill() {
        release();
        context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        report(() -> listener.onStopped(status(PlayState.STOP)));
    }

    private void release() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void createNotification(int iconResource) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists leaves a single channel. IMPORTANCE_LOW posts
        // without sound.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        // Posting again under the same id replaces the notification, so the title changes only
        // when this method is called again. Ongoing keeps the user from swiping it away.
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResource)
                .setContentTitle(currentAudio == null ? null : currentAudio.getTitle())
                .setOngoing(true)
                .build());
    }

    private JcStatus status(PlayState playState) {
        return new JcStatus(currentAudio, playState);
    }

    /**
     * The hook runs first, so the bar is already redrawn when the listener reacts.
     */
    private void report(Runnable callback) {
        if (onStateChanged != null) onStateChanged.run();
        callback.run();
    }
}
