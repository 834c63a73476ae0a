/*
 * Shows the list of active orders and runs the setup that ends with the location service running:
 * location permission, then GPS, then a battery-optimization prompt. onCreateRootView registers
 * handlers for permission and GPS events, starts a permission check, and binds the view model's
 * order and UI-state LiveData to the root view. A granted-permission event starts GPS enablement
 * or the service, and a denial opens a dialog that asks again. A GPS-enabled event runs the
 * permission check again, so the granted path can then start the service.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManager
import com.lanrevan.superdelivery.presentation.LocationService
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionEvent
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManager
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationRequestManager.INSTANCE as LocationRequestManager
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceEvent
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManager
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.ui.architecture.UiState
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub.ActiveOrderListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveOrderListFragment :
    BaseFragmentVM<ActiveOrderListView, ActiveOrderListViewModel>() {


    override val viewModel: ActiveOrderListViewModel by viewModel<ActiveOrderListViewModel>()

    /**
     * Overwritten with the item count of each order emitted by the view model; the starting value
     * 1 holds only until the first emission.
     */
    private var orderCount: Int = 1

    private val batteryOptimizationManager: BatteryOptimizationManager by inject()
    private val locationPermissionManager: LocationPermissionManager by inject()
    private val locationServiceManager: LocationServiceManager by inject()

    /**
     * Activity-result launchers must be registered before the fragment reaches the CREATED state,
     * and registering later throws, so both managers hook in from the constructor.
     */
    init {
        locationServiceManager.registerForActivityResult(this)
        locationPermissionManager.registerForActivityResult(this)
    }

    /**
     * The service is started right after the enable request. The request's outcome arrives
     * separately, through the listener set up in registerGPSStatusChangeListener.
     */
    private fun enableGPS() {
        locationServiceManager.enableLocationService(
            requireContext(),
            LocationRequestManager.getDefaultLocationRequest()
        )
        startLocationService()
    }

    private fun observe() {
        // The safe calls on rootView skip updates while no view exists. The observers are tied to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.currentOrderLiveData.observe(viewLifecycleOwner) {
            rootView?.addData(it.items)
            orderCount = it.items.size
        }

        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            // Empty shares the Data presentation, and both network and API errors show the retry
            // state.
            when (it) {
                UiState.Loading -> rootView?.showLoading()
                UiState.Data -> rootView?.showData()
                UiState.Empty -> rootView?.showData()
                UiState.NetworkError -> rootView?.showRetry()
                is UiState.ApiError -> rootView?.showRetry()
            }
        }
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, which runs another permission
     * check. If that is denied again, the manager's event reopens this dialog.
     */
    private fun setupBackgroundLocationPermission() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(StringProvider.grantBackgroundPermission)
            .setPositiveButton(StringProvider.ok) { _, _ ->
                checkPermission()
            }
            .setCancelable(false)
            .show()
    }

    private fun setupBatteryOptimization() {
        // The prompt appears only when the app is not yet exempt. Cancel has a null listener, so
        // it just dismisses the dialog and nothing is retried.
        if (!batteryOptimizationManager.isIgnoringBatteryOptimizations(requireContext())) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(StringProvider.ignoreBatteryOptimizations)
                .setPositiveButton(StringProvider.ok) { _, _ ->
                    batteryOptimizationManager.disableBatteryOptimization(requireContext())
                }
                .setNegativeButton(StringProvider.cancel, null)
                .show()
        }
    }

    /**
     * Same loop as the background dialog: the user can only confirm, and that re-triggers the
     * permission request.
     */
    private fun setupLocationPermission() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(StringProvider.grantPermission)
            .setPositiveButton(StringProvider.ok) { _, _ ->
                checkPermission()
            }
            .setCancelable(false)
            .show()
    }

    private fun setupLocationProvider() {
        // If GPS is off, enableGPS asks for it and also starts the service. If GPS is already on,
        // the service starts directly.
        if (!locationServiceManager.isGpsEnable(requireContext())) {
            enableGPS()
        } else {
            startLocationService()
        }
    }

    private fun startLocationService() {
        // From API 26 the platform limits background service starts, so startForegroundService is
        // used there. The started service must then call startForeground within a short time, or
        // the system stops the app.
        if (Build.VERSION.SDK_INT >= 26) {
            requireActivity().startForegroundService(
                Intent(
                    requireContext(),
                    LocationService::class.java
                )
            )
        } else {
            requireActivity().startService(Intent(requireContext(), LocationService::class.java))
        }
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ActiveOrderListView {
        // Both event handlers are registered before checkPermission, so the events that check
        // produces have a receiver.
        registerLocationPermissionEvent()
        registerGPSStatusChangeListener()
        checkPermission()
        observe()
        return ActiveOrderListView(requireContext()).also {
            // The clicked item is passed as the navigation argument to the active order screen.
            it.itemClickListener = {
                this.navigate(
                    ActiveOrderListFragmentDirections.actionActiveOrderListFragmentToActiveOrderFragment(
                        it
                    )
                )
            }
            it.createOrderClickListener = {
                navigate(
                    ActiveOrderListFragmentDirections.actionActiveOrderListFragmentToCreateOrderFragment()
                )
            }
            // Back is handed to the activity's dispatcher, so any other registered back callbacks
            // still get a chance to run.
            it.onBackPressed = {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            it.onclickStatistics = {
                navigate(
                    ActiveOrderListFragmentDirections.actionActiveOrderListFragmentToStatisticsFragment()
                )
            }
        }
    }


    private fun checkPermission() {
        locationPermissionManager.checkPermission(requireContext())
    }

    private fun registerGPSStatusChangeListener() {
        locationServiceManager.registerLocationServiceEventManager(viewLifecycleOwner) { event ->
            when (event) {
                is LocationServiceEvent.LocationServiceEnabled -> {
                    // Both branches end in the permission manager's checkPermission. With GPS on,
                    // the permission event flow therefore runs again, and a granted result starts
                    // the service.
                    if (locationPermissionManager.isPermissionGranted(requireContext())) {
                        locationPermissionManager.checkPermission(requireContext())
                    } else {
                        checkPermission()
                    }
                }
                is LocationServiceEvent.LocationServiceDisabled -> {
                    // A disabled-GPS event only warns the user and does not stop a service that is
                    // already running.
                    warningToast(StringProvider.gpsDisable)
                }
                is LocationServiceEvent.LocationServiceUnknown -> {
                    errorToast(StringProvider.gpsHardwareNotRecognized)
                }
            }
        }
    }

    private fun registerLocationPermissionEvent() {
        // Granted starts location setup and then the battery prompt. Each denial type opens its
        // own non-cancellable dialog, which loops back into checkPermission.
        locationPermissionManager.registerLocationPermissionEventManager(viewLifecycleOwner) {
            when (it) {
                is LocationPermissionEvent.LocationPermissionGranted -> {
                    setupLocationProvider()
                    setupBatteryOptimization()
                }
                is LocationPermissionEvent.LocationPermissionDeny -> setupLocationPermission()
                is LocationPermissionEvent.BackgroundLocationPermissionDeny -> setupBackgroundLocationPermission()
            }
        }
    }

    companion object {
        // Entry points for the shared dialog listeners (ActiveOrderListDialogClickListener kind 0,
        // UpdateDialogClickListener's other kind): each runs the matching OK button's action.
        @JvmStatic
        fun onBatteryOptimizationConfirmed(fragment: ActiveOrderListFragment, dialog: DialogInterface, which: Int) =
            fragment.batteryOptimizationManager.disableBatteryOptimization(fragment.requireContext())

        @JvmStatic
        fun onBackgroundPermissionConfirmed(fragment: ActiveOrderListFragment, dialog: DialogInterface, which: Int) =
            fragment.checkPermission()
    }
}
