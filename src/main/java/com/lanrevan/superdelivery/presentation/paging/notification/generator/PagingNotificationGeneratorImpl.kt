/*
 * Shows a notification for a new order and can cancel it later by id. createNewOrderNotification
 * creates a silent per-order channel on Android O and above. It then builds the notification with
 * a tap intent and Accept/Reject actions from the three private PendingIntent helpers, posts it
 * under the caller's notificationId, and plays the default notification sound itself.
 * removeNotification cancels with that same id, so callers must keep the id they passed in.
 */
package com.lanrevan.superdelivery.presentation.paging.notification.generator

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.RejectOrderReceiver
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class PagingNotificationGeneratorImpl : PagingNotificationGenerator {
    /**
     * Set once a sound has been played; playSound skips the ringtone while it is true and clears
     * it after its 3-second wait.
     */
    private var isSoundPlayed: Boolean = false

    @SuppressLint("MissingPermission")
    @Throws(InterruptedException::class)
    override fun createNewOrderNotification(
        context: Context,
        orderSummary: OrderSummary,
        notificationId: Int
    ) {
        // Channels exist only from API 26; the channel id is the order id, so every order gets its
        // own channel, made silent so the only sound is the one playSound plays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(orderSummary.id, "New Order", importance)
            mChannel.setSound(null, null)
            mChannel.enableLights(false)
            mChannel.enableVibration(false)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // Uses the order id as channel id so the notification lands in the channel created above;
        // NotificationCompat ignores it below API 26.
        val builder = NotificationCompat.Builder(context, orderSummary.id)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle("New Request Received!")
        builder.setContentText("Order ${orderSummary.code} from ${orderSummary.applicant}")

        builder.setPriority(0) // default priority
        builder.setAutoCancel(true)
        // Zero turns off default sound, vibration and lights on versions without channels,
        // matching the silent channel.
        builder.setDefaults(0)

        // Tapping the body opens MainActivity with action OPEN_ORDER_DETAIL and the order under
        // the "Data" extra.
        builder.setContentIntent(getOpenAppPendingIntent(context, orderSummary, notificationId))
        val acceptPendingIntent = getAcceptPendingIntent(context, orderSummary, notificationId)
        builder.addAction(
            NotificationCompat.Action(R.mipmap.ic_launcher, "Accept", acceptPendingIntent)
        )

        val rejectPendingIntent = getRejectPendingIntent(context, orderSummary, notificationId)
        builder.addAction(
            NotificationCompat.Action(R.mipmap.ic_launcher, "Reject", rejectPendingIntent)
        )

        val notificationManager = NotificationManagerCompat.from(context)
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, builder.build())

        // Sound is played after notify, so the notification is already visible before this call
        // blocks.
        playSound(context)
    }

    /**
     * The request code is the notificationId; the open and accept intents share it and the same
     * activity, and stay separate PendingIntents only because their actions differ, which
     * Intent.filterEquals compares.
     */
    private fun getOpenAppPendingIntent(
        context: Context,
        summary: OrderSummary,
        notificationId: Int
    ): PendingIntent {
        val openMainIntent = Intent(context, MainActivity::class.java)
        openMainIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        openMainIntent.action = "OPEN_ORDER_DETAIL"
        openMainIntent.putExtra("Data", summary)
        // Android 12 and above require a mutability flag, so FLAG_MUTABLE is added;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent with this
        // order.
        return PendingIntent.getActivity(
            context, notificationId, openMainIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * Same shape as the open intent but with action ACCEPT_ORDER, so MainActivity can tell an
     * accept tap from a body tap.
     */
    private fun getAcceptPendingIntent(
        context: Context,
        summary: OrderSummary,
        notificationId: Int
    ): PendingIntent {
        val acceptIntent = Intent(context, MainActivity::class.java)
        acceptIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        acceptIntent.action = "ACCEPT_ORDER"
        acceptIntent.putExtra("Data", summary)
        return PendingIntent.getActivity(
            context, notificationId,
            acceptIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * Targets RejectOrderReceiver through a broadcast rather than an activity, with action
     * REJECT_ORDER and the order in the "Data" extra.
     */
    private fun getRejectPendingIntent(
        context: Context,
        summary: OrderSummary,
        notificationId: Int
    ): PendingIntent {
        val rejectIntent = Intent(context, RejectOrderReceiver::class.java)
        rejectIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        rejectIntent.action = "REJECT_ORDER"
        rejectIntent.putExtra("Data", summary)
        return PendingIntent.getBroadcast(
            context, notificationId,
            rejectIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

    /**
     * Uses the application context's manager; cancelling an id that is not showing does nothing,
     * and the per-order channel stays in place.
     */
    override fun removeNotification(context: Context, notificationId: Int) {
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    @Throws(InterruptedException::class)
    private fun playSound(context: Context) {
        try {
            // Errors from looking up or playing the ringtone are printed and swallowed so the
            // posted notification still stands.
            if (!isSoundPlayed) {
                val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val r = RingtoneManager.getRingtone(context.applicationContext, soundUri)
                r.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The flag is set even if playback failed, then runBlocking holds the calling thread for
        // 3000 ms before clearing it, so this method returns only after that wait.
        isSoundPlayed = true
        runBlocking {
            delay(3000)
            isSoundPlayed = false
        }
    }
}
