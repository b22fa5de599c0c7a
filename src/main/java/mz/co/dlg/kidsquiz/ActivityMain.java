/*
 * Hosts the quiz's main screen: onCreate puts a StartFragment in frameContainer, starts a shared
 * looping background track and asks for notification permission, and onPause and onResume pause
 * and restart that same track. Each resume also counts toward an in-app review request, which is
 * kept in preferences and sent through the ReviewClient built in onCreate. At most once per
 * calendar day, a resume also schedules up to eight reminder broadcasts to AlarmReceiver. The two
 * dialog methods build rich-text messages whose marker characters are replaced by drawable icons.
 */
package mz.co.dlg.kidsquiz;

import androidx.core.app.ActivityCompat;
import compat.BackgroundAction;
import androidx.core.content.ContextCompat;

import review.ReviewClient;
import review.ReviewRequestCallback;

import app.quiz.handlers.BaseActivity;
import app.quiz.handlers.DialogChoiceListener;
import quiz.DialogClickListener;
import quiz.DialogShowListener;
import quiz.ReviewCompleteListener;
import quiz.StartFragment;

import inapp.review.ReviewServiceManager;
import service.ServiceRequestTask;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import audio.BackgroundMusic;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.J1_2;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import common.StatusException;

import logging.PlayLogger;

import model.ReviewErrorCodes;

import android.preference.PreferenceManager;

import tasks.PendingTask;
import tasks.TaskSource;

