/*
 * Holds the app's in-memory song catalogue and favourites as static lists shared by every caller.
 * createJcAudiosList fills jcAudioList with forty-two entries, each pairing a display title with a
 * raw audio resource. The getters hand out the same list objects, not copies, so a change one
 * caller makes is seen everywhere. Nothing here is persisted, but Prefs can serialize such a list
 * to storage.
 */
package com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.utils;

import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.R;
import com.veldatia.songs_dbekryuiri_swruiru_mmoifugdiodi.jcplayer.model.JcAudio;

import java.util.ArrayList;
import java.util.List;

public class AppContents {

    /**
     * Starts empty and nothing in this class adds to it, so its contents come only from callers
     * that mutate the returned list or reassign this public field.
     */
    public static List<JcAudio> favoriteAudiosList = new ArrayList<>();

    public static List<JcAudio> getFavoriteAudiosList() {
        return favoriteAudiosList;
    }

    public static List<JcAudio> jcAudioList = new ArrayList<>();
    /**
     * Public static flag that stays false until some caller assigns it; this class never reads or
     * writes it.
     */
    public static boolean isFirstTime;

    /**
     * Appends without clearing first, so each call adds another forty-two entries: calling it
     * twice leaves 84, with every title repeated. Order in the list follows the calls below, so
     * index 0 is song1 and index 41 is song42.
     */
    public static void createJcAudiosList() {

        // Each title string is passed exactly as written, leading and trailing spaces included,
        // together with one raw resource id.
        jcAudioList.add(JcAudio.createFromRaw("  _ طفو النور لو شفتو محبوبي", R.raw.song1));
        jcAudioList.add(JcAudio.createFromRaw("   اقتحامية __ تلوك تلوك _ اشرب واستانس 2020", R.raw.song2));
        jcAudioList.add(JcAudio.createFromRaw(" - حماسيه", R.raw.song3));
        jcAudioList.add(JcAudio.createFromRaw(" لاتجينا بتاهو -  مبروك", R.raw.song4));
        jcAudioList.add(JcAudio.createFromRaw("   معربا   يا عسكري يا جندي فادي اليونس", R.raw.song5));
        jcAudioList.add(JcAudio.createFromRaw("  -اكثر شي_", R.raw.song6));
        jcAudioList.add(JcAudio.createFromRaw("  الشفايف وردية()زمر ريمكس", R.raw.song7));
        jcAudioList.add(JcAudio.createFromRaw("  -ام عيون السود ", R.raw.song8));
        jcAudioList.add(JcAudio.createFromRaw(" اني احبك وانت تحبني - احمد ابراهيم  ", R.raw.song9));
        jcAudioList.add(JcAudio.createFromRaw(" -اني بحب البنات مثل", R.raw.song10));
        jcAudioList.add(JcAudio.createFromRaw(" اهلي واهلك جيران - ", R.raw.song11));
        jcAudioList.add(JcAudio.createFromRaw(" 02-بعد غيابك  ", R.raw.song12));
        jcAudioList.add(JcAudio.createFromRaw("  -بهاء اليوسف   دبكة نار", R.raw.song13));
        jcAudioList.add(JcAudio.createFromRaw(" جتني مشيل", R.raw.song14));
        jcAudioList.add(JcAudio.createFromRaw(" 02-جديد  اغنية يا بياع البنات ", R.raw.song15));
        jcAudioList.add(JcAudio.createFromRaw(" حب البنات ", R.raw.song16));
        jcAudioList.add(JcAudio.createFromRaw(" انت احلاهم ", R.raw.song17));
        jcAudioList.add(JcAudio.createFromRaw("  -حط الويسكي بالكاسه    ", R.raw.song18));
        jcAudioList.add(JcAudio.createFromRaw(" 0 -حماسيه_ دبكه عطشان شوف عيونو", R.raw.song19));
        jcAudioList.add(JcAudio.createFromRaw(" -دبكة مطلوبه _ مابي فراق _ حصري", R.raw.song20));
        jcAudioList.add(JcAudio.createFromRaw(" 02-راحت غلاتك ", R.raw.song21));
        jcAudioList.add(JcAudio.createFromRaw(" 02-ركبني السوناتا  حماسية طرب الطرب", R.raw.song22));
        jcAudioList.add(JcAudio.createFromRaw("02-زوري - اجمل زمارات", R.raw.song23));
        jcAudioList.add(JcAudio.createFromRaw(" 02-زوري نار- زمارات حماسيه", R.raw.song24));
        jcAudioList.add(JcAudio.createFromRaw("ر", R.raw.song25));
        jcAudioList.add(JcAudio.createFromRaw("02-طالع جيل جديد يا", R.raw.song26));
        jcAudioList.add(JcAudio.createFromRaw("02-عسل مخلوط بدمك - ", R.raw.song27));
        jcAudioList.add(JcAudio.createFromRaw("02-عسل مخلوط بدمك - ", R.raw.song28));
        jcAudioList.add(JcAudio.createFromRaw("-02-قربانو قربانو", R.raw.song29));
        jcAudioList.add(JcAudio.createFromRaw("02-قلبي يحب المتزوج  هبه مسعود _ __معربا", R.raw.song30));
        jcAudioList.add(JcAudio.createFromRaw("02-كل بوسه تجيك الدوخة", R.raw.song31));
        jcAudioList.add(JcAudio.createFromRaw("02-لا تسألني شقد أحبك ", R.raw.song32));
        jcAudioList.add(JcAudio.createFromRaw("02-لا تضربني بالخنجر", R.raw.song33));
        jcAudioList.add(JcAudio.createFromRaw("02-لقعد حارس ", R.raw.song34));
        jcAudioList.add(JcAudio.createFromRaw("02-ليش حبيتك رامي الفيصل ", R.raw.song35));
        jcAudioList.add(JcAudio.createFromRaw("02-من اول نظرة دوختينا ياساره ", R.raw.song36));
        jcAudioList.add(JcAudio.createFromRaw("02-من يوم الله أخلقنا كبار", R.raw.song37));
        jcAudioList.add(JcAudio.createFromRaw("02-نظرات عيونه  2021 ", R.raw.song38));
        jcAudioList.add(JcAudio.createFromRaw("02-هات ايدك ودليني", R.raw.song39));
        jcAudioList.add(JcAudio.createFromRaw("02-يا دنيا غداره", R.raw.song40));
        jcAudioList.add(JcAudio.createFromRaw("02-يا دنيا غدار", R.raw.song41));
        jcAudioList.add(JcAudio.createFromRaw("02-يا فاطمة (اغاني ) اغاني", R.raw.song42));


    }

    /**
     * Returns the live static list, so adding to or removing from the result changes the catalogue
     * for every other caller.
     */
    public static List<JcAudio> getJcAudioList() {
        return jcAudioList;
    }

}
