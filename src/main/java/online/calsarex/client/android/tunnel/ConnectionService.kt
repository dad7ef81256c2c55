/*
 * Runs the VPN connection as a foreground service with a persistent notification that has a stop
 * button and, while the tunnel is up, is rewritten every five seconds with received and sent
 * traffic. onCreate builds the notification channel, the pending intents and the notification
 * builder, and starts a collector that stops the service once the tunnel state reaches DOWN.
 * onStartCommand either handles the stop action or promotes the service to the foreground, then
 * starts the traffic refresh loop and schedules periodic config refresh work. onDestroy cancels
 * the coroutine scope and that work.
 */
package online.calsarex.client.android.tunnel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import awg.share.RemoteConfigRepository

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.util.ContextUtils

import org.koin.android.ext.android.get

import online.calsarex.client.android.core.FirebaseLogger
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class ConnectionService : Service() {

    /**
     * Resolved through Koin when the service instance is constructed, so the tunnel manager,
     * context utilities and remote config are ready before onCreate runs.
     */
    val tunnelManager: VpnTunnelManager = get()

    val contextUtils: ContextUtils = get()

    val remoteConfigRepository: RemoteConfigRepository = get()

    /**
     * SupervisorJob keeps the tunnel-state collector and the refresh loop independent, so one
     * failing child does not cancel the other; cancelling the scope in onDestroy ends both.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Set true after a successful startForeground and false when the tunnel goes DOWN; the refresh
     * loop checks it before each wait and exits once it is false.
     */
    var isStarted = false

    /**
     * Holds the traffic refresh loop so that repeated onStartCommand calls do not start a second
     * loop while one is still active.
     */
    private var refreshJob: Job? = null

    lateinit var manager: NotificationManager
    lateinit var notificationBuilder: NotificationCompat.Builder
    lateinit var stopPendingIntent: PendingIntent
    /**
     * Guards scheduling for this service instance only; across instances, the KEEP policy on the
     * unique work name prevents duplicates.
     */
    var isConfigRefreshScheduled = false

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Requires notificationBuilder and stopPendingIntent to be initialized, so it may only run
     * after onCreate has assigned them.
     */
    fun applyLocalizedNotificationTexts(contentText: String) {
        val titleText = contextUtils.getStringWithNewContext(R.string.app_label)
        val stopActionLabel = contextUtils.getStringWithNewContext(R.string.connection_notification_shut_down_action_button_label)

        notificationBuilder.apply {
            val existingActions = this.mActions

            setContentTitle(titleText)
            setContentText(contentText)

            // Clearing the actions before adding the stop button stops every five-second refresh
            // from piling up duplicate stop buttons.
            existingActions.clear()
            addAction(NotificationCompat.Action(R.drawable.stop, stopActionLabel, stopPendingIntent))
        }
    }

    override fun onCreate() {
        // Collects on the IO scope for the life of the service; a DOWN state, including one caused
        // by the stop action, clears isStarted and stops the service.
        scope.launch {
            tunnelManager.tunnelState.collect { state ->
                if (state == VpnTunnelState.DOWN) {
                    isStarted = false
                    stopSelf()
                }
            }
        }

        manager = getSystemService(NotificationManager::class.java)!!

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = contextUtils.getStringWithNewContext(R.string.connection_notification_channel_name)
            // This channel id must match the one passed to the builder below, or the notification
            // on Android O and later has no channel to post to.
            val channel = NotificationChannel("vpnn service notification", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channel)
        }

        val contentIntent = PendingIntent.getActivity(this, 0, Intent(this, SingleActivity::class.java), PendingIntent.FLAG_IMMUTABLE)

        val stopIntent = Intent(this, ConnectionService::class.java).apply {
            action = "ACTION_STOP_VPN"
        }
        // Tapping the stop button sends ACTION_STOP_VPN back to this service; request code 1 keeps
        // it separate from the content intent, which uses 0.
        stopPendingIntent = PendingIntent.getService(
            this,
            1,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder = NotificationCompat.Builder(this, "vpnn service notification")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.ic_tile)
            .setOngoing(true)
            .setAutoCancel(false)
            .setSilent(true)
            .setContentIntent(contentIntent)

        val initialContentText = contextUtils.getStringWithNewContext(R.string.connection_notification_content_message)
        applyLocalizedNotificationTexts(initialContentText)

    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        WorkManager.getInstance(this).cancelUniqueWork("config_refresh_work")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart after a kill under START_STICKY delivers a null intent, which fails this check
        // and takes the foreground path.
        if (intent?.action == "ACTION_STOP_VPN") {
            tunnelManager.setState(VpnTunnelState.DOWN, null)
            stopSelf()
            return START_NOT_STICKY
        }

        try {
            val notification = notificationBuilder.build()
            
            val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            } else {
                0
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this, 9001, notification, serviceType)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, 9001, notification, serviceType)
            } else {
                @Suppress("DEPRECATION")
                startForeground(9001, notification)
            }
            isStarted = true
            Toast.makeText(this, contextUtils.getStringWithNewContext(R.string.connection_notification_start_action_toast_message), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Log.e("ConnectionService", "startForeground failed", e)
            stopSelf()
            return START_NOT_STICKY
        }

        // Refresh the notification with traffic counters every 5 seconds while started
        if (refreshJob?.isActive != true) refreshJob = scope.launch {
            // The first update comes five seconds after start, and the loop ends at the first
            // check after isStarted turns false.
            if (!isStarted) return@launch
            delay(5000L)
            do {
                // Casts the injected manager to TunnelManager to reach its backend statistics;
                // totals are cumulative byte counts.
                val statistics = (tunnelManager as TunnelManager).backend.getStatistics()

                // Divides by 2^20 to get mebibytes, for example 5,242,880 bytes gives 5.0.
                val rxMb = statistics.totalRxBytes.toFloat() / 2.0.pow(20).toFloat()
                val rx = contextUtils.getCachedLocaleContext().getString(R.string.connection_notification_traffic_megabytes_format, rxMb)

                val txMb = statistics.totalTxBytes.toFloat() / 2.0.pow(20).toFloat()
                val tx = contextUtils.getCachedLocaleContext().getString(R.string.connection_notification_traffic_megabytes_format, txMb)

                val contentWithTraffic = contextUtils.getCachedLocaleContext().getString(
                    R.string.connection_notification_content_with_traffic_message,
                    rx,
                    tx
                )
                applyLocalizedNotificationTexts(contentWithTraffic)

                try {
                    // Uses the same id 9001 as startForeground, so each update replaces the
                    // foreground notification instead of adding a new one.
                    manager.notify(9001, notificationBuilder.build())
                } catch (e: Exception) {
                    FirebaseLogger.log(e, null, "ConnectionService notification update failed")
                }

                if (!isStarted) return@launch
                delay(5000L)
            } while (true)
        }

        if (!isConfigRefreshScheduled) {
            isConfigRefreshScheduled = true
            val intervalHours = remoteConfigRepository.remoteConfig.getLong("config_refresh_interval_hours")

            // The initial delay equals the interval, so the first refresh runs one full interval
            // after scheduling, not right away.
            val workRequest = PeriodicWorkRequestBuilder<ConfigRefreshWorker>(intervalHours, TimeUnit.HOURS)
                .setInitialDelay(intervalHours, TimeUnit.HOURS)
                .build()

            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "config_refresh_work",
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }

        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again with a null intent.
        return START_STICKY
    }

}
