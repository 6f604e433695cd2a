/*
 * Sets up app-wide state when the process starts. Preferences and the app-open ad manager are
 * created first. A stored flag then chooses between building and saving a fresh song list and
 * loading the saved one into AppContents. On the loading path, songs marked favorite are copied
 * into AppContents.favoriteAudiosList in the background, so that list can still be filling after
 * onCreate returns.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.ui.myApp;

import android.app.Application;
import android.util.Log;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.AppContents;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Constants;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.Prefs;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils.ads.AppOpenManagerAds;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first because every later step in onCreate reads or writes through Prefs.
        Prefs.init(this);
        new AppOpenManagerAds(this);

        AppContents.isFirstTime = Prefs.getFirstTime(Constants.IS_FIRST_TIME_OR_NOT);
        // A false flag takes this branch: the flag is written as true and the built list is saved,
        // so a later launch that reads both back loads the saved list instead.
        if (!AppContents.isFirstTime) {
            Prefs.setFirstTime(Constants.IS_FIRST_TIME_OR_NOT, true);
            AppContents.createJcAudiosList();
            Prefs.setList(Constants.JC_AUDIOS_LIST, AppContents.getJcAudioList());
        } else {
            AppContents.jcAudioList = Prefs.getList(Constants.JC_AUDIOS_LIST);
            getFavouritesList(AppContents.jcAudioList);
        }
    }

    private void getFavouritesList(List<JcAudio> jcAudioList) {
        // Songs are emitted on the io scheduler, but each onNext runs on the main thread, so every
        // add to the shared favorites list happens there; errors are only logged.
        Observable.fromIterable(jcAudioList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<JcAudio>() {
            @Override
            public void onNext(JcAudio jcAudio) {
                if (jcAudio.isFavorite()) AppContents.favoriteAudiosList.add(jcAudio);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("RX", "onError: " + e.getLocalizedMessage());

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
