/*
 * Holds fixed preference keys, URL prefixes and one timing value shared across the app; both store
 * URLs end in an empty id parameter, so a value must be appended to form a full link.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils;

public class Constants {
    public static final String JC_AUDIOS_LIST = "JcAudiosList";
    public static final String IS_FIRST_TIME_OR_NOT = "first";
    public static final String OUR_APPS_URL = "https://play.google.com/store/apps/developer?id=";
    public static final String PRIVACY_POLICY_URL = "https://privacy-policy.example/";
    public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * 3000 milliseconds, or three seconds.
     */
    public static final long INTERSTITIAL_LENGTH_MILLISECONDS = 3000;
}