import feedback.FeedbackPlayer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class ActivityMain extends BaseActivity {

    public static final int FLAG_NONE = 0;
    public FrameLayout frameContainer;
    /**
     * Created in onCreate with the info sound; showInfoDialog plays it, so that method must not
     * run before onCreate.
     */
    public FeedbackPlayer dialogBuilder;
    /**
     * Always true, so every onResume calls refreshLayout from the base activity.
     */
    public final boolean shouldRefreshOnResume = true;

    /**
     * Wraps the ReviewClient made in onCreate; onResume reads it back from the v field and casts
     * it, so v must hold that ReviewClient.
     */
    public J1_2 reviewManager;
    /**
     * Read by onResume; a review request goes out on each qualifying resume while this is false.
     */
    public boolean reviewRequested = false;
    public boolean hasPendingAction = false;
    public boolean isBusy = false;

    public final void showConfirmDialog() {
        // The confirm message resource must contain all four markers: a missing one makes indexOf
        // return -1, and setSpan throws on that range.
        MaterialAlertDialogBuilder build = new MaterialAlertDialogBuilder(this);
        String message = getString(R.string.confirm_message);
        SpannableString spannable = new SpannableString(message);

        Drawable iconProibido = getResources().getDrawable(R.drawable.baseline_report_64);
        // Fixed 90x90 pixel bounds are needed because ImageSpan draws the drawable at its bounds,
        // and a drawable fresh from resources starts with empty bounds.
        iconProibido.setBounds(0, 0, 90, 90);
        // The span covers exactly the first occurrence of the marker. The end index adds the
        // marker's length in UTF-16 chars, so a character outside the basic plane spans two
        // positions and the icon replaces both.
        spannable.setSpan(new ImageSpan(iconProibido), message.indexOf("🚫"), message.indexOf("🚫") + "🚫".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconWifi = getResources().getDrawable(R.drawable.round_signal_wifi_bad_24);
        iconWifi.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconWifi), message.indexOf("📴"), message.indexOf("📴") + "📴".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconStar = getResources().getDrawable(R.drawable.baseline_star_64);
        iconStar.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconStar), message.indexOf("✨"), message.indexOf("✨") + "✨".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconAjuda = getResources().getDrawable(R.drawable.baseline_live_help_64);
        iconAjuda.setBounds(0, 0, 90, 90);
        // Same replacement for an escaped multi-char marker sequence; its full char count is used,
        // so the whole sequence sits under a single icon.
        spannable.setSpan(new ImageSpan(iconAjuda), message.indexOf("\ud83e\uddd1\u200d\ud83c\udfeb"), message.indexOf("\ud83e\uddd1\u200d\ud83c\udfeb") + "\ud83e\uddd1\u200d\ud83c\udfeb".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.setTitle(R.string.info);
        build.setMessage(spannable);
        build.setIcon(R.drawable.baseline_info_outline_24);

        // The positive and negative buttons share one listener class and are given the distinct
        // codes 0 and 1.
        DialogClickListener positiveListener = new DialogClickListener(this, 0);
        build.setPositiveButton(R.string.ok, positiveListener);
        DialogClickListener negativeListener = new DialogClickListener(this, 1);
        build.setNegativeButton(R.string.no, negativeListener);
        AlertDialog dialog = build.create();

        // Set after create() because the listener receives the dialog itself, and before show() so
        // it runs for this display.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, 1));
        dialog.show();
    }
    /**
     * Plays the info sound, then builds the same icon layout as showConfirmDialog from the warning
     * message. Its only button is a close button handled by DialogChoiceListener with code 1.
     */
    public final void showInfoDialog() {
        dialogBuilder.play();

        MaterialAlertDialogBuilder build = new MaterialAlertDialogBuilder(this);

        // The warning message needs all four markers too, for the same indexOf reason as in
        // showConfirmDialog.
        String message = getString(R.string.warning_message);
        SpannableString spannable = new SpannableString(message);

        Drawable iconProibido = getResources().getDrawable(R.drawable.baseline_report_64);
        iconProibido.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconProibido), message.indexOf("🚫"), message.indexOf("🚫") + "🚫".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconWifi = getResources().getDrawable(R.drawable.round_signal_wifi_bad_24);
        iconWifi.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconWifi), message.indexOf("📴"), message.indexOf("📴") + "📴".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconStar = getResources().getDrawable(R.drawable.baseline_star_64);
        iconStar.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconStar), message.indexOf("✨"), message.indexOf("✨") + "✨".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable iconAjuda = getResources().getDrawable(R.drawable.baseline_live_help_64);
        iconAjuda.setBounds(0, 0, 90, 90);
        spannable.setSpan(new ImageSpan(iconAjuda), message.indexOf("\ud83e\uddd1\u200d\ud83c\udfeb"), message.indexOf("\ud83e\uddd1\u200d\ud83c\udfeb") + "\ud83e\uddd1\u200d\ud83c\udfeb".toCharArray().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.setTitle(R.string.info);
        build.setMessage(spannable);
        build.setIcon(R.drawable.baseline_info_outline_24);

        DialogChoiceListener closeListener = new DialogChoiceListener(1);
        build.setNegativeButton(R.string.close, closeListener);
        AlertDialog dialog = build.create();

        dialog.show();
    }
    /**
     * Takes a View parameter so a layout's onClick attribute can point at it; it delegates to
     * shareApp from the base activity.
     */
    public void appShare(View view) {
        shareApp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        frameContainer = findViewById(R.id.frameContainer);

        dialogBuilder = new FeedbackPlayer(this, R.raw.info_sound);

        // Initialize the ReviewManager
        Context kContext = getApplicationContext();
        // Falls back to the activity itself when no application context is available, so
        // ReviewClient never gets null.
        if (kContext == null)
            kContext = this;
        reviewManager = new J1_2(new ReviewClient(kContext));

        SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);
        int musicVolume = prefs.getInt("music_volume", 6);

        // The stored value is divided by 100: the default 6 gives 0.06f and a stored 50 gives
        // 0.5f, applied to both channels.
        float volume = musicVolume / 100f;

        // The player is a static field shared across activity instances, so it is created once. A
        // recreated activity, for example after rotation, keeps the running track instead of
        // starting a second one.
        if (BackgroundMusic.player == null) {
            MediaPlayer handle = MediaPlayer.create(getApplicationContext(), R.raw.background_music);
            BackgroundMusic.player = handle;
            // MediaPlayer.create returns null when the resource cannot be prepared; the static
            // then stays null and the pause/resume checks skip playback. Volume is applied only
            // here, so a changed preference does not reach a player that is already running.
            if (handle != null) {
                // ⤴️ Aqui definimos o loop
                BackgroundMusic.player.setLooping(true);
                BackgroundMusic.player.setVolume(volume, volume);
                BackgroundMusic.player.start();
            }
        }


        // Runs only for non-premium users, on its own thread so onCreate is not blocked.
        if (!isPremium)
            new Thread(new BackgroundAction(this, 8)).start();

        // Asks with request code 102 only while the permission is not granted; the reminder alarms
        // in onResume are scheduled either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 102);
        }

        // Runs only on first creation: after recreation the FragmentManager restores the
        // StartFragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(mz.co.dlg.kidsquiz.R.id.frameContainer, new StartFragment());
            // A plain commit(): state loss is not allowed.
            transaction.commit();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pause (pausar), não parar nem liberar
        if (BackgroundMusic.player != null && BackgroundMusic.player.isPlaying()) {
            // The player keeps its prepared state, so start() in onResume continues from the
            // paused position.
            BackgroundMusic.player.pause();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (shouldRefreshOnResume) refreshLayout();

        // Retomar (resume) a música
        if (BackgroundMusic.player != null && !BackgroundMusic.player.isPlaying()) {
            BackgroundMusic.player.start();
        }

        // Accessing SharedPreferences
        SharedPreferences sharedPreferences = this.getSharedPreferences("RatePrefsNewV60", Context.MODE_PRIVATE);

        // The counter lives in its own preferences file and is saved only while below 10. Once it
        // reaches 10, the stored value stays at 9 and every later resume computes 10 again,
        // retrying while rateDialogShown and reviewRequested are false.
        int resumeCount = sharedPreferences.getInt("resumeCount", 0);
        boolean rateDialogShown = sharedPreferences.getBoolean("rateDialogShown", false);

        if (!rateDialogShown) {
            // Pre-increment: a stored 9 becomes 10 and triggers the request, while a stored 3
            // becomes 4 and is written back below.
            if (++resumeCount >= 10) {
                if (!reviewRequested) {
                    // Request the in-app review flow
                    ReviewClient client = (ReviewClient) reviewManager.v;
                    PlayLogger logger = ReviewClient.logger;
                    logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
                    ReviewServiceManager service = client.service;
                    PendingTask request;
                    if (service == null) {
                        // The Play Store service is unavailable, so the request fails at once
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", PlayLogger.format((String) logger.tag,
                                    "Play Store app is either not installed or not the official version", new Object[0]));
                        }
                        // The error text is built from code -1. If ReviewErrorCodes.messages has
                        // no entry for -1, the detail is empty and the text is just 'Review
                        // Error(-1): '; otherwise it appends the message and a reference anchor
                        // named from ReviewErrorCodes.names.
                        Integer errorCode = -1;
                        HashMap errorMessages = ReviewErrorCodes.messages;
                        String errorText = String.format(Locale.getDefault(), "Review Error(%d): %s", errorCode,
                                !errorMessages.containsKey(errorCode) ? ""
                                        : (String) errorMessages.get(errorCode)
                                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                        + (String) ReviewErrorCodes.names.get(errorCode) + ")");
                        // The Status carries the same -1 code and text, so the completion listener
                        // sees this failure through the task's exception like any other error.
                        Status status = new Status(-1, errorText, null, null);
                        StatusException error = new StatusException(status);
                        request = new PendingTask();
                        request.setException(error);
                    } else {
                        // The callback and ServiceRequestTask both hold the TaskSource, and the
                        // task is posted to the service's handler. onResume therefore returns
                        // without waiting, and source.task completes later.
                        TaskSource source = new TaskSource();
                        ReviewRequestCallback callback = new ReviewRequestCallback(client, source, source);
                        ServiceRequestTask requestTask = new ServiceRequestTask(service, source, source, callback);
                        service.getHandler().post(requestTask);
                        request = source.task;
                    }
                    // One completion listener handles both the immediate failure and the
                    // asynchronous result.
                    request.addOnCompleteListener(new ReviewCompleteListener(this, 0));
                }
            } else {
                sharedPreferences.edit().putInt("resumeCount", resumeCount).apply();
            }
        }

        SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        String lastExecutionDate = pref.getString("lastExecutionDate", "");
        String currentExecutionDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Scheduling runs at most once per calendar day. The date is compared as a yyyy-MM-dd
        // string in the default time zone and written back only after all alarms are set.
        if (!currentExecutionDate.equals(lastExecutionDate)) {
            Calendar c1 = Calendar.getInstance();
            Calendar c3 = Calendar.getInstance();
            Calendar c7 = Calendar.getInstance();
            Calendar c14 = Calendar.getInstance();
            Calendar c30 = Calendar.getInstance();
            Calendar c60 = Calendar.getInstance();
            Calendar c90 = Calendar.getInstance();
            Calendar c120 = Calendar.getInstance();

            // Define o dia
            c1.add(Calendar.DAY_OF_MONTH, 1);
            // Adding to DAY_OF_MONTH rolls over month ends, so a run on January 30 gives c3 on
            // February 2.
            c3.add(Calendar.DAY_OF_MONTH, 3);
            c7.add(Calendar.DAY_OF_MONTH, 7);
            c14.add(Calendar.DAY_OF_MONTH, 14);
            c30.add(Calendar.DAY_OF_MONTH, 30);
            c60.add(Calendar.DAY_OF_MONTH, 60);
            c90.add(Calendar.DAY_OF_MONTH, 90);
            c120.add(Calendar.DAY_OF_MONTH, 120);

            // Define a hora
            c1.set(Calendar.HOUR_OF_DAY, 18);
            c3.set(Calendar.HOUR_OF_DAY, 18);
            c7.set(Calendar.HOUR_OF_DAY, 18);
            c14.set(Calendar.HOUR_OF_DAY, 18);
            c30.set(Calendar.HOUR_OF_DAY, 18);
            c60.set(Calendar.HOUR_OF_DAY, 18);
            c90.set(Calendar.HOUR_OF_DAY, 18);
            c120.set(Calendar.HOUR_OF_DAY, 18);

            c1.set(Calendar.MINUTE, 0);
            c3.set(Calendar.MINUTE, 0);
            c7.set(Calendar.MINUTE, 0);
            c14.set(Calendar.MINUTE, 0);
            c30.set(Calendar.MINUTE, 0);
            c60.set(Calendar.MINUTE, 0);
            c90.set(Calendar.MINUTE, 0);
            c120.set(Calendar.MINUTE, 0);


            c1.set(Calendar.SECOND, 0);
            c3.set(Calendar.SECOND, 0);
            c7.set(Calendar.SECOND, 0);
            c14.set(Calendar.SECOND, 0);
            c30.set(Calendar.SECOND, 0);
            c60.set(Calendar.SECOND, 0);
            c90.set(Calendar.SECOND, 0);
            c120.set(Calendar.SECOND, 0);

            // Titles, messages, taskIds and calendars are parallel arrays: index i pairs the i-th
            // title and message with id i+1 and the i-th day offset. All four must keep the same
            // length and order, since the loop runs over calendars.length.
            int[] titulos = new int[]{
                    mz.co.dlg.kidsquiz.R.string.notificationTitle1,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle2,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle3,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle4,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle5,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle6,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle7,
                    mz.co.dlg.kidsquiz.R.string.notificationTitle8},
                    mensagens = new int[]{
                            mz.co.dlg.kidsquiz.R.string.notificationMessage1,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage2,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage3,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage4,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage5,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage6,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage7,
                            mz.co.dlg.kidsquiz.R.string.notificationMessage8
                    };
            int[] taskIds = new int[]{1, 2, 3, 4, 5, 6, 7, 8};

            Calendar[] calendars = new Calendar[]{c1, c3, c7, c14, c30, c60, c90, c120};


            for (int i = 0; i < calendars.length; i++) {
                int taskId = taskIds[i];
                String taskTitle = this.getString(titulos[i]);
                String taskMessage = this.getString(mensagens[i]);
                Calendar calendar = calendars[i];

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(this, AlarmReceiver.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("taskTitle", taskTitle);
                intent.putExtra("taskMessage", taskMessage);
                // The taskId request code makes the eight PendingIntents distinct. On the next
                // day's run the same id gives a matching PendingIntent, so setting it replaces
                // that earlier alarm instead of adding one, which moves each reminder relative to
                // the latest run.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, taskId, intent, PendingIntent.FLAG_IMMUTABLE); // Use the taskId as the request code
                long triggerTime = calendar.getTimeInMillis();
                long currentTimeMillis = System.currentTimeMillis();

                // Skips times already past and a missing alarm service. RTC_WAKEUP wakes the
                // device at that wall-clock time, and setAndAllowWhileIdle may fire in idle mode
                // but is not exact.
                if (triggerTime > currentTimeMillis && alarmManager != null)
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            }

            editor.putString("lastExecutionDate", currentExecutionDate);
            editor.apply();
        }
    }
}
