/*
 * Robolectric tests of the launch path: the splash handing over to ActivityMain, a single
 * StartFragment even after recreation, the shared background music player, reminder alarms set on
 * the first resume of a day, the notification AlarmReceiver posts, and the review prompt on the
 * tenth resume. Activities are driven through ActivityController lifecycle calls, and results are
 * read from shadows of the alarm manager, notification manager, dialogs and started intents, and
 * from shared preferences.
 */
package mz.co.dlg.kidsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import audio.BackgroundMusic;
import quiz.StartFragment;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: splash, home screen, background music, daily reminders and the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The application context serves every test for shared preferences and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.allowMedia();
        // The music player is static, so it is cleared here and its creation can be seen from a
        // clean start.
        BackgroundMusic.player = null;
    }

    @Test
    public void splashHandsOverToTheHomeScreenAfter200ms() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Nothing has started at 150 ms; 60 ms more passes the 200 ms mark and the home intent
        // appears.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, next).setup();
        Fragment shown = main.get().getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertTrue(shown instanceof StartFragment);
        // recreate destroys and rebuilds the activity, so counting StartFragments after it catches
        // a second one added on top of the restored fragment.
        main.recreate();
        long startFragments = main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StartFragment).count();
        assertEquals(1, startFragments);
    }

    @Test
    public void backgroundMusicIsCreatedOnceLoopingAtTheStoredVolumeAndPausesWithTheScreen() {
        ActivityController<ActivityMain> first = Robolectric.buildActivity(ActivityMain.class).setup();
        MediaPlayer player = BackgroundMusic.player;
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // 0.06 is the expected volume, compared with a 1e-6 tolerance because it is a float.
        assertEquals(0.06f, shadowOf(player).getLeftVolume(), 1e-6);
        first.pause();
        assertFalse(player.isPlaying());
        first.resume();
        assertTrue(player.isPlaying());

        // A second home screen must reuse the same player rather than make another.
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertSame(player, BackgroundMusic.player);
    }

    @Test
    public void firstResumeOfADaySchedulesEightRemindersAndASecondOneNone() {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(8, scheduled.size());
        // Day offsets from today; each reminder is expected at 18:00:00 on that day.
        int[] days = {1, 3, 7, 14, 30, 60, 90, 120};
        for (int i = 0; i < days.length; i++) {
            Calendar expected = Calendar.getInstance();
            expected.add(Calendar.DAY_OF_MONTH, days[i]);
            expected.set(Calendar.HOUR_OF_DAY, 18);
            expected.set(Calendar.MINUTE, 0);
            expected.set(Calendar.SECOND, 0);
            // Compared in whole seconds because the Calendar keeps its current milliseconds, which
            // set() on hour, minute and second leaves untouched.
            final long day = expected.getTimeInMillis() / 1000;
            assertTrue("reminder on day +" + days[i],
                    scheduled.stream().anyMatch(a -> a.getTriggerAtMs() / 1000 == day));
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The run is recorded as today's yyyy-MM-dd under lastExecutionDate, the value checked
        // before scheduling again the same day.
        assertEquals(today, context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("lastExecutionDate", ""));

        // Existing alarms are cancelled first, so a count of zero after pause and resume proves no
        // new ones were set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) alarmManager.cancel(alarm.operation);
        main.pause().resume();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmReceiverPostsTheReminderNotification() {
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("taskId", 3).putExtra("taskTitle", "Time to play").putExtra("taskMessage", "A new quiz waits");
        new AlarmReceiver().onReceive(context, intent);
        // The notification id is the taskId extra, 3 here.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(3);
        assertEquals("Time to play", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new quiz waits", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tenthResumeAsksForAReviewWhichFailsWithoutThePlayStoreAndOffersTheFallback() {
        // Storing 9 makes the resume in setup the tenth.
        context.getSharedPreferences("RatePrefsNewV60", Context.MODE_PRIVATE).edit().putInt("resumeCount", 9).commit();
        Robolectric.buildActivity(ActivityMain.class).setup();
        // Idling lets the review request fail, as no Play Store is present, and the fallback
        // dialog appear.
        ShadowLooper.idleMainLooper();
        AlertDialog fallback = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(fallback.isShowing());
        fallback.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button resets resumeCount to 0; the -1 default would show if the key were
        // removed instead.
        assertEquals(0, context.getSharedPreferences("RatePrefsNewV60", Context.MODE_PRIVATE).getInt("resumeCount", -1));
    }
}
