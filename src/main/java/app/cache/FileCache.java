/*
 * Stores one payload in data and reads it according to the final type fixed at construction, so
 * each instance plays a single role. The roles are a consent-source map with a compact string
 * form, a ContentInfo builder, a list of trims applied to a Path, a toolbar menu handler for a
 * quiz activity, and a folder of cached animation files. Constructors set type and usually data,
 * and each role's methods then cast data to the class they need. For the file cache,
 * findCachedFile and writeToCache build names with cacheFileName and locate the folder with
 * getNetworkCacheDir. A static ad-loading entry point does not use any instance state.
 */
package app.cache;

import androidx.core.util.Preconditions;

import app.quiz.handlers.MultiTaskHandler;
import app.quiz.listeners.MenuActionHandler;

import com.airbnb.lottie.animation.content.TrimPathContent;

import model.Entry;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.play_billing.M0_2;

import util.ViewUtils;

import consent.ConsentSource;
import consent.ConsentType;

import androidx.appcompat.widget.Toolbar;

import content.ContentBuilder;
import content.ContentPayload;


import com.airbnb.lottie.utils.Utils;

import executors.BackgroundExecutors;

import ads.AdLoadRequest;

import adcallbacks.OpenAdCallback;

import tasks.AdLoadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mz.co.dlg.kidsquiz.Quiz10Activity;
import mz.co.dlg.kidsquiz.Quiz12Activity;
import mz.co.dlg.kidsquiz.Quiz14Activity;
import mz.co.dlg.kidsquiz.Quiz16Activity;
import mz.co.dlg.kidsquiz.Quiz18Activity;
import mz.co.dlg.kidsquiz.Quiz1Activity;
import mz.co.dlg.kidsquiz.Quiz21Activity;
import mz.co.dlg.kidsquiz.Quiz23Activity;
import mz.co.dlg.kidsquiz.Quiz25Activity;
import mz.co.dlg.kidsquiz.Quiz28Activity;
import mz.co.dlg.kidsquiz.Quiz3Activity;
import mz.co.dlg.kidsquiz.Quiz6Activity;
import mz.co.dlg.kidsquiz.Quiz8Activity;
import mz.co.dlg.kidsquiz.R;

import strings.StringUtils;

import config.AdsConfig;

import util.GameUtils;

/**
 * One class serves many roles, chosen by type. Type 29 holds an EnumMap of ConsentType to
 * ConsentSource. Type 17 holds a ContentInfo.Builder. Type 19 holds an ArrayList of TrimPathContent.
 * Type 25 holds an M0_2. Types 4 to 15 and the default hold a quiz activity for menu clicks. The
 * cache methods expect a MultiTaskHandler. No method checks type before casting data, so calling a
 * method meant for another type throws ClassCastException.
 */
public final class FileCache implements Toolbar.OnMenuItemClickListener, ContentBuilder {

    /**
     * Fixed for the instance's whole life. The switches in the int constructor, toString and
     * onMenuItemClick branch on it, and every role method's cast of data assumes type and data
     * were paired to match.
     */
    public final int type;
    /**
     * Holds the payload, whose class depends on type. The int constructor leaves it null for every
     * type except 18, 19 and 29. Because the field is public and not final, it can be replaced
     * after construction, but the new object must match what that type's methods cast to, or the
     * next call throws ClassCastException.
     */
    public Object data;

    /**
     * Gives the container-backed types an empty container. Any other type number leaves data null
     * until someone assigns it, so that type's methods throw NullPointerException before then.
     */
    public FileCache(int type) {
        this.type = type;
        switch (type) {
            // Type 18 gets a CopyOnWriteArrayList. Its iterators work on a snapshot, so iterating
            // never throws ConcurrentModificationException while another thread adds entries.
            case 18:
                data = new CopyOnWriteArrayList();
                new HashMap();
                break;
            // Type 19 starts with an empty ArrayList, which addToPath walks. Callers fill it with
            // TrimPathContent entries, and addToPath tolerates null entries.
            case 19:
                data = new ArrayList();
                break;
            // An empty EnumMap keyed by ConsentType. This is the same state that parse returns
            // when it rejects a string, and toString writes every key that is missing from the map
            // as UNSET.
            case 29:
                data = new EnumMap(ConsentType.class);
            default:
                break;
        }
    }

    /**
     * Copies the entries into a fresh EnumMap instead of keeping the caller's map, so later
     * changes on either side do not reach the other. Every key must be a ConsentType, or EnumMap's
     * type check makes putAll throw ClassCastException.
     */
    public FileCache(EnumMap enumMap) {
        this.type = 29;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.data = enumMap2;
        enumMap2.putAll(enumMap);
    }

    /**
     * Type 17 starts a ContentInfo builder from the clip and the int that the builder takes as its
     * source. setFlags, setLinkUri and setExtras then adjust this builder, and build produces the
     * result.
     */
    public FileCache(ClipData clipData, int i) {
        this.type = 17;
        this.data = new ContentInfo.Builder(clipData, i);
    }

    /**
     * Turns a cache key into a file name in three steps. First it strips characters outside the
     * word class. Next, a key still longer than the length budget is replaced by its MD5 hex
     * digest. Last, it joins the lottie_cache_ prefix, the key and a suffix built from the
     * format's extension, with ".temp" added when isTemp is true. The same key, format and flag
     * give the same name every time, so callers can rebuild a name without any stored index.
     */
    public static String cacheFileName(String str, CacheFormat fileExtension, boolean isTemp) {
        String str2;
        // The temporary and final names differ only in this suffix. Because findCachedFile asks
        // only for non-temp names, a file saved under its temporary name is never matched by a
        // lookup.
        if (isTemp) {
            str2 = StringUtils.concat(".temp", fileExtension.extension);
        } else {
            str2 = fileExtension.extension;
        }
        // The pattern removes every run of characters outside letters, digits and underscore, so
        // slashes, dots, colons and query characters vanish. For example, "a/b.c?d" becomes
        // "abcd". Two keys that differ only in such characters therefore map to the same name.
        String replaceAll = str.replaceAll("\\W+", "");
        // Sets the room left for the key: 242 minus the suffix length. With a 5-character suffix,
        // a key can keep up to 237 characters before it must be hashed.
        int length = 242 - str2.length();
        // Only keys over the budget are hashed. Shorter keys keep their readable, sanitized form
        // in the name.
        if (replaceAll.length() > length) {
            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException unused) {
                replaceAll = replaceAll.substring(0, length);
                return ViewUtils.concat("lottie_cache_", replaceAll, str2);
            }
            // With Java's default regex flags, the word class covers only ASCII letters, digits
            // and underscore, so by this point the string holds only ASCII. Its bytes are
            // therefore the same in any common default charset.
            byte[] digest = messageDigest.digest(replaceAll.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            int length2 = digest.length;
            // Each of the 16 digest bytes becomes two lowercase hex digits. %02x on a Byte prints
            // a negative byte as its unsigned value, so -1 gives "ff" and 10 gives "0a". The
            // result is always 32 characters, well inside the budget.
            for (int i = 0; i < length2; i++) {
                stringBuilder.append(String.format("%02x", new Object[]{Byte.valueOf(digest[i])}));
            }
            replaceAll = stringBuilder.toString();
        }
        return ViewUtils.concat("lottie_cache_", replaceAll, str2);
    }

