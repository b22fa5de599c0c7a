/*
 * Lets a child count aloud: the activity keeps one current BigInteger, and the speak, next,
 * previous and submit buttons reset it to zero, step it by one, or jump to a typed value before
 * speakNumberWithListener reads it out through TextToSpeech. The TTS init callback picks a
 * language from the saved "TTS" preference, or else from the device locale mapped through
 * iso3LanguageCodes, then fills the language spinner and enables speak. Which buttons are enabled
 * is shared state that many paths change: utterance start and finish callbacks, touches on the
 * speak button and the spinner, a spinner choice and the window focus coming back. cancelPending
 * clears the running flag, the mute flag and both handlers' queues; navigation, back, stop,
 * destroy and a spinner touch all call it. onResume reapplies the typeface and theme from the
 * default preferences and starts a banner ad request when the user isn't premium and neither ad
 * flag is set.
 */
package mz.co.dlg.kidsquiz;

import common.AdListenerHandler;
import app.quiz.handlers.BaseActivity;

import androidx.core.content.res.ResourcesCompat;

import androidx.preference.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import util.ViewUtils;

import com.google.android.material.appbar.MaterialToolbar;

import ads.AdRequest;
import ads.AdSizeFactory;
import ads.AdView;
import ads.BannerAdView;

import request.AdRequestBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

import menu.MenuClickListener;

public class MainActivityNumbers extends BaseActivity {
    public Button speakButton, nextButton, repeatButton, previousButton, submitButton;
    public EditText numberInput;
    public TextView numberText, labelText, titleText;
    public TextToSpeech tts;
    /**
     * The number shown and spoken; it starts at zero and can't go negative through these buttons,
     * since submit rejects negatives, previous subtracts only above zero and next only adds.
     */
    public BigInteger currentNumber = BigInteger.valueOf(0);
    /**
     * Set true at the start of speakNumberWithListener and false by cancelPending; the check after
     * refreshLayout stops speech if refreshLayout cleared it.
     */
    public boolean running = false; // Flag to check if the sequence is running
    /**
     * Both handlers post to the main looper; cancelPending removes everything queued on them.
     */
    public final Handler primaryHandler = new Handler(Looper.getMainLooper());
    public final Handler secondaryHandler = new Handler(Looper.getMainLooper());
    /**
     * While true, both speak methods return without speaking; cancelPending sets it back to false.
     */
    public boolean muted = false;
    public RelativeLayout rootLayout;
    public MaterialToolbar toolbar;
    public FrameLayout adContainer;
    public Spinner languageSpinner;
    /**
     * The step that next and previous add or subtract.
     */
    public final BigInteger one = new BigInteger("1");
    /**
     * Maps the two-letter language code that Locale reports to a three-letter code; the sorted
     * distinct values become the spinner's entries.
     */
    public static final HashMap<String, String> iso3LanguageCodes = new HashMap<>();
    /**
     * These flags gate the ad request in onResume, so a request starts only while both adRequested
     * and adLoaded are false.
     */
    public boolean adLoaded = false;
    public boolean adRequested = false;
    public boolean adPending = false;
    /**
     * The last toast shown; each new message cancels it first, so rapid taps replace the message
     * instead of queueing several.
     */
    public Toast toast;
    /** Set by a touch on the language spinner while speak is on; a choice or the focus's return clears it. */
    public boolean choosingLanguage = false;

