/*
 * Tracks the rider's work status, a loading/done state, a timestamped error message and a running
 * check-in timer in state flows, and pushes status changes to the server. Each location-based
 * action cancels any pending request held in supervisorAPIJob, waits half a second, sends the new
 * status, then on success updates local state through a setup helper; API errors publish a message
 * and network errors retry after five seconds. updateRiderStatus fetches the server status,
 * retrying every five seconds while a token is stored, and starts or stops the timer from the
 * result. The timer is a child of supervisorJob that ticks once a second, and all coroutines are
 * launched in GlobalScope.
 */
package com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager

import android.location.Location
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.core.entity.RiderStatusChanged
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RiderStatusManagerImpl(
    private val userRepository: UserRepository,
    private val settingRepository: SettingRepository,
    unauthorizedManagerUtil: UnauthorizedManagerUtil
) : RiderStatusManager {

    /**
     * Starts as Status.emptyModel() until a fetch or action replaces it; every action reads its
     * riderStatus to decide between sending a request and just refreshing.
     */
    private val riderState = MutableStateFlow(Status.emptyModel())
    private val riderStatusStateFlow = MutableStateFlow(RiderStatusState.Stop)
    /**
     * The current time in millis is paired with the message because a StateFlow drops a value
     * equal to the current one, so repeating the same error text still reaches collectors.
     */
    private val riderStatusErrorMessageFlow = MutableStateFlow<Pair<String?, Long>>(Pair(null, 0))
    /**
     * Stays empty until the first timer tick emits a formatted value.
     */
    private val checkInTimerFlow = MutableStateFlow("")

    /**
     * Elapsed available time in seconds, advanced by the timer loop and kept after stopTimer so
     * setRiderAvailable can resume from it.
     */
    private var checkInDuration = 0L
    /**
     * Coroutines launched here belong to no owner lifecycle; they end only through the two
     * supervisor jobs below or by finishing.
     */
    private var coroutineScope: CoroutineScope = GlobalScope
    /**
     * Parent of the timer coroutine; cancelChildren leaves this job active, so later timers can
     * still be launched in it.
     */
    private val supervisorJob = SupervisorJob()
    /**
     * Parent of the pending status-change request; each action cancels its children first, so the
     * latest call's request replaces any earlier one still waiting.
     */
    private val supervisorAPIJob = SupervisorJob()
    private var needProgress = true

    /**
     * A fetch runs at construction only when a token is stored; unauthorized events set
     * riderStatus to Undifinded while keeping the rest of the current Status.
     */
    init {
        if (settingRepository.hasToken()) {
            updateRiderStatus()
        }
        unauthorizedManagerUtil
            .unauthorizedManager
            .onEach { riderState.emit(riderState.value.copy(riderStatus = RiderStatus.Undifinded)) }
            .launchIn(coroutineScope)
    }

    // region Getters
    override val checkInTimer: MutableStateFlow<String>
        get() = checkInTimerFlow
    /**
     * The getters hand out the mutable flows themselves, so callers collect from, and can emit
     * into, the same instances this manager writes.
     */
    override val riderStatus: MutableStateFlow<Status>
        get() = riderState
    override val riderStatusErrorMessage: MutableStateFlow<Pair<String?, Long>>
        get() = riderStatusErrorMessageFlow
    override val riderStatusState: MutableStateFlow<RiderStatusState>
        get() = riderStatusStateFlow
    // endregion

    // region Formatted Timer
    private fun getFormattedTime(): String {
        // Days are dropped and fields are not zero-padded: 90061 seconds gives 90061 % 86400 =
        // 3661, hence 1 hour, 1 minute and 1 second, shown as "1:1:1".
        val hours = checkInDuration % 86400 / 3600
        val minutes = checkInDuration % 86400 % 3600 / 60
        val seconds = checkInDuration % 86400 % 3600 % 60
        return "$hours:$minutes:$seconds"
    }

    // endregion

    // region Retry Functions
    private suspend fun retryAvailable(location: Location) {
        // The retrying coroutine is itself a child of supervisorAPIJob, so the available call
        // cancels it and launches a fresh request, which re-checks the current status first.
        delay(5000)
        available(location)
    }

    private suspend fun retryCheckIn(location: Location) {
        delay(5000)
        checkIn(location)
    }

    private suspend fun retryCheckOut(location: Location) {
        delay(5000)
        checkOut(location)
    }

    private suspend fun retryUnAvailable(location: Location) {
        delay(5000)
        unavailable(location)
    }
    // endregion

    // region Setup Functions
    private suspend fun setupAvailable() {
        // registerTime is the local clock as "HH:mm"; the timer restarts at zero and the following
        // fetch may restart it again from the server's availableDuration.
        val checkInTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        riderState.emit(riderState.value.copy(riderStatus = RiderStatus.Available, registerTime = checkInTime))
        riderStatusStateFlow.emit(RiderStatusState.Done)
        startTimer(0)
        updateRiderStatus()
    }

    /**
     * Same as becoming available but without a follow-up fetch, so the timer keeps counting from
     * zero.
     */
    private suspend fun setupCheckIn() {
        val checkInTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        riderState.emit(riderState.value.copy(riderStatus = RiderStatus.CheckIn, registerTime = checkInTime))
        riderStatusStateFlow.emit(RiderStatusState.Done)
        startTimer(0)
    }

    /**
     * Only riderStatus changes; checkInDuration keeps its last value after the timer stops.
     */
    private suspend fun setupCheckOut() {
        riderState.emit(riderState.value.copy(riderStatus = RiderStatus.ManualCheckout))
        riderStatusStateFlow.emit(RiderStatusState.Done)
        stopTimer()
    }

    private suspend fun setupGetRiderStatus() {
        // Loading is shown only on the first fetch; later refreshes and retries update the flows
        // without a loading phase.
        withContext(Dispatchers.IO) {
            /** show the loading state only on the first fetch */
            if (needProgress) {
                riderStatusStateFlow.emit(RiderStatusState.Loading)
                needProgress = false
            }
            val result = userRepository.getStatus()
            if (result is Result.Data) {
                val status = result.model
                riderState.emit(status)
                riderStatusStateFlow.emit(RiderStatusState.Done)
                // The timer follows the server's status, so a fetch can restart or stop a timer
                // that an action started.
                setupTimer(status)
            } else if (result is Result.ApiError || result is Result.NetworkError) {
                /** keep setup loading here and do retry */
                setupRetry()
            }
        }
    }

    /**
     * Retries stop once the token is gone; otherwise each failure waits five seconds and fetches
     * again, without a limit on attempts.
     */
    private suspend fun setupRetry() {
        if (!settingRepository.hasToken()) {
            return
        }
        delay(5000)
        setupGetRiderStatus()
    }

    private suspend fun setupTimer(status: Status) {
        if (status.riderStatus == RiderStatus.Available) {
            // The server's availableDuration becomes the starting second count of the restarted
            // timer.
            startTimer(status.availableDuration!!)
        } else {
            stopTimer()
        }
    }

    private suspend fun setupUnAvailable() {
        riderState.emit(riderState.value.copy(riderStatus = RiderStatus.Unavailable))
        riderStatusStateFlow.emit(RiderStatusState.Done)
        stopTimer()
    }
    //endregion

    //region Timer Functions
    private suspend fun startTimer(availableDuration: Long) {
        // Old timers are cancelled and joined before checkInDuration is reset, so no earlier loop
        // can add a tick after the reset. Because the loop increments before emitting,
        // startTimer(120) first shows 121 seconds as "0:2:1".
        supervisorJob.children.toList().forEach { it.cancelAndJoin() }
        checkInDuration = availableDuration
        coroutineScope.launch(supervisorJob) {
            while (isActive) {
                checkInDuration += 1L
                checkInTimerFlow.emit(getFormattedTime())
                delay(1000)
            }
        }
    }

    /**
     * Not suspending, so it returns without waiting for the timer coroutine to finish, and it
     * leaves checkInDuration unchanged.
     */
    private fun stopTimer() {
        supervisorJob.cancelChildren()
    }
    //endregion

    //region Actions
    override fun available(location: Location) {
        // Cancels any request still waiting from an earlier action before deciding what to do with
        // this one.
        supervisorAPIJob.cancelChildren()

        if (riderState.value.riderStatus != RiderStatus.Available) {
            coroutineScope.launch(supervisorAPIJob) {
                /** short delay before the request; a newer call cancels this job meanwhile */
                delay(500)
                // The coroutine ends here when it was cancelled during the delay instead of
                // sending the request.
                if (!isActive) return@launch

                riderStatusStateFlow.emit(RiderStatusState.Loading)
                val result = userRepository.changeRiderStatus(
                    status = "Available",
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    isAccuracyAvailable = location.hasAccuracy(),
                )
                // An empty response counts as success just like a data response.
                if (result is Result.Data || result is Result.Empty) {
                    setupAvailable()
                } else if (result is Result.ApiError) {
                    // The error is not shown when the status already became Available by another
                    // path, such as a fetch or a websocket update, while the request was running.
                    if (riderState.value.riderStatus != RiderStatus.Available) {
                        riderStatusStateFlow.emit(RiderStatusState.Done)
                        riderStatusErrorMessageFlow.emit(Pair(result.msg, System.currentTimeMillis()))
                    }
                } else if (result is Result.NetworkError) {
                    // A network error whose message matches this cancellation text ends the
                    // coroutine without a retry.
                    if (result.e.message == "StandaloneCoroutine was cancelled") {
                        return@launch
                    }
                    retryAvailable(location)
                }
            }
        } else {
            /** already in this status: only refresh it */
            updateRiderStatus()
        }
    }

    /**
     * Only riderStatus changes; the timer and registerTime are left as they were.
     */
    override suspend fun changeRiderStatusFromWebSocket(status: RiderStatusChanged) {
        riderStatusStateFlow.emit(RiderStatusState.Loading)
        riderState.emit(riderState.value.copy(riderStatus = status.status))
        riderStatusStateFlow.emit(RiderStatusState.Done)
    }

    override fun checkIn(location: Location) {
        supervisorAPIJob.cancelChildren()

        if (riderState.value.riderStatus != RiderStatus.CheckIn) {
            coroutineScope.launch(supervisorAPIJob) {
                /** short delay before the request; a newer call cancels this job meanwhile */
                delay(500)
                if (!isActive) return@launch

                riderStatusStateFlow.emit(RiderStatusState.Loading)
                val result = userRepository.changeRiderStatus(
                    status = "CheckIn",
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    isAccuracyAvailable = location.hasAccuracy(),
                )
                if (result is Result.Data || result is Result.Empty) {
                    setupCheckIn()
                } else if (result is Result.ApiError) {
                    if (riderState.value.riderStatus != RiderStatus.CheckIn) {
                        riderStatusStateFlow.emit(RiderStatusState.Done)
                        riderStatusErrorMessageFlow.emit(Pair(result.msg, System.currentTimeMillis()))
                    }
                } else if (result is Result.NetworkError) {
                    if (result.e.message == "StandaloneCoroutine was cancelled") {
                        return@launch
                    }
                    retryCheckIn(location)
                }
            }
        } else {
            /** already in this status: only refresh it */
            updateRiderStatus()
        }
    }

    override fun checkOut(location: Location) {
        supervisorAPIJob.cancelChildren()

        // The request is skipped when the rider is already in a checked-out status, including the
        // systematic ones, and the status is only refreshed.
        if (riderState.value.riderStatus == RiderStatus.ManualCheckout ||
            riderState.value.riderStatus == RiderStatus.ManualCheckout ||
            riderState.value.riderStatus == RiderStatus.SystematicTooLateExit ||
            riderState.value.riderStatus == RiderStatus.SystematicTooLateCheckIn
        ) {
            /** already checked out: only refresh the status */
            updateRiderStatus()
        } else {
            coroutineScope.launch(supervisorAPIJob) {
                /** short delay before the request; a newer call cancels this job meanwhile */
                delay(500)
                if (!isActive) return@launch

                riderStatusStateFlow.emit(RiderStatusState.Loading)
                val result = userRepository.changeRiderStatus(
                    status = "ManualCheckout",
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    isAccuracyAvailable = location.hasAccuracy(),
                )
                if (result is Result.Data || result is Result.Empty) {
                    setupCheckOut()
                } else if (result is Result.ApiError) {
                    // An API error is not shown when a checked-out status was reached meanwhile.
                    if (riderState.value.riderStatus == RiderStatus.ManualCheckout ||
                        riderState.value.riderStatus == RiderStatus.ManualCheckout ||
                        riderState.value.riderStatus == RiderStatus.SystematicTooLateExit ||
                        riderState.value.riderStatus == RiderStatus.SystematicTooLateCheckIn
                    ) {
                        return@launch
                    }
                    riderStatusStateFlow.emit(RiderStatusState.Done)
                    riderStatusErrorMessageFlow.emit(Pair(result.msg, System.currentTimeMillis()))
                } else if (result is Result.NetworkError) {
                    if (result.e.message == "StandaloneCoroutine was cancelled") {
                        return@launch
                    }
                    retryCheckOut(location)
                }
            }
        }
    }

    /**
     * Local only: no request is sent; the status becomes None and the timer stops.
     */
    override suspend fun none() {
        riderState.emit(riderState.value.copy(riderStatus = RiderStatus.None))
        riderStatusStateFlow.emit(RiderStatusState.Done)
        stopTimer()
    }

    override fun unavailable(location: Location) {
        supervisorAPIJob.cancelChildren()

        if (riderState.value.riderStatus != RiderStatus.Unavailable) {
            coroutineScope.launch(supervisorAPIJob) {
                /** short delay before the request; a newer call cancels this job meanwhile */
                delay(500)
                if (!isActive) return@launch

                riderStatusStateFlow.emit(RiderStatusState.Loading)
                val result = userRepository.changeRiderStatus(
                    status = "Unavailable",
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                    isAccuracyAvailable = location.hasAccuracy(),
                )
                if (result is Result.Data || result is Result.Empty) {
                    setupUnAvailable()
                } else if (result is Result.ApiError) {
                    if (riderState.value.riderStatus != RiderStatus.Unavailable) {
                        riderStatusStateFlow.emit(RiderStatusState.Done)
                        riderStatusErrorMessageFlow.emit(Pair(result.msg, System.currentTimeMillis()))
                    }
                } else if (result is Result.NetworkError) {
                    if (result.e.message == "StandaloneCoroutine was cancelled") {
                        return@launch
                    }
                    retryUnAvailable(location)
                }
            }
        } else {
            updateRiderStatus()
        }
    }

    /**
     * Local only and launched outside supervisorAPIJob, so later actions do not cancel it; the
     * timer keeps running.
     */
    override fun busy() {
        coroutineScope.launch {
            riderStatusStateFlow.emit(RiderStatusState.Loading)
            riderState.emit(riderState.value.copy(riderStatus = RiderStatus.Busy))
            riderStatusStateFlow.emit(RiderStatusState.Done)
        }
    }

    /**
     * Local only: no request is sent, and the timer resumes from the stored checkInDuration
     * instead of zero.
     */
    override fun setRiderAvailable() {
        coroutineScope.launch {
            riderState.emit(riderState.value.copy(riderStatus = RiderStatus.Available))
            riderStatusStateFlow.emit(RiderStatusState.Done)
            startTimer(checkInDuration)
        }
    }

    /** Fetches the rider status from the server */
    override fun updateRiderStatus() {
        // Each call launches a separate fetch outside both supervisor jobs, so actions never
        // cancel a fetch that is already running.
        coroutineScope.launch { setupGetRiderStatus() }
    }
    //endregion
}