    /**
     * Loads an ad through one of two paths. After A7.a(context) is called, both Boolean flags must
     * be true for the request to go to BackgroundExecutors.pool as an AdLoadTask, which runs off
     * the calling thread. Otherwise bc is built from the request's requestData, and c is called
     * with the callback on the current thread.
     */
    public static void loadAd(Context context, AdLoadRequest adRequest, OpenAdCallback appOpenAdLoadCallback) {
        A7.a(context);
        // The first test reads Y7.j.r() and the second looks up A7.ia in AdsConfig's flags map. A
        // null value makes the unboxing throw NullPointerException, and a non-Boolean value makes
        // the cast throw ClassCastException. The second lookup is skipped when the first is false.
        if (((Boolean) Y7.j.r()).booleanValue()
                && ((Boolean) AdsConfig.instance.flags.get(A7.ia)).booleanValue()) {
            // The task receives the same context, request and callback. Results reach the caller
            // only through the callback, since this method returns nothing on either path.
            BackgroundExecutors.pool.execute(new AdLoadTask(context, adRequest, appOpenAdLoadCallback));
        } else {
            new bc(context, adRequest.requestData).c(appOpenAdLoadCallback);
        }
    }

    // Decodes a string written by toString(): "1" followed by one source code per consent type.
    public static FileCache parse(String str) {
        // Collects the decoded entries. A string that fails the header check skips it entirely,
        // and the method returns a fresh empty consent map instead of throwing.
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // Accepts only strings that begin with '1', the marker toString writes first, and that
        // meet the length test against the number of consent types. Anything else falls through to
        // the empty-map return at the end.
        if (str.length() >= ConsentType.values().length && str.charAt(0) == '1') {
            // Index 0 holds the marker, so decoding starts at index 1 and advances one character
            // per consent type in enum declaration order. This is the same order toString writes
            // in, so with two types, index 1 decodes the first type and index 2 the second.
            int i = 1;
            for (ConsentType consentType : ConsentType.values()) {
                int i2 = i + 1;
                char charAt = str.charAt(i);
                // A character that matches no source's code decodes as UNSET instead of failing,
                // so an unrecognised character quietly means unset.
                ConsentSource source = ConsentSource.UNSET;
                for (ConsentSource candidate : ConsentSource.values()) {
                    // Compares against each source's code in declaration order and stops at the
                    // first match. If two sources shared a code, the earlier-declared one would
                    // win.
                    if (candidate.code == charAt) {
                        source = candidate;
                        break;
                    }
                }
                // Every consent type gets an entry here, so a decoded map never has missing keys.
                enumMap.put(consentType, source);
                i = i2;
            }
            // Goes through the EnumMap constructor, which copies this local map into the new
            // instance.
            return new FileCache(enumMap);
        }
        return new FileCache(29);
    }