    static {
        // Two keys can share a value, as "he" and "iw" both give "heb"; the spinner list is built
        // from a TreeSet of values, so such a value appears only once.
        iso3LanguageCodes.put("en", "eng"); // English
        iso3LanguageCodes.put("de", "deu"); // German
        iso3LanguageCodes.put("es", "spa"); // Spanish
        iso3LanguageCodes.put("fr", "fra"); // French
        iso3LanguageCodes.put("it", "ita"); // Italian
        iso3LanguageCodes.put("nl", "nld"); // Dutch
        iso3LanguageCodes.put("pt", "por"); // Portuguese
        iso3LanguageCodes.put("ru", "rus"); // Russian
        iso3LanguageCodes.put("zh", "zho"); // Chinese
        iso3LanguageCodes.put("ja", "jpn"); // Japanese
        iso3LanguageCodes.put("ko", "kor"); // Korean
        iso3LanguageCodes.put("ar", "ara"); // Arabic
        iso3LanguageCodes.put("hi", "hin"); // Hindi
        iso3LanguageCodes.put("sv", "swe"); // Swedish
        iso3LanguageCodes.put("no", "nor"); // Norwegian
        iso3LanguageCodes.put("da", "dan"); // Danish
        iso3LanguageCodes.put("fi", "fin"); // Finnish
        iso3LanguageCodes.put("pl", "pol"); // Polish
        iso3LanguageCodes.put("cs", "ces"); // Czech
        iso3LanguageCodes.put("sk", "slk"); // Slovak
        iso3LanguageCodes.put("hu", "hun"); // Hungarian
        iso3LanguageCodes.put("tr", "tur"); // Turkish
        iso3LanguageCodes.put("el", "ell"); // Greek
        iso3LanguageCodes.put("he", "heb"); // Hebrew
        iso3LanguageCodes.put("iw", "heb"); // Hebrew (legacy code)
        iso3LanguageCodes.put("th", "tha"); // Thai
        iso3LanguageCodes.put("vi", "vie"); // Vietnamese
        iso3LanguageCodes.put("id", "ind"); // Indonesian
        iso3LanguageCodes.put("in", "ind"); // Indonesian (legacy code)
        iso3LanguageCodes.put("ms", "msa"); // Malay
        iso3LanguageCodes.put("tl", "tgl"); // Filipino (Tagalog)
        iso3LanguageCodes.put("af", "afr"); // Afrikaans
        iso3LanguageCodes.put("sq", "sqi"); // Albanian
        iso3LanguageCodes.put("bs", "bos"); // Bosnian
        iso3LanguageCodes.put("ca", "cat"); // Catalan
        iso3LanguageCodes.put("eo", "epo"); // Esperanto
        iso3LanguageCodes.put("et", "est"); // Estonian
        iso3LanguageCodes.put("lv", "lav"); // Latvian
        iso3LanguageCodes.put("lt", "lit"); // Lithuanian
        iso3LanguageCodes.put("sr", "srp"); // Serbian
        iso3LanguageCodes.put("hr", "hrv"); // Croatian
        iso3LanguageCodes.put("sl", "slv"); // Slovenian
        iso3LanguageCodes.put("mk", "mkd"); // Macedonian
        iso3LanguageCodes.put("sq", "sqi"); // Albanian (duplicate)
        iso3LanguageCodes.put("eu", "eus"); // Basque
        iso3LanguageCodes.put("gl", "glg"); // Galician
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_numbers);

        // Lock the current orientation
        int currentOrientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including an undefined one, is locked to landscape.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        numberText = findViewById(R.id.numberText);
        speakButton = findViewById(R.id.speakButton);
        nextButton = findViewById(R.id.nextButton);
        repeatButton = findViewById(R.id.repeatButton);
        previousButton = findViewById(R.id.prevButton);
        toolbar = findViewById(R.id.simpleToolbar);
        labelText = findViewById(R.id.labelText);
        numberInput = findViewById(R.id.numberInput);
        submitButton = findViewById(R.id.submitButton);
        adContainer = findViewById(R.id.drawerAds);

        // Disable initially
        speakButton.setEnabled(false);
        // Every button stays off until the TTS engine reports success and turns speak on; the
        // others come back through the utterance callbacks or the speak button's touch handler.
        nextButton.setEnabled(false);
        repeatButton.setEnabled(false);
        previousButton.setEnabled(false);
        submitButton.setEnabled(false);

        // Toolbar setup
        toolbar.setTitle(R.string.title_numbers);
        // Pending callbacks are cancelled before finish so none of them runs on an activity that
        // is closing.
        toolbar.setNavigationOnClickListener(v -> {
            cancelPending(); // Cancel any pending messages
            finish();
        });
        rootLayout = findViewById(R.id.rootLayout);
        languageSpinner = findViewById(R.id.languageSpinner);

        ScrollView languageScrollView = findViewById(R.id.languageScrollView);
        titleText = findViewById(R.id.titleText);

        ViewUtils.setMenuItemVisible(toolbar, 0, false);
        ViewUtils.setSubMenuItemVisible(toolbar, 3, 3, false);
        // Premium users get one more submenu item hidden than other users.
        if (isPremium) {
            ViewUtils.setSubMenuItemVisible(toolbar, 3, 1, false);
        }

