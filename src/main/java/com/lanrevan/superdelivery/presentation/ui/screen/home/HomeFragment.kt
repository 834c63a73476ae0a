/*
 * Runs the rider's home screen: it builds a HomeView whose callbacks pass taps to HomeViewModel,
 * and it observes the view model's LiveData to push profile, status, check-in timer, location,
 * zone and progress updates into that view. The map camera depends on what is known. With both the
 * rider location and the zone, it fits both in view. Otherwise it centers on whichever one exists.
 * Rider status error toasts only show while a flag is true; onResume sets it one second after
 * resuming and onPause clears it.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home

import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeFragment : BaseFragmentVM<HomeView, HomeViewModel>() {
    /**
     * Koin passes StringProvider.anErrorOccurred to the view model's constructor as its parameter.
     */
    override val viewModel: HomeViewModel by viewModel { parametersOf(StringProvider.anErrorOccurred) }
    private val environmentManager: EnvironmentManager by inject()
    private val androidParameterUtils: AndroidParameterUtils by inject()
    /**
     * Counts debug callback invocations; it resets after passing 4, so calls one to four do
     * nothing and every fifth call opens the dialog.
     */
    private var debugClickCounter = 0
    /**
     * Read by the rider status error observer; errors that arrive while this is false are dropped,
     * not queued.
     */
    private var allowToShowRiderStatusErrorMessage = false
    /**
     * Kept so onPause can cancel the pending one-second delay before it re-enables the flag.
     */
    private var allowRiderStatusErrorJob: Job? = null

    private fun setupEnvironment() {
        ++debugClickCounter
        if (debugClickCounter > 4) {
            debugClickCounter = 0
            environmentManager.showChangeEnvironmentDialog(this)
        }
    }

    private fun setupZoneNotAvailable() {
        // Not cancelable, and its only button finishes the host activity, so the rider cannot stay
        // on this screen without a zone.
        AlertDialog.Builder(this.requireContext()).setCancelable(false)
            .setMessage(StringProvider.notAssignToZone)
            .setPositiveButton(StringProvider.ok) { _, _ -> this.requireActivity().finish() }
            .show()
    }

    override fun onPause() {
        allowToShowRiderStatusErrorMessage = false
        // Without this cancel, a resume quickly followed by a pause would still set the flag to
        // true while paused.
        allowRiderStatusErrorJob?.cancel()
        super.onPause()
    }

    override fun onResume() {
        // Status is fetched again every time the screen becomes visible.
        viewModel.checkStatus()

        // Suppress rider status errors briefly after resuming
        allowRiderStatusErrorJob = lifecycleScope.launch {
            // If the fragment pauses within 1000 ms, onPause cancels this job and the flag stays
            // false.
            delay(1000)
            allowToShowRiderStatusErrorMessage = true
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.getProfileLiveData().observe(viewLifecycleOwner) {
            rootView?.setUserData(it.rider)
        }

        viewModel.getZoneNotAvailableLiveData().observe(viewLifecycleOwner) {
            setupZoneNotAvailable()
        }

        viewModel.getStatusLiveData().observe(viewLifecycleOwner) {
            rootView?.setRiderStatus(it.riderStatus)

            // A check-in time is shown for Available and CheckIn riders with a registerTime.
            if (it.riderStatus == RiderStatus.Available || it.riderStatus == RiderStatus.CheckIn) {
                if (it.registerTime != null) {
                    rootView?.setCheckInTime(it.registerTime!!)
                }
            }
        }

        viewModel.getCheckInTimerLiveData().observe(viewLifecycleOwner) {
            rootView?.setCheckInPassTimeText(it)
        }

        viewModel.getLastLocationLiveData().observe(viewLifecycleOwner) { lastLocation ->
            rootView?.apply {
                this.updateCurrentLocation(lastLocation)

                // With no zone yet, the camera centers on the rider alone; once a zone exists, it
                // fits the rider and the zone together.
                if (viewModel.getCurrentZone() == null) {
                    this.moveMapCamera(lastLocation)
                } else {
                    this.moveMapCameraFullVisual(lastLocation, viewModel.getCurrentZone()!!)
                }
            }
        }

        viewModel.getZoneLiveData().observe(viewLifecycleOwner) { location ->
            location ?: return@observe
            rootView?.apply {
                this.updateZoneLocation(location)

                if (viewModel.getLastLocation() != null) {
                    this.moveMapCameraFullVisual(viewModel.getLastLocation()!!, location)
                } else {
                    // moveMapCamera takes a Location, so the zone's coordinates are copied into
                    // one; "zone" is only the provider label.
                    val fakeLocation = Location("zone")
                    fakeLocation.latitude = location.location.latitude
                    fakeLocation.longitude = location.location.longitude
                    this.moveMapCamera(fakeLocation)
                }
            }
        }

        viewModel.getRiderStatusStateLiveData().observe(viewLifecycleOwner) {
            rootView?.setupRiderStatusState(it)
        }

        viewModel.getProgressLiveData().observe(viewLifecycleOwner) {
            rootView?.setProgressState(it)
        }

        viewModel.getRiderStatusErrorMessage().observe(viewLifecycleOwner) {
            if (allowToShowRiderStatusErrorMessage) {
                errorToast(it)
            }
        }
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): HomeView {
        return HomeView(
            this,
            {
                // The first callback reloads both status and profile.
                viewModel.checkStatus()
                viewModel.getProfile()
            },
            { setupCheckIn() },
            { setupAvailable() },
            { setupCheckOut() },
            { setupUnAvailable() },
            {
                // Outside debug mode this callback does nothing, so the environment dialog can
                // only be reached in debug builds.
                if (androidParameterUtils.isAppInDebugMode) {
                    setupEnvironment()
                }
            },
            {

                // Recenters on the rider only if a location has been received; otherwise the tap
                // has no effect.
                viewModel.getLastLocation()?.let { rootView?.moveMapCamera(location = it) }
            },
            {

                val lastLocation = viewModel.getLastLocation()
                val zone = viewModel.getCurrentZone()
                // Fitting needs both points; if either is missing the tap is ignored.
                if (lastLocation != null && zone != null) {
                    rootView?.moveMapCameraFullVisual(
                        location = lastLocation,
                        zone = zone
                    )
                }
            },
            {
                val lastLocation = viewModel.getLastLocation()
                val zone = viewModel.getCurrentZone()
                if (lastLocation != null && zone != null) {
                    // Builds a maps directions URL from the rider's position (saddr) to the zone
                    // center (daddr). ACTION_VIEW lets whichever app handles the link open it.
                    val gmmIntentUri: Uri = Uri.parse(
                        "http://maps.google.com/maps?saddr=${lastLocation.latitude},${lastLocation.longitude}&daddr=${zone.location.latitude},${zone.location.longitude}"
                    )
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    startActivity(mapIntent)
                }
            }
        )
    }

    private fun setupAvailable() {
        // These four handlers forward the check-in, available, check-out and unavailable callbacks
        // straight to the matching view model calls.
        viewModel.available()
    }

    private fun setupCheckIn() {
        viewModel.checkIn()
    }

    private fun setupCheckOut() {
        viewModel.checkOut()
    }

    private fun setupUnAvailable() {
        viewModel.unavailable()
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


}