    /**
     * Turns an integer status code into a ConsentSource and stores it for the given type. -30
     * gives TCF, -20 and 0 both give API, -10 gives MANIFEST and 30 gives INITIALIZATION. Every
     * other value, such as 10 or -5, stores UNSET. The write always happens, so an unrecognised
     * code replaces any source stored earlier for that type.
     */
    public void setStatusFromCode(ConsentType consentType, int i) {
        // UNSET is the default. The nested tests below replace it only for the five recognised
        // codes.
        Object obj = ConsentSource.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    obj = ConsentSource.MANIFEST;
                } else if (i != 0) {
                    if (i == 30) {
                        obj = ConsentSource.INITIALIZATION;
                    }
                } else {
                    obj = ConsentSource.API;
                }
            } else {
                obj = ConsentSource.API;
            }
        } else {
            obj = ConsentSource.TCF;
        }
        ((EnumMap) this.data).put(consentType, obj);
    }

    /**
     * Stores the source directly, replacing any earlier one. EnumMap accepts a null value here,
     * and toString later writes a null as UNSET's code.
     */
    public final void setState(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.data).put(consentType, source);
    }

    /**
     * Applies every visible trim in the type-19 list to the path, starting from the highest index
     * and moving down to index 0. When several trims are present, the one at the end of the list
     * is applied to the path first.
     */
    public final void addToPath(Path path) {
        ArrayList arrayList = (ArrayList) this.data;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            TrimPathContent trimContent = (TrimPathContent) arrayList.get(size);
            // Null entries and hidden trims are skipped, so a trim can be switched off without
            // being removed from the list.
            if (!(trimContent == null || trimContent.isHidden())) {
                // Start and end are divided by 100 and offset by 360 to turn them into fractions.
                // For example, start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25 before
                // they are passed on.
                Utils.applyTrimPathIfNeeded(path, trimContent.getStart().getValue() / 100.0f, trimContent.getEnd().getValue() / 100.0f, trimContent.getOffset().getValue() / 360.0f);
            }
        }
    }

    /**
     * For type 29, produces the string that parse reads back. Every other type falls back to
     * Object's default text.
     */
    public final String toString() {
        switch (this.type) {
            case 29:
                // The leading "1" is the marker parse checks before it decodes anything.
                StringBuilder stringBuilder = new StringBuilder("1");
                // Walks ConsentType in declaration order and writes one character per type, so
                // three types give a four-character string. Reordering or adding enum constants
                // changes the meaning of strings saved earlier.
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.data).get(consentType);
                    // Keys never set, or set to null through setState, are written as UNSET's
                    // code. This fills every position and keeps the length fixed.
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    stringBuilder.append(source.code);
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Handles a toolbar menu click for the quiz activity in data, with the activity class chosen
     * by type: 4 Quiz10, 5 Quiz12, 6 Quiz14, 7 Quiz16, 8 Quiz18, 9 Quiz1, 10 Quiz21, 11 Quiz23, 12
     * Quiz25, 13 Quiz28, 14 Quiz3, 15 Quiz6, and any other Quiz8. Every path returns true, so the
     * click counts as handled even for an item id that no branch tests.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Scratch values shared by the branches. oldCard gets the activity's current colour name,
        // used as the preference default, and newCard gets the next font name to save.
        String oldCard = "";
        String newCard = "";
        switch (this.type) {
            // Quiz10 handles only Voice and Card. It has no Font branch, so a Font click does
            // nothing and still returns true.
            case 4:
                // The Voice branches share one pattern. They write "1" under key_voice, the same
                // key in every type's Voice branch, but only when the activity's language is not
                // "es". For "es", the click changes nothing and shows no toast.
                if (item.getItemId() == R.id.Voice) {
                    Quiz10Activity quiz10Activity = (Quiz10Activity) this.data;
                    if (!quiz10Activity.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit = GameUtils.getPreferences(quiz10Activity.getApplicationContext()).edit();
                        edit.putString("key_voice", "1");
                        // commit writes synchronously, so the setting is on disk before the toast
                        // appears.
                        edit.commit();
                        ViewUtils.showToast(quiz10Activity.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz10Activity quiz10Activity2 = (Quiz10Activity) this.data;
                    // Card colours are read from and written to the private "application"
                    // preferences file, through the activity's own getSharedPreferences.
                    SharedPreferences sharedPreferences = quiz10Activity2.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // The activity's current colour is the fallback when no colour is stored yet,
                    // so the first click advances from whatever the activity is showing. If this
                    // fallback is null and no value is stored, the switch below throws
                    // NullPointerException.
                    oldCard = quiz10Activity2.cardColor;

                    // Quiz10 keeps its colour under themeColorNewQuiz10N, so each quiz with its
                    // own key cycles independently of the others.
                    String preference = sharedPreferences.getString("themeColorNewQuiz10N", oldCard);
                    SharedPreferences.Editor edit = quiz10Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    // Moves the stored colour one step around a fixed nine-name cycle: levander,
                    // vanila, aqua, white, purple, soft, lime, pink, green, then levander again. A
                    // name outside the cycle matches no case, so nothing is written and the colour
                    // stays as it was. Every type's Card branch uses this same cycle.
                    switch (preference) {
                        case "levander":
                            edit.putString("themeColorNewQuiz10N", "vanila");
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background. The activity's redraw call below therefore
                            // already sees the new name.
                            edit.apply();
                            break;
                        case "purple":
                            edit.putString("themeColorNewQuiz10N", "soft");
                            edit.apply();
                            break;
                        case "vanila":
                            edit.putString("themeColorNewQuiz10N", "aqua");
                            edit.apply();
                            break;
                        case "aqua":
                            edit.putString("themeColorNewQuiz10N", "white");
                            edit.apply();
                            break;
                        case "lime":
                            edit.putString("themeColorNewQuiz10N", "pink");
                            edit.apply();
                            break;
                        case "pink":
                            edit.putString("themeColorNewQuiz10N", "green");
                            edit.apply();
                            break;
                        case "soft":
                            edit.putString("themeColorNewQuiz10N", "lime");
                            edit.apply();
                            break;
                        case "green":
                            edit.putString("themeColorNewQuiz10N", "levander");
                            edit.apply();
                            break;
                        case "white":
                            edit.putString("themeColorNewQuiz10N", "purple");
                            edit.apply();
                            break;
                    }
                    // Runs after the switch whether or not a case matched, so when a colour was
                    // stored, the activity applies it in the same click.
                    quiz10Activity2.applyCardColors();
                    // Leaves the outer switch and reaches the final return true.
                    break;
                }
                return true;
            // Quiz12 handles Font, Voice and Card.
            case 5:
                // The Font branches share one pattern. They move the typeface around a six-name
                // cycle: comicsans, sassoonprimary, andika, mulish, gillsansinfant, muli, then
                // comicsans again. The activity is updated through its static method before the
                // new name is saved.
                if (item.getItemId() == R.id.Font) {
                    Quiz12Activity quiz12Activity = (Quiz12Activity) this.data;
                    final String preferred = quiz12Activity.getPreferredTypeface();
                    // A null typeface name throws NullPointerException here, before the switch is
                    // reached.
                    preferred.getClass();
                    switch (preferred) {
                        case "comicsans":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz12Activity.setQuestionFont(quiz12Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    // The chosen name is saved under key_preferred_typeface. Every type's Font
                    // branch writes this same key. Here it is written with commit, unlike the
                    // colour writes, which use apply.
                    SharedPreferences.Editor edit2 = GameUtils.getPreferences(quiz12Activity.getApplicationContext()).edit();
                    edit2.putString("key_preferred_typeface", newCard);
                    edit2.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz12Activity quiz12Activity2 = (Quiz12Activity) this.data;
                    // Same language test as the other Voice branches: nothing happens when the
                    // current language is "es".
                    if (!quiz12Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit3 = GameUtils.getPreferences(quiz12Activity2.getApplicationContext()).edit();
                        edit3.putString("key_voice", "1");
                        edit3.commit();
                        ViewUtils.showToast(quiz12Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz12Activity quiz12Activity3 = (Quiz12Activity) this.data;
                    SharedPreferences sharedPreferences2 = quiz12Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz12Activity3.cardColor;
                    // Quiz12's colour lives under themeColorNewQuiz12N, read and written with the
                    // same key so both sides stay in step.
                    String preference2 = sharedPreferences2.getString("themeColorNewQuiz12N", oldCard);
                    SharedPreferences.Editor edit4 = quiz12Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    // The same nine-name colour cycle as Quiz10. Only the preference key and the
                    // redraw method differ.
                    switch (preference2) {
                        case "levander":
                            edit4.putString("themeColorNewQuiz12N", "vanila");
                            edit4.apply();
                            break;
                        case "purple":
                            edit4.putString("themeColorNewQuiz12N", "soft");
                            edit4.apply();
                            break;
                        case "vanila":
                            edit4.putString("themeColorNewQuiz12N", "aqua");
                            edit4.apply();
                            break;
                        case "aqua":
                            edit4.putString("themeColorNewQuiz12N", "white");
                            edit4.apply();
                            break;
                        case "lime":
                            edit4.putString("themeColorNewQuiz12N", "pink");
                            edit4.apply();
                            break;
                        case "pink":
                            edit4.putString("themeColorNewQuiz12N", "green");
                            edit4.apply();
                            break;
                        case "soft":
                            edit4.putString("themeColorNewQuiz12N", "lime");
                            edit4.apply();
                            break;
                        case "green":
                            edit4.putString("themeColorNewQuiz12N", "levander");
                            edit4.apply();
                            break;
                        case "white":
                            edit4.putString("themeColorNewQuiz12N", "purple");
                            edit4.apply();
                            break;
                    }
                    // Quiz12 applies the new colour through applyThemeColors instead of
                    // applyCardColors.
                    quiz12Activity3.applyThemeColors();
                    break;
                }
                return true;
            // Quiz14 handles Font, Voice and Card, in the same order and with the same cycles as
            // Quiz12.
            case 6:
                if (item.getItemId() == R.id.Font) {
                    Quiz14Activity quiz14Activity = (Quiz14Activity) this.data;
                    final String preferred = quiz14Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz14 applies each font through its static applyTypeface with the next name
                    // in the six-name cycle. For example, a stored "andika" applies and saves
                    // "mulish".
                    switch (preferred) {
                        case "comicsans":
                            Quiz14Activity.applyTypeface(quiz14Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz14Activity.applyTypeface(quiz14Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz14Activity.applyTypeface(quiz14Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz14Activity.applyTypeface(quiz14Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz14Activity.applyTypeface(quiz14Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz14Activity.applyTypeface(quiz14Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    // Saves the same font name that was just applied, so the stored and displayed
                    // fonts agree after the click.
                    SharedPreferences.Editor edit5 = GameUtils.getPreferences(quiz14Activity.getApplicationContext()).edit();
                    edit5.putString("key_preferred_typeface", newCard);
                    edit5.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz14Activity quiz14Activity2 = (Quiz14Activity) this.data;
                    if (!quiz14Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit6 = GameUtils.getPreferences(quiz14Activity2.getApplicationContext()).edit();
                        edit6.putString("key_voice", "1");
                        edit6.commit();
                        ViewUtils.showToast(quiz14Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz14Activity quiz14Activity3 = (Quiz14Activity) this.data;
                    SharedPreferences sharedPreferences3 = quiz14Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz14Activity3.cardColor;
                    // Quiz14's colour key is themeColorNewQuiz14N. For example, a stored "white"
                    // is replaced by "purple".
                    String preference3 = sharedPreferences3.getString("themeColorNewQuiz14N", oldCard);
                    SharedPreferences.Editor edit7 = quiz14Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference3) {
                        case "levander":
                            edit7.putString("themeColorNewQuiz14N", "vanila");
                            edit7.apply();
                            break;
                        case "purple":
                            edit7.putString("themeColorNewQuiz14N", "soft");
                            edit7.apply();
                            break;
                        case "vanila":
                            edit7.putString("themeColorNewQuiz14N", "aqua");
                            edit7.apply();
                            break;
                        case "aqua":
                            edit7.putString("themeColorNewQuiz14N", "white");
                            edit7.apply();
                            break;
                        case "lime":
                            edit7.putString("themeColorNewQuiz14N", "pink");
                            edit7.apply();
                            break;
                        case "pink":
                            edit7.putString("themeColorNewQuiz14N", "green");
                            edit7.apply();
                            break;
                        case "soft":
                            edit7.putString("themeColorNewQuiz14N", "lime");
                            edit7.apply();
                            break;
                        case "green":
                            edit7.putString("themeColorNewQuiz14N", "levander");
                            edit7.apply();
                            break;
                        case "white":
                            edit7.putString("themeColorNewQuiz14N", "purple");
                            edit7.apply();
                            break;
                    }
                    // The activity reads the colour it applies from the name written just above,
                    // through the in-memory preferences that apply updates.
                    quiz14Activity3.applyThemeColors();
                    break;
                }
                return true;
            // Quiz16 handles Font, Voice and Card.
            case 7:
                if (item.getItemId() == R.id.Font) {
                    Quiz16Activity quiz16Activity = (Quiz16Activity) this.data;
                    final String preferred = quiz16Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz16 applies each font with loadFontFromResource. Starting from "muli",
                    // the cycle wraps back to "comicsans".
                    switch (preferred) {
                        case "comicsans":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz16Activity.loadFontFromResource(quiz16Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    // Same key and synchronous commit as the other Font branches.
                    SharedPreferences.Editor edit8 = GameUtils.getPreferences(quiz16Activity.getApplicationContext()).edit();
                    edit8.putString("key_preferred_typeface", newCard);
                    edit8.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz16Activity quiz16Activity2 = (Quiz16Activity) this.data;
                    if (!quiz16Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit9 = GameUtils.getPreferences(quiz16Activity2.getApplicationContext()).edit();
                        edit9.putString("key_voice", "1");
                        edit9.commit();
                        ViewUtils.showToast(quiz16Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz16Activity quiz16Activity3 = (Quiz16Activity) this.data;
                    SharedPreferences sharedPreferences4 = quiz16Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz16Activity3.cardColor;
                    // Quiz16's colour key is themeColorNewQuiz16N. For example, a stored "green"
                    // wraps around to "levander".
                    String preference4 = sharedPreferences4.getString("themeColorNewQuiz16N", oldCard);
                    SharedPreferences.Editor edit10 = quiz16Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference4) {
                        case "levander":
                            edit10.putString("themeColorNewQuiz16N", "vanila");
                            edit10.apply();
                            break;
                        case "purple":
                            edit10.putString("themeColorNewQuiz16N", "soft");
                            edit10.apply();
                            break;
                        case "vanila":
                            edit10.putString("themeColorNewQuiz16N", "aqua");
                            edit10.apply();
                            break;
                        case "aqua":
                            edit10.putString("themeColorNewQuiz16N", "white");
                            edit10.apply();
                            break;
                        case "lime":
                            edit10.putString("themeColorNewQuiz16N", "pink");
                            edit10.apply();
                            break;
                        case "pink":
                            edit10.putString("themeColorNewQuiz16N", "green");
                            edit10.apply();
                            break;
                        case "soft":
                            edit10.putString("themeColorNewQuiz16N", "lime");
                            edit10.apply();
                            break;
                        case "green":
                            edit10.putString("themeColorNewQuiz16N", "levander");
                            edit10.apply();
                            break;
                        case "white":
                            edit10.putString("themeColorNewQuiz16N", "purple");
                            edit10.apply();
                            break;
                    }
                    // Quiz16 applies the colour through applyCardTheme.
                    quiz16Activity3.applyCardTheme();
                    break;
                }
                return true;
            // Quiz18 handles only Voice and Card. Like Quiz10, it has no Font branch.
            case 8:
                if (item.getItemId() == R.id.Voice) {
                    Quiz18Activity quiz18Activity = (Quiz18Activity) this.data;
                    if (!quiz18Activity.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit11 = GameUtils.getPreferences(quiz18Activity.getApplicationContext()).edit();
                        edit11.putString("key_voice", "1");
                        edit11.commit();
                        ViewUtils.showToast(quiz18Activity.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz18Activity quiz18Activity2 = (Quiz18Activity) this.data;
                    SharedPreferences sharedPreferences5 = quiz18Activity2.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // Quiz18 takes its fallback colour from the themeColor field instead of a
                    // cardColor field.
                    oldCard = quiz18Activity2.themeColor;

                    // Quiz18's colour key is themeColorNewQuiz18N.
                    String preference5 = sharedPreferences5.getString("themeColorNewQuiz18N", oldCard);
                    SharedPreferences.Editor edit12 = quiz18Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference5) {
                        case "levander":
                            edit12.putString("themeColorNewQuiz18N", "vanila");
                            edit12.apply();
                            break;
                        case "purple":
                            edit12.putString("themeColorNewQuiz18N", "soft");
                            edit12.apply();
                            break;
                        case "vanila":
                            edit12.putString("themeColorNewQuiz18N", "aqua");
                            edit12.apply();
                            break;
                        case "aqua":
                            edit12.putString("themeColorNewQuiz18N", "white");
                            edit12.apply();
                            break;
                        case "lime":
                            edit12.putString("themeColorNewQuiz18N", "pink");
                            edit12.apply();
                            break;
                        case "pink":
                            edit12.putString("themeColorNewQuiz18N", "green");
                            edit12.apply();
                            break;
                        case "soft":
                            edit12.putString("themeColorNewQuiz18N", "lime");
                            edit12.apply();
                            break;
                        case "green":
                            edit12.putString("themeColorNewQuiz18N", "levander");
                            edit12.apply();
                            break;
                        case "white":
                            edit12.putString("themeColorNewQuiz18N", "purple");
                            edit12.apply();
                            break;
                    }
                    // Applied through applyThemeColors after the switch, whether or not a case
                    // matched.
                    quiz18Activity2.applyThemeColors();
                    break;
                }
                return true;
            // Quiz1 handles only Voice and Card.
            case 9:
                if (item.getItemId() == R.id.Voice) {
                    Quiz1Activity quiz1Activity = (Quiz1Activity) this.data;
                    if (!quiz1Activity.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit13 = GameUtils.getPreferences(quiz1Activity.getApplicationContext()).edit();
                        edit13.putString("key_voice", "1");
                        edit13.commit();
                        ViewUtils.showToast(quiz1Activity.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz1Activity quiz1Activity2 = (Quiz1Activity) this.data;
                    SharedPreferences sharedPreferences6 = quiz1Activity2.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // The fallback colour comes from the activity's cardColor field.
                    oldCard = quiz1Activity2.cardColor;

                    // The preference key is the activity's quizCode field instead of a fixed
                    // string. Because the same field is used for the read and for each write
                    // below, both sides stay in step even if the field's value varies between
                    // activities.
                    String preference6 = sharedPreferences6.getString(quiz1Activity2.quizCode, oldCard);
                    SharedPreferences.Editor edit14 = quiz1Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference6) {
                        case "levander":
                            edit14.putString(quiz1Activity2.quizCode, "vanila");
                            edit14.apply();
                            break;
                        case "purple":
                            edit14.putString(quiz1Activity2.quizCode, "soft");
                            edit14.apply();
                            break;
                        case "vanila":
                            edit14.putString(quiz1Activity2.quizCode, "aqua");
                            edit14.apply();
                            break;
                        case "aqua":
                            edit14.putString(quiz1Activity2.quizCode, "white");
                            edit14.apply();
                            break;
                        case "lime":
                            edit14.putString(quiz1Activity2.quizCode, "pink");
                            edit14.apply();
                            break;
                        case "pink":
                            edit14.putString(quiz1Activity2.quizCode, "green");
                            edit14.apply();
                            break;
                        case "soft":
                            edit14.putString(quiz1Activity2.quizCode, "lime");
                            edit14.apply();
                            break;
                        case "green":
                            edit14.putString(quiz1Activity2.quizCode, "levander");
                            edit14.apply();
                            break;
                        case "white":
                            edit14.putString(quiz1Activity2.quizCode, "purple");
                            edit14.apply();
                            break;
                    }
                    // Quiz1 applies the colour through applyCardTheme.
                    quiz1Activity2.applyCardTheme();
                    break;
                }
                return true;
            // Quiz21 handles five items: Font, Caps, Voice, RandomAnswers and Card, more than any
            // other type.
            case 10:
                if (item.getItemId() == R.id.Font) {
                    Quiz21Activity quiz21Activity = (Quiz21Activity) this.data;
                    final String preferred = quiz21Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz21 applies each font through setAnswerFont, using the same six-name
                    // cycle as the other Font branches.
                    switch (preferred) {
                        case "comicsans":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz21Activity.setAnswerFont(quiz21Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    SharedPreferences.Editor edit15 = GameUtils.getPreferences(quiz21Activity.getApplicationContext()).edit();
                    edit15.putString("key_preferred_typeface", newCard);
                    edit15.commit();
                } else if (item.getItemId() == R.id.Caps) {
                    Quiz21Activity quiz21Activity2 = (Quiz21Activity) this.data;
                    String preference7 = quiz21Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz21Activity2.quizKey + "Textcase", "notSet");
                    if (preference7.equals("notSet")) {
                        // The activity is changed before the preference is written, so the screen
                        // updates even though apply writes to disk later.
                        quiz21Activity2.setAnswerAllCaps(true);
                        SharedPreferences.Editor edit16 = quiz21Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        edit16.putString(quiz21Activity2.quizKey + "Textcase", "lower");
                        edit16.apply();
                    } else {
                        quiz21Activity2.setAnswerAllCaps(false);
                        SharedPreferences.Editor edit17 = quiz21Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        edit17.putString(quiz21Activity2.quizKey + "Textcase", "notSet");
                        edit17.apply();
                    }
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz21Activity quiz21Activity3 = (Quiz21Activity) this.data;
                    if (!quiz21Activity3.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit18 = GameUtils.getPreferences(quiz21Activity3.getApplicationContext()).edit();
                        edit18.putString("key_voice", "1");
                        edit18.commit();
                        // Unlike the other Voice branches, which pass 2, this one passes 4 to
                        // showToast.
                        ViewUtils.showToast(quiz21Activity3.toolbar, 4, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.RandomAnswers) {
                    Quiz21Activity quiz21Activity4 = (Quiz21Activity) this.data;
                    String preference8 = quiz21Activity4.getSharedPreferences("application", Context.MODE_PRIVATE).getString(quiz21Activity4.quizKey + "Random", "notSet");
                    if (preference8.equals("notSet")) {
                        // A different toast drawable is shown for each direction: one when
                        // switching on, and the other when switching off.
                        ViewUtils.showToast(quiz21Activity4.toolbar, 1, R.drawable.toast_background_portuguese_random);
                        SharedPreferences.Editor edit19 = quiz21Activity4.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        edit19.putString(quiz21Activity4.quizKey + "Random", "enabled");
                        edit19.apply();
                    } else {
                        ViewUtils.showToast(quiz21Activity4.toolbar, 1, R.drawable.toast_background_nopthuguese_random);
                        SharedPreferences.Editor edit20 = quiz21Activity4.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                        edit20.putString(quiz21Activity4.quizKey + "Random", "notSet");
                        edit20.apply();
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz21Activity quiz21Activity5 = (Quiz21Activity) this.data;
                    SharedPreferences sharedPreferences7 = quiz21Activity5.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz21Activity5.cardColor;

                    // As with Quiz1, the key is the quizCode field, used for both the read and
                    // every write.
                    String preference9 = sharedPreferences7.getString(quiz21Activity5.quizCode, oldCard);
                    SharedPreferences.Editor edit21 = quiz21Activity5.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference9) {
                        case "levander":
                            edit21.putString(quiz21Activity5.quizCode, "vanila");
                            edit21.apply();
                            break;
                        case "purple":
                            edit21.putString(quiz21Activity5.quizCode, "soft");
                            edit21.apply();
                            break;
                        case "vanila":
                            edit21.putString(quiz21Activity5.quizCode, "aqua");
                            edit21.apply();
                            break;
                        case "aqua":
                            edit21.putString(quiz21Activity5.quizCode, "white");
                            edit21.apply();
                            break;
                        case "lime":
                            edit21.putString(quiz21Activity5.quizCode, "pink");
                            edit21.apply();
                            break;
                        case "pink":
                            edit21.putString(quiz21Activity5.quizCode, "green");
                            edit21.apply();
                            break;
                        case "soft":
                            edit21.putString(quiz21Activity5.quizCode, "lime");
                            edit21.apply();
                            break;
                        case "green":
                            edit21.putString(quiz21Activity5.quizCode, "levander");
                            edit21.apply();
                            break;
                        case "white":
                            edit21.putString(quiz21Activity5.quizCode, "purple");
                            edit21.apply();
                            break;
                    }
                    // Quiz21 applies the colour through applyCardTheme.
                    quiz21Activity5.applyCardTheme();
                    break;
                }
                return true;
            // Quiz23 handles only Voice and Card.
            case 11:
                if (item.getItemId() == R.id.Voice) {
                    Quiz23Activity quiz23Activity = (Quiz23Activity) this.data;
                    if (!quiz23Activity.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit22 = GameUtils.getPreferences(quiz23Activity.getApplicationContext()).edit();
                        edit22.putString("key_voice", "1");
                        edit22.commit();
                        ViewUtils.showToast(quiz23Activity.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz23Activity quiz23Activity2 = (Quiz23Activity) this.data;
                    SharedPreferences sharedPreferences8 = quiz23Activity2.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // Quiz23 takes its fallback colour from the cardColorName field.
                    oldCard = quiz23Activity2.cardColorName;

                    // Quiz23's colour key is themeColorNewQuiz23N. For example, a stored "soft"
                    // becomes "lime".
                    String preference10 = sharedPreferences8.getString("themeColorNewQuiz23N", oldCard);
                    SharedPreferences.Editor edit23 = quiz23Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference10) {
                        case "levander":
                            edit23.putString("themeColorNewQuiz23N", "vanila");
                            edit23.apply();
                            break;
                        case "purple":
                            edit23.putString("themeColorNewQuiz23N", "soft");
                            edit23.apply();
                            break;
                        case "vanila":
                            edit23.putString("themeColorNewQuiz23N", "aqua");
                            edit23.apply();
                            break;
                        case "aqua":
                            edit23.putString("themeColorNewQuiz23N", "white");
                            edit23.apply();
                            break;
                        case "lime":
                            edit23.putString("themeColorNewQuiz23N", "pink");
                            edit23.apply();
                            break;
                        case "pink":
                            edit23.putString("themeColorNewQuiz23N", "green");
                            edit23.apply();
                            break;
                        case "soft":
                            edit23.putString("themeColorNewQuiz23N", "lime");
                            edit23.apply();
                            break;
                        case "green":
                            edit23.putString("themeColorNewQuiz23N", "levander");
                            edit23.apply();
                            break;
                        case "white":
                            edit23.putString("themeColorNewQuiz23N", "purple");
                            edit23.apply();
                            break;
                    }
                    // Quiz23 applies the colour through applyTheme.
                    quiz23Activity2.applyTheme();
                    break;
                }
                return true;
            // Quiz25 handles only Voice and Card.
            case 12:
                if (item.getItemId() == R.id.Voice) {
                    Quiz25Activity quiz25Activity = (Quiz25Activity) this.data;
                    if (!quiz25Activity.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit24 = GameUtils.getPreferences(quiz25Activity.getApplicationContext()).edit();
                        edit24.putString("key_voice", "1");
                        edit24.commit();
                        ViewUtils.showToast(quiz25Activity.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz25Activity quiz25Activity2 = (Quiz25Activity) this.data;
                    SharedPreferences sharedPreferences9 = quiz25Activity2.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz25Activity2.cardColor;

                    // Quiz25's colour key is themeColorNewQuiz25N, with the cardColor field as the
                    // fallback.
                    String preference11 = sharedPreferences9.getString("themeColorNewQuiz25N", oldCard);
                    SharedPreferences.Editor edit25 = quiz25Activity2.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference11) {
                        case "levander":
                            edit25.putString("themeColorNewQuiz25N", "vanila");
                            edit25.apply();
                            break;
                        case "purple":
                            edit25.putString("themeColorNewQuiz25N", "soft");
                            edit25.apply();
                            break;
                        case "vanila":
                            edit25.putString("themeColorNewQuiz25N", "aqua");
                            edit25.apply();
                            break;
                        case "aqua":
                            edit25.putString("themeColorNewQuiz25N", "white");
                            edit25.apply();
                            break;
                        case "lime":
                            edit25.putString("themeColorNewQuiz25N", "pink");
                            edit25.apply();
                            break;
                        case "pink":
                            edit25.putString("themeColorNewQuiz25N", "green");
                            edit25.apply();
                            break;
                        case "soft":
                            edit25.putString("themeColorNewQuiz25N", "lime");
                            edit25.apply();
                            break;
                        case "green":
                            edit25.putString("themeColorNewQuiz25N", "levander");
                            edit25.apply();
                            break;
                        case "white":
                            edit25.putString("themeColorNewQuiz25N", "purple");
                            edit25.apply();
                            break;
                    }
                    // Quiz25 applies the colour through applyCardTheme.
                    quiz25Activity2.applyCardTheme();
                    break;
                }
                return true;
            // Quiz28 handles Font, Voice and Card.
            case 13:
                if (item.getItemId() == R.id.Font) {
                    Quiz28Activity quiz28Activity = (Quiz28Activity) this.data;
                    final String preferred = quiz28Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz28 applies each font through setQuestionTypeface. For example, a stored
                    // "gillsansinfant" becomes "muli".
                    switch (preferred) {
                        case "comicsans":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz28Activity.setQuestionTypeface(quiz28Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    SharedPreferences.Editor edit26 = GameUtils.getPreferences(quiz28Activity.getApplicationContext()).edit();
                    edit26.putString("key_preferred_typeface", newCard);
                    edit26.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz28Activity quiz28Activity2 = (Quiz28Activity) this.data;
                    if (!quiz28Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit27 = GameUtils.getPreferences(quiz28Activity2.getApplicationContext()).edit();
                        edit27.putString("key_voice", "1");
                        edit27.commit();
                        ViewUtils.showToast(quiz28Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz28Activity quiz28Activity3 = (Quiz28Activity) this.data;
                    SharedPreferences sharedPreferences10 = quiz28Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // Quiz28 takes its fallback colour from the cardColorName field.
                    oldCard = quiz28Activity3.cardColorName;
                    // Quiz28 stores its colour under themeColorNewQuiz13N. Any other code that
                    // reads this quiz's colour must use the same key to see what this branch
                    // writes.
                    String preference12 = sharedPreferences10.getString("themeColorNewQuiz13N", oldCard);
                    SharedPreferences.Editor edit28 = quiz28Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference12) {
                        case "levander":
                            edit28.putString("themeColorNewQuiz13N", "vanila");
                            edit28.apply();
                            break;
                        case "purple":
                            edit28.putString("themeColorNewQuiz13N", "soft");
                            edit28.apply();
                            break;
                        case "vanila":
                            edit28.putString("themeColorNewQuiz13N", "aqua");
                            edit28.apply();
                            break;
                        case "aqua":
                            edit28.putString("themeColorNewQuiz13N", "white");
                            edit28.apply();
                            break;
                        case "lime":
                            edit28.putString("themeColorNewQuiz13N", "pink");
                            edit28.apply();
                            break;
                        case "pink":
                            edit28.putString("themeColorNewQuiz13N", "green");
                            edit28.apply();
                            break;
                        case "soft":
                            edit28.putString("themeColorNewQuiz13N", "lime");
                            edit28.apply();
                            break;
                        case "green":
                            edit28.putString("themeColorNewQuiz13N", "levander");
                            edit28.apply();
                            break;
                        case "white":
                            edit28.putString("themeColorNewQuiz13N", "purple");
                            edit28.apply();
                            break;
                    }
                    // Quiz28 applies the colour through applyCardColors.
                    quiz28Activity3.applyCardColors();
                    break;
                }
                return true;
            // Quiz3 handles Font, Voice and Card.
            case 14:
                if (item.getItemId() == R.id.Font) {
                    Quiz3Activity quiz3Activity = (Quiz3Activity) this.data;
                    final String preferred = quiz3Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz3 applies each font through its static applyTypeface. For example, a
                    // stored "sassoonprimary" becomes "andika".
                    switch (preferred) {
                        case "comicsans":
                            Quiz3Activity.applyTypeface(quiz3Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz3Activity.applyTypeface(quiz3Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz3Activity.applyTypeface(quiz3Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz3Activity.applyTypeface(quiz3Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz3Activity.applyTypeface(quiz3Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz3Activity.applyTypeface(quiz3Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    SharedPreferences.Editor edit29 = GameUtils.getPreferences(quiz3Activity.getApplicationContext()).edit();
                    edit29.putString("key_preferred_typeface", newCard);
                    edit29.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz3Activity quiz3Activity2 = (Quiz3Activity) this.data;
                    if (!quiz3Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit30 = GameUtils.getPreferences(quiz3Activity2.getApplicationContext()).edit();
                        edit30.putString("key_voice", "1");
                        edit30.commit();
                        ViewUtils.showToast(quiz3Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz3Activity quiz3Activity3 = (Quiz3Activity) this.data;
                    SharedPreferences sharedPreferences11 = quiz3Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz3Activity3.cardColor;
                    // Quiz3's colour key is themeColorNewQuiz3N, with the cardColor field as the
                    // fallback.
                    String preference13 = sharedPreferences11.getString("themeColorNewQuiz3N", oldCard);
                    SharedPreferences.Editor edit31 = quiz3Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference13) {
                        case "levander":
                            edit31.putString("themeColorNewQuiz3N", "vanila");
                            edit31.apply();
                            break;
                        case "purple":
                            edit31.putString("themeColorNewQuiz3N", "soft");
                            edit31.apply();
                            break;
                        case "vanila":
                            edit31.putString("themeColorNewQuiz3N", "aqua");
                            edit31.apply();
                            break;
                        case "aqua":
                            edit31.putString("themeColorNewQuiz3N", "white");
                            edit31.apply();
                            break;
                        case "lime":
                            edit31.putString("themeColorNewQuiz3N", "pink");
                            edit31.apply();
                            break;
                        case "pink":
                            edit31.putString("themeColorNewQuiz3N", "green");
                            edit31.apply();
                            break;
                        case "soft":
                            edit31.putString("themeColorNewQuiz3N", "lime");
                            edit31.apply();
                            break;
                        case "green":
                            edit31.putString("themeColorNewQuiz3N", "levander");
                            edit31.apply();
                            break;
                        case "white":
                            edit31.putString("themeColorNewQuiz3N", "purple");
                            edit31.apply();
                            break;
                    }
                    // Quiz3 applies the colour through applyTheme.
                    quiz3Activity3.applyTheme();
                    break;
                }
                return true;
            // Quiz6 handles Font, Voice and Card.
            case 15:
                if (item.getItemId() == R.id.Font) {
                    Quiz6Activity quiz6Activity = (Quiz6Activity) this.data;
                    final String preferred = quiz6Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz6 applies each font through its static applyTypeface, using the same
                    // six-name cycle.
                    switch (preferred) {
                        case "comicsans":
                            Quiz6Activity.applyTypeface(quiz6Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz6Activity.applyTypeface(quiz6Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz6Activity.applyTypeface(quiz6Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz6Activity.applyTypeface(quiz6Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz6Activity.applyTypeface(quiz6Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz6Activity.applyTypeface(quiz6Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    SharedPreferences.Editor edit32 = GameUtils.getPreferences(quiz6Activity.getApplicationContext()).edit();
                    edit32.putString("key_preferred_typeface", newCard);
                    edit32.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz6Activity quiz6Activity2 = (Quiz6Activity) this.data;
                    if (!quiz6Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit33 = GameUtils.getPreferences(quiz6Activity2.getApplicationContext()).edit();
                        edit33.putString("key_voice", "1");
                        edit33.commit();
                        ViewUtils.showToast(quiz6Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz6Activity quiz6Activity3 = (Quiz6Activity) this.data;
                    SharedPreferences sharedPreferences12 = quiz6Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    oldCard = quiz6Activity3.cardColor;
                    // Quiz6's colour key is themeColorNewQuiz6N. For example, a stored "vanila"
                    // becomes "aqua".
                    String preference14 = sharedPreferences12.getString("themeColorNewQuiz6N", oldCard);
                    SharedPreferences.Editor edit34 = quiz6Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference14) {
                        case "levander":
                            edit34.putString("themeColorNewQuiz6N", "vanila");
                            edit34.apply();
                            break;
                        case "purple":
                            edit34.putString("themeColorNewQuiz6N", "soft");
                            edit34.apply();
                            break;
                        case "vanila":
                            edit34.putString("themeColorNewQuiz6N", "aqua");
                            edit34.apply();
                            break;
                        case "aqua":
                            edit34.putString("themeColorNewQuiz6N", "white");
                            edit34.apply();
                            break;
                        case "lime":
                            edit34.putString("themeColorNewQuiz6N", "pink");
                            edit34.apply();
                            break;
                        case "pink":
                            edit34.putString("themeColorNewQuiz6N", "green");
                            edit34.apply();
                            break;
                        case "soft":
                            edit34.putString("themeColorNewQuiz6N", "lime");
                            edit34.apply();
                            break;
                        case "green":
                            edit34.putString("themeColorNewQuiz6N", "levander");
                            edit34.apply();
                            break;
                        case "white":
                            edit34.putString("themeColorNewQuiz6N", "purple");
                            edit34.apply();
                            break;
                    }
                    // Quiz6 applies the colour through applyTheme.
                    quiz6Activity3.applyTheme();
                    break;
                }
                return true;
            // Any type not listed above lands here and casts data to Quiz8Activity, including
            // non-menu roles such as 17, 19, 25 and 29. An instance of those types attached as a
            // menu listener throws ClassCastException on a Font, Voice or Card click. Other item
            // ids return true without touching data.
            default:
                if (item.getItemId() == R.id.Font) {
                    Quiz8Activity quiz8Activity = (Quiz8Activity) this.data;
                    final String preferred = quiz8Activity.getPreferredTypeface();
                    preferred.getClass();
                    // Quiz8 applies each font through its static applyTypeface. A stored
                    // "comicsans" becomes "sassoonprimary".
                    switch (preferred) {
                        case "comicsans":
                            Quiz8Activity.applyTypeface(quiz8Activity, "sassoonprimary");
                            newCard = "sassoonprimary";
                            break;
                        case "andika":
                            Quiz8Activity.applyTypeface(quiz8Activity, "mulish");
                            newCard = "mulish";
                            break;
                        case "mulish":
                            Quiz8Activity.applyTypeface(quiz8Activity, "gillsansinfant");
                            newCard = "gillsansinfant";
                            break;
                        case "gillsansinfant":
                            Quiz8Activity.applyTypeface(quiz8Activity, "muli");
                            newCard = "muli";
                            break;
                        case "sassoonprimary":
                            Quiz8Activity.applyTypeface(quiz8Activity, "andika");
                            newCard = "andika";
                            break;
                        case "muli":
                            Quiz8Activity.applyTypeface(quiz8Activity, "comicsans");
                            newCard = "comicsans";
                            break;
                    }
                    SharedPreferences.Editor edit35 = GameUtils.getPreferences(quiz8Activity.getApplicationContext()).edit();
                    edit35.putString("key_preferred_typeface", newCard);
                    edit35.commit();
                } else if (item.getItemId() == R.id.Voice) {
                    Quiz8Activity quiz8Activity2 = (Quiz8Activity) this.data;
                    if (!quiz8Activity2.getCurrentLanguage().equals("es")) {
                        SharedPreferences.Editor edit36 = GameUtils.getPreferences(quiz8Activity2.getApplicationContext()).edit();
                        edit36.putString("key_voice", "1");
                        edit36.commit();
                        ViewUtils.showToast(quiz8Activity2.toolbar, 2, R.drawable.toast_background_portuguese);
                    }
                } else if (item.getItemId() == R.id.Card) {
                    Quiz8Activity quiz8Activity3 = (Quiz8Activity) this.data;
                    SharedPreferences sharedPreferences13 = quiz8Activity3.getSharedPreferences("application", Context.MODE_PRIVATE);
                    // Quiz8 takes its fallback colour from the cardColorTheme field.
                    oldCard = quiz8Activity3.cardColorTheme;
                    // As with Quiz1 and Quiz21, the key is the activity's quizCode field, used for
                    // both the read and every write.
                    String preference15 = sharedPreferences13.getString(quiz8Activity3.quizCode, oldCard);
                    SharedPreferences.Editor edit37 = quiz8Activity3.getSharedPreferences("application", Context.MODE_PRIVATE).edit();
                    switch (preference15) {
                        case "levander":
                            edit37.putString(quiz8Activity3.quizCode, "vanila");
                            edit37.apply();
                            break;
                        case "purple":
                            edit37.putString(quiz8Activity3.quizCode, "soft");
                            edit37.apply();
                            break;
                        case "vanila":
                            edit37.putString(quiz8Activity3.quizCode, "aqua");
                            edit37.apply();
                            break;
                        case "aqua":
                            edit37.putString(quiz8Activity3.quizCode, "white");
                            edit37.apply();
                            break;
                        case "lime":
                            edit37.putString(quiz8Activity3.quizCode, "pink");
                            edit37.apply();
                            break;
                        case "pink":
                            edit37.putString(quiz8Activity3.quizCode, "green");
                            edit37.apply();
                            break;
                        case "soft":
                            edit37.putString(quiz8Activity3.quizCode, "lime");
                            edit37.apply();
                            break;
                        case "green":
                            edit37.putString(quiz8Activity3.quizCode, "levander");
                            edit37.apply();
                            break;
                        case "white":
                            edit37.putString(quiz8Activity3.quizCode, "purple");
                            edit37.apply();
                            break;
                    }
                    // Quiz8 applies the colour through applyTheme.
                    quiz8Activity3.applyTheme();
                    break;
                }
                return true;
        }
        // Reached after a Card branch breaks out of the outer switch. The result is true, as on
        // every other path.
        return true;
    }

    /**
     * For type 25, returns the id of the element at index 0 of the M0_2 in data. That element must
     * be an Entry, or the cast throws ClassCastException.
     */
    public String getFirstId() {
        return ((Entry) ((M0_2) this.data).get(0)).getId();
    }

    /**
     * Type 25 takes the handler's value field. The cast requires it to be an M0_2, the class
     * getFirstId reads from.
     */
    public FileCache(MenuActionHandler menuActionHandler) {
        this.type = 25;
        this.data = (M0_2) menuActionHandler.value;
    }

    /**
     * Type 24 rejects a null EditText with the given message before wrapping it in bk, so a null
     * argument fails here instead of on some later call.
     */
    public FileCache(EditText editText) {
        this.type = 24;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.data = new bk(editText);
    }

    /**
     * Copies the whole stream into the cache folder under the temporary name for the key and
     * format, then returns that file. The file and the stream are both closed on every path,
     * including when a read or write throws. The exception then propagates, and whatever was
     * written so far stays on disk. The stream belongs to this method once passed in and cannot be
     * used afterward.
     */
    public File writeToCache(String fileName, InputStream stream, CacheFormat fileExtension) throws IOException {
        String cachedFileName = cacheFileName(fileName, fileExtension, true);
        // FileOutputStream truncates an existing file of the same name when it opens it, so an
        // earlier temporary file for this key is overwritten.
        File cachedFile = new File(getNetworkCacheDir(), cachedFileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(cachedFile);
            try {
                // Copies in 1024-byte chunks. A read can return fewer bytes than the buffer holds,
                // so each write uses only the count just read. A return of -1 marks the end of the
                // stream and stops the copy.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            stream.close();
        }
        return cachedFile;
    }

    /**
     * data must be a MultiTaskHandler whose host is a Context, otherwise the casts throw. The
     * directory sits under that context's cache directory.
     */
    public File getNetworkCacheDir() {
        final File file = new File(((Context) ((MultiTaskHandler) data).host).getCacheDir(), "lottie_network_cache");
        // If a plain file has taken the folder's name, it is deleted so that mkdirs can create the
        // directory in its place.
        if (file.isFile()) {
            file.delete();
        }
        // The folder is created on demand at each call, so it is back in place even if the cache
        // directory was cleared since the last call.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Looks up a finished cache file for the key by trying the JSON name, then ZIP, then GZIP, and
     * returns the first that exists, or null if none do. Only non-temporary names are tried, so
     * files saved by writeToCache under their .temp names are not returned.
     */
    public File findCachedFile(String cacheKey) {
        File cachedFile = new File(getNetworkCacheDir(), cacheFileName(cacheKey, CacheFormat.JSON, false));
        if (cachedFile.exists()) {
            return cachedFile;
        }

        // Each check calls getNetworkCacheDir again, which re-checks the folder and recreates it
        // if needed.
        File zipCache = new File(getNetworkCacheDir(), cacheFileName(cacheKey, CacheFormat.ZIP, false));
        if (zipCache.exists()) {
            return zipCache;
        }

        File gzipCache = new File(getNetworkCacheDir(), cacheFileName(cacheKey, CacheFormat.GZIP, false));
        if (gzipCache.exists()) {
            return gzipCache;
        }

        return null;
    }

    /**
     * Passes the flags straight to the type-17 ContentInfo builder. Any other type throws
     * ClassCastException here.
     */
    @Override
    public void setFlags(int i) {
        ((ContentInfo.Builder) this.data).setFlags(i);
    }

    @Override
    public ContentPayload build() {
        // Builds a ContentInfo from everything set so far and wraps it in a MenuActionHandler
        // inside a ContentPayload. The builder stays in data, so more setter calls and another
        // build can follow.
        ContentInfo build = ((ContentInfo.Builder) this.data).build();
        return new ContentPayload(new MenuActionHandler(build));
    }

    /**
     * Sets the link URI on the type-17 builder. It is part of the next build.
     */
    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.data).setLinkUri(uri);
    }

    /**
     * Attaches the extras bundle to the type-17 builder. It is part of the next build.
     */
    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.data).setExtras(bundle);
    }

    /**
     * Stores any object under any type without checking. The caller must pair them as that type's
     * methods expect, such as the matching quiz activity for types 4 to 15 and the default.
     */
    public FileCache(Object obj, int type) {
        this.type = type;
        this.data = obj;
    }
}