        View containerView = findViewById(android.R.id.content);
        toolbar.setOnMenuItemClickListener(new MenuClickListener(this, 4, containerView));
        // Initialize TTS
        SharedPreferences sharedPreferences = getSharedPreferences("TTS", Context.MODE_PRIVATE);
        // An empty value means no language has ever been chosen here; onInit then falls back to
        // the device locale, and the spinner touch handler shows a different message.
        String savedLanguageCode = sharedPreferences.getString("selectedLanguage", "");

        // onInit runs some time after construction, once the engine is bound; until then speak
        // stays disabled, so no button can use tts before it is ready.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    String resolvedLanguageCode = savedLanguageCode;

                    // For example, a device language of "de" resolves to "deu", and one missing
                    // from the map, such as "xx", resolves to "eng".
                    if (savedLanguageCode.isEmpty()) {
                        String osLanguageCode = Locale.getDefault().getLanguage(); // e.g., "en", "de"
                        resolvedLanguageCode = iso3LanguageCodes.get(osLanguageCode) != null
                                ? iso3LanguageCodes.get(osLanguageCode)
                                : "eng"; // Default to English if no match
                    }

                    // The spinner lists the three-letter codes and shows the one in use, selected
                    // before the listener is set so that showing it is no choice. A choice is
                    // saved under the key read above and set as here, speak coming back on.
                    ArrayList<String> languages = new ArrayList<>(new TreeSet<>(iso3LanguageCodes.values()));
                    // simple_spinner_item shows each three-letter code as plain text; the list is
                    // alphabetical because it comes from a TreeSet.
                    languageSpinner.setAdapter(new ArrayAdapter<>(MainActivityNumbers.this, android.R.layout.simple_spinner_item, languages));
                    // Passing false means no animation; because this comes before the listener is
                    // set, the initial selection does not save or reset the language.
                    languageSpinner.setSelection(languages.indexOf(resolvedLanguageCode), false);
                    languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Cleared here so that the focus returning when the list closes
                            // doesn't re-enable speak a second time.
                            choosingLanguage = false;
                            String chosenLanguageCode = languages.get(position);
                            // apply writes asynchronously; the saved code is read again only at
                            // the next onCreate.
                            sharedPreferences.edit().putString("selectedLanguage", chosenLanguageCode).apply();
                            // Locale is built from the three-letter code itself, and the engine's
                            // result decides whether speak may come back on.
                            int chosenResult = tts.setLanguage(new Locale(chosenLanguageCode));
                            // On failure only speak is set off; the other buttons stay as the
                            // spinner touch left them, which is off.
                            if (chosenResult == TextToSpeech.LANG_MISSING_DATA || chosenResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                                labelText.setText("Oops, language not supported! You can go back to change it anytime! \uD83C\uDF0D\uD83D\uDEAB");
                                speakButton.setEnabled(false);
                                return;
                            }
                            // Only speak returns here; next, previous, submit and repeat come back
                            // after the next utterance finishes or the speak button is released.
                            speakButton.setEnabled(true);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    // This applies the language resolved above; unlike a later spinner choice, a
                    // failure here turns off all five buttons.
                    Locale locale = new Locale(resolvedLanguageCode);
                    int langResult = tts.setLanguage(locale);
                    if (langResult == TextToSpeech.LANG_MISSING_DATA || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                        labelText.setText("Oops, language not supported! You can go back to change it anytime! \uD83C\uDF0D\uD83D\uDEAB");
                        speakButton.setEnabled(false);
                        nextButton.setEnabled(false);
                        repeatButton.setEnabled(false);
                        previousButton.setEnabled(false);
                        submitButton.setEnabled(false);
                        return;
                    }

