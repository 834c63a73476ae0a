/*
 * A foreground Android service that receives device location updates, waits a second so that only
 * the newest one is handled, checks each fix for age and accuracy and runs it through a Kalman
 * filter, and reports it to the server while the rider's status is active. onCreate shows the
 * ongoing notification and creates the filter and its time origin before it registers for updates.
 * It also listens for unauthorized events, which clear data, post an authentication notification
 * and stop the service. filterLocation carries state across calls in kalmanFilter,
 * runStartTimeInMillis and currentSpeed, which onDestroy clears after cancelling pending work.
 */
package com.lanrevan.superdelivery.presentation

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.isActiveMode
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.LocationRepository
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.location.LocationChangeListener
import com.lanrevan.superdelivery.presentation.location.LocationListener
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.screen.MainActivity
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LocationService : LifecycleService(), LocationChangeListener {
    private val locationListener by inject<LocationListener>()
    /**
     * Parent of the one pending location job: onLocationChangeListener cancels its children to
     * drop the earlier job, and onDestroy cancels it entirely.
     */
    private val supervisorJob = SupervisorJob()
    private val riderStatusManager by inject<RiderStatusManager>()
    private val settingRepository by inject<SettingRepository>()
    private val unauthorizedManagerUtil by inject<UnauthorizedManagerUtil>()
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Service start time in milliseconds of elapsed realtime, set in onCreate; filterLocation
     * subtracts it from each fix's timestamp so the filter gets time since start.
     */
    private var runStartTimeInMillis: Long? = 0L
    /**
     * Speed of the last accepted fix, passed to the filter as its q value on the next call; 0
     * means 3 m/s is used instead.
     */
    private var currentSpeed: Float? = 0f

    // Kalman filter
    private var kalmanFilter: KalmanLatLong? = null

    private val pagingManager by inject<PagingManager>()
    private val statisticsAndOngoingOrderManager by inject<StatisticsAndOngoingOrderManager>()


    @SuppressLint("MissingPermission")
    private fun createAuthenticationRequiredNotification() {
        // Uses NOTIFICATION_AUTH_ID, the same ID as the check-out notification, so whichever is
        // posted later replaces the other.
        val builderAuth = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        builderAuth.setSmallIcon(R.mipmap.ic_launcher)
        builderAuth.setContentTitle(StringProvider.getAuthenticationRequired())
        builderAuth.setContentText(
            StringProvider.getAuthenticationRequiredForSendLocation()
        )
        builderAuth.setContentIntent(getPendingIntent())
        builderAuth.setNumber(0)

        with(NotificationManagerCompat.from(this)) {
            notify(
                NOTIFICATION_AUTH_ID,
                builderAuth.build()
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun createCheckOutNotification(message: String) {
        val builderAuth = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        builderAuth.setSmallIcon(R.mipmap.ic_launcher)
        builderAuth.setContentTitle(StringProvider.getCheckOutNotification())
        builderAuth.setContentText(message)
        builderAuth.setContentIntent(getPendingIntent())
        builderAuth.setNumber(0)

        with(NotificationManagerCompat.from(this)) {
            notify(
                NOTIFICATION_AUTH_ID,
                builderAuth.build()
            )
        }
    }

    /**
     * Returns true only for a fix at most 5 s old, with accuracy above 0 and at most 10 m, and
     * within 60 m of the filter's estimate after processing it. Any exception thrown inside also
     * yields false.
     */
    private fun filterLocation(location: Location): Boolean {
        return try {
            // reject locations older than 5 seconds
            @Suppress("MagicNumber")
            if (getLocationAge(location) > 5000) {
                return false
            }
            // Location.accuracy is 0 when the fix carries no accuracy estimate, so such fixes are
            // rejected.
            @Suppress("MagicNumber")
            if (location.accuracy <= 0.0f) {
                return false
            }

            // accuracy in meters
            @Suppress("MagicNumber")
            if (location.accuracy > 10.0f) {
                return false
            }

            // Kalman Filter
            val time: Long? =
                (location.elapsedRealtimeNanos / 1000000 - runStartTimeInMillis!!)
            val qValue =
                if (currentSpeed == 0.0f) {
                    @Suppress("MagicNumber")
                    3f // meters per second
                } else {
                    currentSpeed
                }
            // The fix is fed to the filter before the check below, so even a rejected fix updates
            // the filter's state.
            kalmanFilter!!.process(
                location.latitude,
                location.longitude,
                location.accuracy,
                time!!,
                qValue!!
            )
            val predictedLat = kalmanFilter!!.lat
            val predictedLng = kalmanFilter!!.lng
            // A temporary Location used only to measure, with distanceTo, the distance in meters
            // between the filtered estimate and the raw fix.
            val predictedLocation = Location("").apply {
                latitude = predictedLat
                longitude = predictedLng
            }

            val predictedDeltaInMeters = predictedLocation.distanceTo(location)

            // A fix more than 60 m off counts as one rejection. Rejections 1 to 3 only return
            // false. On the fourth in a row the filter is replaced by a new KalmanLatLong(3f), as
            // in onCreate.
            if (predictedDeltaInMeters > 60) {
                kalmanFilter!!.consecutiveRejectCount += 1
                if (kalmanFilter!!.consecutiveRejectCount > 3) {
                    kalmanFilter = KalmanLatLong(3f) // reset Kalman Filter if it rejects more than 3 times in a row.
                }
                return false
            }

            // An accepted fix resets the run of rejections.
            kalmanFilter!!.consecutiveRejectCount = 0

            currentSpeed = location.speed
            true
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Opens MainActivity from each notification; request code 0 with FLAG_IMMUTABLE gives every
     * notification the same PendingIntent.
     */
    private fun getPendingIntent(): PendingIntent {
        return PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            @Suppress("InlinedApi")
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private suspend fun sendLocation(
        location: Location,
        isAccepted: Boolean
    ) {

        // isAccepted tells the server whether the fix passed filterLocation.
        val response = locationRepository.sendRiderLocation(
            location.latitude,
            location.longitude,
            location.accuracy,
            isAccepted
        )

        if (response is Result.ApiError) {
            // For API error codes 1, 2, 3 or 5, a check-out notification with the server message
            // is posted (empty text if the message is null) only if the rider is in active mode,
            // and the rider status is then refreshed.
            if (response.code == 1 || response.code == 2 || response.code == 3 || response.code == 5) {
                if (isActiveMode(riderStatusManager.riderStatus.value.riderStatus)) {
                    createCheckOutNotification(response.msg ?: "")
                }
                riderStatusManager.updateRiderStatus()
            }
        }
        if (response is Result.NetworkError) {
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun setupForegroundService() {
        // Stored in the lateinit field here, before startForeground builds it.
        builder = NotificationCompat.Builder(
            this,
            NOTIFICATION_CHANNEL_ID
        ).setPriority(
            NotificationCompat.PRIORITY_HIGH
        )
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(StringProvider.getServiceIsRunning())
            .setContentIntent(getPendingIntent())
            .setOngoing(true)

        // Notification channels exist from Android O; this one uses minimum importance with no
        // sound, lights or vibration, and every notification in this service is posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "name",
                    @Suppress("MagicNumber")
                    NotificationManager.IMPORTANCE_MIN
                )

            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        startForeground(
            NOTIFICATION_ID,
            builder.build()
        )
    }

    private val locationRepository by inject<LocationRepository>()

    /**
     * setupForegroundService runs first, and the filter and start time are set before the listener
     * is registered, so filterLocation finds them non-null on the first fix.
     */
    override fun onCreate() {
        super.onCreate()

        setupForegroundService()
        kalmanFilter = KalmanLatLong(3f)
        runStartTimeInMillis = SystemClock.elapsedRealtimeNanos() / 1000000

        locationListener.initialize(
            lifecycle,
            this@LocationService
        )
        pagingManager.initialize(
            this,
            riderStatusManager.riderStatus
        )
        locationListener.registerLocationChangeListener(this)

        lifecycleScope.launch {
            locationRepository.setLoadingLocation()
        }

        // On each unauthorized emission, stored statistics are cleared, the authentication
        // notification is shown, the foreground notification is removed on API 24 and up, and the
        // service stops itself.
        unauthorizedManagerUtil.unauthorizedManager.onEach {
            statisticsAndOngoingOrderManager.clearAllData()
            createAuthenticationRequiredNotification()
            lifecycleScope.launch {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                }
                stopSelf()
            }
        }.launchIn(lifecycleScope)

        getLastKnowLocation()
        // Starts the statistics manager on this service's lifecycleScope with the order limit from
        // the stored app config.
        statisticsAndOngoingOrderManager
            .initial(
                lifecycleScope,
                settingRepository.getAppConfig().orderLimitationCountConfig
            )
    }

    override fun onDestroy() {
        // Cancels any location job still waiting in its delay before the state it reads is set to
        // null below.
        supervisorJob.cancel()
        lifecycleScope.launch {
            locationRepository.setStopLocation()
        }
        kalmanFilter = null
        runStartTimeInMillis = null
        currentSpeed = null

        // When a token is stored, the whole app process is killed here.
        if (settingRepository.hasToken()) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        Log.e("yuyuyuyu", "onDestroy: ")


        super.onDestroy()
    }

    override fun onLocationChangeListener(location: Location) {
        // cancel the previous pending update so only the latest location is handled
        supervisorJob.cancelChildren()
        lifecycleScope.launch(supervisorJob) {
            // if rider status is active send location to server
            @Suppress("MagicNumber")
            delay(1000)

            // Checked after the delay because cancelChildren from a newer fix may have cancelled
            // this job while it waited.
            if (!isActive) {
                Log.e("ghgh123123213ghgh", "onLocationChangeListener: ")
                return@launch
            }

            // Every surviving fix is published to the repository, whether or not it passes the
            // filter.
            locationRepository.emitCurrentLocation(location)

            // An active rider's location is sent in both cases, with only the accepted flag
            // differing; nothing is sent when the rider is not in active mode.
            if (filterLocation(location)) {
                if (isActiveMode(riderStatusManager.riderStatus.value.riderStatus)) {
                    sendLocation(location, true)
                }
            } else {
                if (isActiveMode(riderStatusManager.riderStatus.value.riderStatus)) {
                    sendLocation(location, false)
                }
            }
        }
    }

    /**
     * Asks the listener once for the last known fix and publishes it through the repository.
     */
    private fun getLastKnowLocation() {
        locationListener.getLastKnowLocation {
            lifecycleScope.launch {
                locationRepository.emitLastLocation(it)
            }
        }
    }

    /**
     * Age in milliseconds on the elapsed-realtime clock: with now at 130000 ms and a fix at 126500
     * ms, the age is 3500 ms, within the 5000 ms limit.
     */
    private fun getLocationAge(location: Location): Long {
        return SystemClock.elapsedRealtimeNanos() / 1000000 - location.elapsedRealtimeNanos / 1000000
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "Notification"
        const val NOTIFICATION_ID = 1
        const val NOTIFICATION_AUTH_ID = 2
    }
}
