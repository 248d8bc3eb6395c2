/*
 * Passes each notification to in-app collectors through one shared flow and, for Native ones,
 * first posts a system tray notification. Callers subscribe through emitNotification and publish
 * through sendNotification, while removeNotification and clearNotifications take down tray
 * notifications already posted. The notification id is both the tray id and the tap intent's
 * request code, so a later notification with the same id replaces the earlier one along with its
 * extras.
 */
package com.dalronix.customer.data.sources.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands notifications to the app's collectors and shows the native ones in the status bar; a tap
 * on one starts the app as its launcher does (BeltenorBrowser logs in), with the notification.
 */
class NotificationSource(private val context: Context) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * There is no replay, so a notification sent while nobody collects is lost. The 16-slot buffer
     * lets emit return at once unless a slow collector already has 16 pending.
     */
    private val notificationFlow = MutableSharedFlow<Event<NotificationEntity>>(extraBufferCapacity = 16)

    fun emitNotification(): Flow<Event<NotificationEntity>> = notificationFlow.asSharedFlow()

    suspend fun sendNotification(notification: NotificationEntity) {
        if (notification.issueType == NotificationIssueType.Native) {
            showNotification(notification)
        }
        notificationFlow.emit(Event(notification))
    }

    private fun showNotification(notification: NotificationEntity) {
        // Channels exist only from Android O. Creating a channel that already exists does not add
        // a second one, so it is safe to do on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // FLAG_UPDATE_CURRENT gives an existing pending intent with the same id this
        // notification's extras. FLAG_IMMUTABLE is required for pending intents from Android 12.
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(notification.systemNotificationTitle)
            .setContentText(notification.systemNotificationMessage)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notification.notificationId,
                Intent(context.packageManager.getLaunchIntentForPackage(context.packageName)).putExtra(KEY_NOTIFICATION_DATA, notification),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        notificationManager.notify(notification.notificationId, built)
    }

    fun removeNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    fun clearNotifications() {
        notificationManager.cancelAll()
    }

    companion object {
        const val CHANNEL_ID = "customer_notifications"
        private const val KEY_NOTIFICATION_DATA = "key_notification_data"
    }
}