                    // Ready to speak
                    speakButton.setEnabled(true);

                } else {
                    // Initialisation failed, so the buttons stay disabled as set in onCreate; a
                    // spinner choice can still turn speak on if setLanguage succeeds.
                    labelText.setText("Oops, TTS setup failed! Try updating your TTS engine or restarting the app. \uD83D\uDE15\uD83D\uDD04");
                }
            }
        });

        // Fires on every touch, before the dropdown opens; returning false keeps the spinner's own
        // handling. It disables all buttons and drops pending callbacks; a choice or, when the
        // list closes with none, onWindowFocusChanged turns speak back on if it was on. The
        // message depends on savedLanguageCode as read in onCreate, not on any later save.
        languageSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event of one touch (down, move, up) calls this handler; the first event
                // turns speak off, so OR keeps the true it recorded instead of letting later
                // events overwrite it with false.
                choosingLanguage |= speakButton.isEnabled();
                previousButton.setEnabled(false);
                speakButton.setEnabled(false);
                nextButton.setEnabled(false);
                repeatButton.setEnabled(false);
                submitButton.setEnabled(false);
                // Besides clearing the handlers, this also sets running and muted to false.
                cancelPending();
                if (!savedLanguageCode.isEmpty()) {
                    labelText.setText("Changing language... Please wait!");
                } else {
                    labelText.setText("You shouldn't change language after you quit to protect your profress.");
                }

                // Returning false lets the spinner still open its dropdown.
                return false;
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is parsed as a BigInteger, so "007" jumps to 7, "-3" is rejected as
                // negative, and "1.5" or "abc" reaches the NumberFormatException branch.
                String input = numberInput.getText().toString();
                if (!input.isEmpty()) {
                    try {
                        BigInteger jumpTo = new BigInteger(input);
                        if (jumpTo.compareTo(BigInteger.ZERO) < 0) {
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = Toast.makeText(MainActivityNumbers.this, "Negative numbers are not supported", Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }

                        currentNumber = jumpTo;
                        // Previous is enabled even for a jump to 0; pressing it there only turns
                        // it off again.
                        previousButton.setEnabled(true);
                        speakNumberWithListener(MainActivityNumbers.this);
                    } catch (NumberFormatException e) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        toast = Toast.makeText(MainActivityNumbers.this, "Invalid number entered", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(MainActivityNumbers.this, "Please enter a number", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        // A long press opens the toolbar's overflow menu; returning true consumes it, so a normal
        // click doesn't also fire.
        speakButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toolbar.showOverflowMenu();
                return true;
            }
        });
        // Next, previous and submit are off while a finger is on speak and come back on release;
        // returning false lets the click and long-click listeners still receive the event.
        speakButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        nextButton.setEnabled(false);
                        previousButton.setEnabled(false);
                        submitButton.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        nextButton.setEnabled(true);
                        previousButton.setEnabled(true);
                        submitButton.setEnabled(true);
                        break;

                }
                return false;
            }
        });

        // Speak Button
        speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speak always restarts the count at zero and clears the jump field; repeat and
                // next stay off until the utterance finishes.
                numberInput.setText(""); // Clear input field
                currentNumber = BigInteger.valueOf(0);
                repeatButton.setEnabled(false);
                nextButton.setEnabled(false);
                currentNumber = BigInteger.valueOf(0);
                speakNumberWithListener(MainActivityNumbers.this);
            }
        });

        // Next Button
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                repeatButton.setEnabled(true);
                // BigInteger has no upper limit, so the count can keep increasing without
                // overflow.
                currentNumber = currentNumber.add(one);
                speakNumberWithListener(MainActivityNumbers.this);
            }
        });

        // Repeat Button
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path doesn't call refreshLayout, set running or install a progress
                // listener; it only reads the current number again.
                speakNumber(currentNumber);
            }
        });

        // Previous Button
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatButton.setEnabled(true);
                // For example, at 1 this steps to 0, speaks "0" and then disables previous; at 0
                // nothing is spoken and the value stays 0.
                if (currentNumber.compareTo(BigInteger.ZERO) > 0) {
                    currentNumber = currentNumber.subtract(one);
                    speakNumberWithListener(MainActivityNumbers.this);
                }
                if (currentNumber.compareTo(BigInteger.ZERO) == 0) {
                    previousButton.setEnabled(false);
                }
            }
        });
    }


    /**
     * Static and given the activity explicitly; every number change goes through it, and it speaks
     * the current value after refreshLayout from the base class has run.
     */
    public static void speakNumberWithListener(MainActivityNumbers mainActivityNumbers) {
        mainActivityNumbers.running = true; // Start the sequence
        mainActivityNumbers.refreshLayout();
        if (!mainActivityNumbers.running) return; // Exit if stopped

        BigInteger number = mainActivityNumbers.currentNumber;

        if (!mainActivityNumbers.muted) {
            // The current time in milliseconds serves as the utterance id that the progress
            // callbacks receive.
            String uniqueUtteranceId = String.valueOf(System.currentTimeMillis());

            // This listener is installed again on every call and replaces the previous one. onDone
            // and onError also re-enable speak and repeat, which is how they become usable again
            // after onStart and the speak button turned them off.
            mainActivityNumbers.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {
                    // Disable buttons when speaking
                    mainActivityNumbers.runOnUiThread(() -> {
                    mainActivityNumbers.nextButton.setEnabled(false);
                    mainActivityNumbers.previousButton.setEnabled(false);
                    mainActivityNumbers.speakButton.setEnabled(false);
                    mainActivityNumbers.submitButton.setEnabled(false);
                    });
                }

                @Override
                public void onDone(String s) {
                    // Enable buttons when speaking is done
                    mainActivityNumbers.runOnUiThread(() -> {
                    mainActivityNumbers.previousButton.setEnabled(true);
                    mainActivityNumbers.nextButton.setEnabled(true);
                    mainActivityNumbers.speakButton.setEnabled(true);
                    mainActivityNumbers.repeatButton.setEnabled(true);
                    mainActivityNumbers.submitButton.setEnabled(true);
                    });
                }

                @Override
                public void onError(String s) {
                    // Reset buttons on errors
                    mainActivityNumbers.runOnUiThread(() -> {
                    mainActivityNumbers.previousButton.setEnabled(true);
                    mainActivityNumbers.nextButton.setEnabled(true);
                    mainActivityNumbers.speakButton.setEnabled(true);
                    mainActivityNumbers.repeatButton.setEnabled(true);
                    mainActivityNumbers.submitButton.setEnabled(true);
                    });
                }
            });
            // QUEUE_FLUSH drops any speech still playing or queued, so quick taps on next speak
            // only the latest number.
            mainActivityNumbers.tts.speak(String.valueOf(number), TextToSpeech.QUEUE_FLUSH, null, uniqueUtteranceId);
        }
    }

    public final void speakNumber(BigInteger number) {
        // Unlike speakNumberWithListener, this passes no utterance id.
        if (muted) return; // Skip speaking if muted
        tts.speak(String.valueOf(number), TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public final void cancelPending() {
        running = false;
        // A null token removes every pending callback and message on the handler.
        primaryHandler.removeCallbacksAndMessages(null);
        secondaryHandler.removeCallbacksAndMessages(null);
        primaryHandler.removeCallbacksAndMessages(null);
        secondaryHandler.removeCallbacksAndMessages(null);
        primaryHandler.removeCallbacksAndMessages(null);
        secondaryHandler.removeCallbacksAndMessages(null);
        primaryHandler.removeCallbacksAndMessages(null);
        secondaryHandler.removeCallbacksAndMessages(null);
        // Cancelling also turns sound back on, so any later speak call is heard.
        muted = false;
    }

    /**
     * The spinner's list takes the focus while open; a list closed with no new language fires no
     * selection, so speak comes back on here when the focus returns.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus comes back when the spinner's dropdown closes; choosingLanguage is still true
        // only if the list closed without a choice, so speak is restored here.
        if (hasFocus && choosingLanguage) {
            choosingLanguage = false;
            speakButton.setEnabled(true);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Pending work is cancelled and finish is called after the default back handling.
        cancelPending(); // Cancel any pending messages
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The defaults are the "mulish" font and "theme5" colours when nothing has been saved.
        applyTypeface(PreferenceManager.getDefaultSharedPreferences(this).getString("key_preferred_typeface_numbers", "mulish"));
        applyTheme(PreferenceManager.getDefaultSharedPreferences(this).getString("key_preferred_theme", "theme5"));
        // adRequested is set true below and the shown code never resets it, so returning to this
        // activity doesn't start another request.
        if (!isPremium && !adRequested && !adLoaded) {
            // Create an ad view.
            AdView adView = new BannerAdView(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Get the display metrics
            DisplayMetrics displayMetrics = ViewUtils.getDisplayMetrics(MainActivityNumbers.this.getWindowManager().getDefaultDisplay());
            float density = displayMetrics.density;
            // getWidth is 0 until the container has been laid out, which is common on the first
            // onResume.
            float adWidthPixels = adContainer.getWidth();

            // If the layout isn't ready yet, fallback to the screen width
            if (adWidthPixels == 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }

            // Calculate the adaptive ad size based on the container width
            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(AdSizeFactory.forWidth(MainActivityNumbers.this, adWidth));

            // Create an ad request.
            AdRequestBuilder adRequestBuilder = new AdRequestBuilder(11);
            AdRequest adRequest = new AdRequest(adRequestBuilder);
            adLoaded = false; // reset before loading
            // Set before loadAd so that a resume during loading cannot start a second request.
            adRequested = true; // prevents subsequent loading attempts

            adView.setAdListener(new AdListenerHandler(this, 19, adView));

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stop TTS engine and clean up resources
        if (tts != null) {
            // Stopping speech and cancelling callbacks here means nothing keeps talking while the
            // activity is hidden; repeat is enabled so it works on return.
            tts.stop();
        }
        cancelPending();
        repeatButton.setEnabled(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stop TTS engine and clean up resources
        if (tts != null) {
            tts.stop();
            // shutdown releases the engine, so tts must not be used after this point.
            tts.shutdown();
        }
        cancelPending();
        repeatButton.setEnabled(true);
    }

    public final void applyTheme(String theme) {
        // An unknown key matches no case and leaves the current colours unchanged.
        switch (theme) {
            case "theme1":
                rootLayout.setBackgroundColor(Color.parseColor("#F8E0E0"));
                numberText.setTextColor(Color.parseColor("#FF5722"));
                toolbar.setBackgroundColor(Color.parseColor("#FCE4EC"));
                break;
            case "theme2":
                rootLayout.setBackgroundColor(Color.parseColor("#FCE4EC"));
                numberText.setTextColor(Color.parseColor("#D81B60"));
                toolbar.setBackgroundColor(Color.parseColor("#E1BEE7"));
                break;
            case "theme3":
                rootLayout.setBackgroundColor(Color.parseColor("#E1BEE7"));
                numberText.setTextColor(Color.parseColor("#9C27B0"));
                toolbar.setBackgroundColor(Color.parseColor("#FFCDD2"));
                break;
            case "theme4":
                rootLayout.setBackgroundColor(Color.parseColor("#FFCDD2"));
                numberText.setTextColor(Color.parseColor("#F44336"));
                toolbar.setBackgroundColor(Color.parseColor("#BBDEFB"));
                break;
            case "theme5":
                rootLayout.setBackgroundColor(Color.parseColor("#BBDEFB"));
                numberText.setTextColor(Color.parseColor("#2196F3"));
                toolbar.setBackgroundColor(Color.parseColor("#C8E6C9"));
                break;
            case "theme6":
                rootLayout.setBackgroundColor(Color.parseColor("#C8E6C9"));
                numberText.setTextColor(Color.parseColor("#4CAF50"));
                toolbar.setBackgroundColor(Color.parseColor("#F8E0E0"));
                break;
        }
    }

    public final void applyTypeface(String typefacekey) {
        // The preference key is used directly as a font resource name; for example, "andika"
        // resolves to the font resource named andika in this package.
        int typefaceResId = getResources().getIdentifier(typefacekey, "font", getPackageName());
        Typeface typeface = ResourcesCompat.getFont(this, typefaceResId);
        numberText.setTypeface(typeface);
        speakButton.setTypeface(typeface);
        nextButton.setTypeface(typeface);
        repeatButton.setTypeface(typeface);
        previousButton.setTypeface(typeface);
        numberInput.setTypeface(typeface);
        submitButton.setTypeface(typeface);
        labelText.setTypeface(typeface);
        // Keys that match no case keep the toolbar's current title style.
        switch (typefacekey) {
            case "andika":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_Andika);
                break;
            case "comicsans":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_ComicSans);
                break;
            case "gillsansinfant":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_GillSansInfant);
                break;
            case "muli":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_Muli);
                break;
            case "mulish":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_Mulish);
                break;
            case "sassoonprimary":
                toolbar.setTitleTextAppearance(MainActivityNumbers.this, R.style.DrawerMenuItemStyle_SasoonPrimary);
                break;
        }
    }
}
