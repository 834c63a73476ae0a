package com.lanrevan.superdelivery.presentation.ui.screen.navigation

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManager
import com.lanrevan.superdelivery.presentation.LocationService
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionEvent
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManager
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationRequestManager.INSTANCE as LocationRequestManager
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceEvent
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManager
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.ActiveOrderListDialogClickListener
// The Java static field, not the nested class of the same name.
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.sub.NavigationAdapter.Build as NavigationAdapterBuild
import layoutparams.LinearLayoutParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The tabs hub: My Orders, Home and Profile pages above a bottom tab bar, opening on Home, or on
 * My Orders while the rider is busy. On arrival it asks for the notification permission, then the
 * location permission (fine, then background), turns on GPS, starts LocationService and offers to
 * lift the battery optimisation. The location prompts repeat until the permission is granted.
 */
class NavigationFragment : BaseFragmentVM<LinearLayout, NavigationViewModel>() {

    override val viewModel by viewModel<NavigationViewModel>()
    private val batteryOptimizationManager: BatteryOptimizationManager by inject()
    private val locationPermissionManager: LocationPermissionManager by inject()
    private val locationServiceManager: LocationServiceManager by inject()
    private val notificationPermissionManager: NotificationPermissionManager by inject()

    init {
        // Activity-result launchers must be registered before the fragment is created.
        locationServiceManager.registerForActivityResult(this)
        locationPermissionManager.registerForActivityResult(this)
        notificationPermissionManager.registerForActivityResult(this)
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        val viewPager = ViewPager2(requireContext()).apply {
            // Pages change only through the tabs; the home map keeps its swipe gestures.
            isUserInputEnabled = false
        }
        val tabLayout = TabLayout(requireContext())
        NavigationAdapterBuild.build(this, viewPager, tabLayout)
        viewPager.setCurrentItem(viewModel.currentPosition, false)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(viewPager, LinearLayoutParams(LinearLayoutParams.MATCH_PARENT, 1f, 0))
            addView(tabLayout, LinearLayoutParams.Factory.matchWidth())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location request follows the notification answer, so the two prompts never overlap.
        notificationPermissionManager.registerLocationPermissionEventManager(viewLifecycleOwner) {
            checkPermission()
        }
        locationPermissionManager.registerLocationPermissionEventManager(viewLifecycleOwner) {
            when (it) {
                is LocationPermissionEvent.LocationPermissionGranted -> {
                    setupLocationProvider()
                }
                is LocationPermissionEvent.LocationPermissionDeny ->
                    showPermissionDialog(StringProvider.grantPermission)
                is LocationPermissionEvent.BackgroundLocationPermissionDeny ->
                    showPermissionDialog(StringProvider.grantBackgroundPermission)
            }
        }
        locationServiceManager.registerLocationServiceEventManager(viewLifecycleOwner) {
            when (it) {
                // GPS now on: run the permission check again, which starts the service.
                is LocationServiceEvent.LocationServiceEnabled -> checkPermission()
                is LocationServiceEvent.LocationServiceDisabled -> warningToast(StringProvider.gpsDisable)
                is LocationServiceEvent.LocationServiceUnknown -> errorToast(StringProvider.gpsHardwareNotRecognized)
            }
        }
        notificationPermissionManager.checkPermission(requireContext())
    }

    private fun checkPermission() {
        locationPermissionManager.checkPermission(requireContext())
    }

    // Not cancelable; OK asks again.
    private fun showPermissionDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(StringProvider.ok) { _, _ -> checkPermission() }
            .setCancelable(false)
            .show()
    }

    private fun setupLocationProvider() {
        if (!locationServiceManager.isGpsEnable(requireContext())) {
            locationServiceManager.enableLocationService(
                requireContext(),
                LocationRequestManager.getDefaultLocationRequest(),
            )
        } else {
            setupBatteryOptimization()
        }
        startLocationService()
    }

    private fun startLocationService() {
        val intent = Intent(requireContext(), LocationService::class.java)
        if (Build.VERSION.SDK_INT >= 26) {
            requireActivity().startForegroundService(intent)
        } else {
            requireActivity().startService(intent)
        }
    }

    private fun setupBatteryOptimization() {
        if (!batteryOptimizationManager.isIgnoringBatteryOptimizations(requireContext())) {
            AlertDialog.Builder(requireContext())
                .setMessage(StringProvider.ignoreBatteryOptimizations)
                .setPositiveButton(StringProvider.ok, ActiveOrderListDialogClickListener(this, 1))
                .setNegativeButton(StringProvider.cancel, null)
                .show()
        }
    }

    companion object {
        // The battery dialog's OK button (ActiveOrderListDialogClickListener, any kind but 0).
        @JvmStatic
        fun onDialogClick(fragment: NavigationFragment, dialog: DialogInterface, which: Int) =
            fragment.batteryOptimizationManager.disableBatteryOptimization(fragment.requireContext())
    }
}
