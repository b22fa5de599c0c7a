/*
 * Turns each reminder alarm into a notification whose id is the intent's taskId. The channel is
 * created on Android 8 and later, and a tap on the notification opens ActivitySplash.
 */
package mz.co.dlg.kidsquiz;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Receives the reminder alarms ActivityMain schedules (extras taskId, taskTitle, taskMessage) and
 * posts one notification per reminder, with the task id as notification id. A tap opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "kidsquiz_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing taskId falls back to 0, so reminders without one share a notification id and
        // replace each other.
        int taskId = intent.getIntExtra("taskId", 0);
        String taskTitle = intent.getStringExtra("taskTitle");
        String taskMessage = intent.getStringExtra("taskMessage");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification manager nothing can be posted, so the alarm is dropped.
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8; calling createNotificationChannel on every alarm is
        // harmless because an existing channel with the same id is reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        Intent open = new Intent(context, ActivitySplash.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using taskId as the request code keeps each reminder's PendingIntent distinct;
        // FLAG_IMMUTABLE is required when targeting newer Android versions.
        PendingIntent contentIntent = PendingIntent.getActivity(context, taskId, open, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(taskTitle)
                .setContentText(taskMessage)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(taskMessage))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A second alarm with the same taskId replaces that task's earlier notification rather
        // than adding another.
        manager.notify(taskId, builder.build());
    }
}
