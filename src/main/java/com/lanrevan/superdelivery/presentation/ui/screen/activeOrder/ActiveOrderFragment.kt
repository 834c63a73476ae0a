/*
 * Shows one active delivery order on a map and lets the courier navigate, call the customer, pick
 * the order up and finish it. onCreateRootView asks the view model to load the order whose id came
 * in the navigation arguments, then builds the view with its click callbacks. onViewCreated
 * subscribes to the view model's LiveData and pushes order data, camera moves, progress, status
 * and retry state into rootView. Observers and click handlers all read the view model's
 * currentOrder, and most handlers use it with !!, so they expect the load to have finished.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.lanrevan.superdelivery.core.entity.OrderStatus
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
// The Java class keeps its factories on the Companion field, which Kotlin reaches only by import.
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderFragmentDirections.Companion as ActiveOrderFragmentDirections
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.PickupOTPDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActiveOrderFragment :
    BaseFragmentVM<ActiveOrderView, ActiveOrderViewModel>() {

    /**
     * Koin hands the error text to the view model's constructor through parametersOf.
     */
    override val viewModel: ActiveOrderViewModel by viewModel<ActiveOrderViewModel> {
        parametersOf(StringProvider.anErrorOccurred)
    }
    private val args by navArgs<ActiveOrderFragmentArgs>()

    /**
     * Being lazy, the arguments are read on first use in onCreateRootView, once the fragment has
     * its arguments.
     */
    private val currentOrder by lazy {
        args.currentOrder
    }

    private fun showOtpDialog(order: OrderSummary) {
        PickupOTPDialogFragment().apply {
            // The dialog reads the order back from its arguments under the key "order".
            arguments = bundleOf("order" to order)
            // Using the child fragment manager keeps the dialog tied to this fragment's lifecycle.
            show(this@ActiveOrderFragment.childFragmentManager, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner so they stop with the view, and rootView is
        // null-checked for the same reason.
        viewModel.currentOrderLiveData.observe(
            viewLifecycleOwner,
            Observer { order ->
                order?.let { rootView?.setupData(it) }
            }
        )

        // Each location update reframes the camera on both the courier and the order address, but
        // only once the order has loaded.
        viewModel.lastLocationLiveData.observe(
            viewLifecycleOwner,
            Observer { location ->
                viewModel.currentOrder?.let { order ->
                    rootView?.moveMapCameraFullVisual(location, order.address, true)
                }
            }
        )

        viewModel.doneOrderSuccessfulLiveDataLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // A true result means the order was finished, so the screen moves to the
                // navigation fragment; false just goes back.
                if (it) {
                    navigate(
                        ActiveOrderFragmentDirections.actionActiveOrderFragmentToNavigationFragment()
                    )
                } else {
                    navigateUp()
                }
            }
        )

        viewModel.progressStateLiveData.observe(
            viewLifecycleOwner,
            Observer { rootView?.setProgressVisibility(it) }
        )

        // The second argument tells the view whether a customer location is known.
        viewModel.orderStatusLiveDataDataLiveData.observe(
            viewLifecycleOwner,
            Observer { orderStatus ->
                viewModel.currentOrder?.let { order ->
                    rootView?.updateOrderStatus(
                        orderStatus,
                        order.customerLocation != null
                    )
                }
            }
        )

        viewModel.retryStateLiveData.observe(
            viewLifecycleOwner,
            {
                // Any emission shows the retry control; the emitted value is ignored.
                rootView?.setRetryVisibility(true)
            }
        )
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ActiveOrderView {
        // Loading starts before the view exists; its result arrives through the LiveData observed
        // in onViewCreated.
        viewModel.getOrderById(currentOrder.id)
        return ActiveOrderView(
            fragment = this,
            onclickMyLocationFab = {
                viewModel.lastLocationLiveData.value?.let { location ->
                    rootView?.moveMapCameraFullVisual(location, null, true)
                }
            },
            onclickMyRoutFab = {
                viewModel.lastLocationLiveData.value?.let { location ->
                    rootView?.moveMapCameraFullVisual(location, viewModel.currentOrder!!.address, true)
                }
            },
            onclickNavigateFab = {
                val uri = if (viewModel.currentOrder!!.orderStatus == OrderStatus.PickedUp) {
                    // Once the order is PickedUp, navigation targets the customer's location;
                    // before that it targets the origin of the order address.
                    val location = viewModel.currentOrder!!.customerLocation!!
                    "google.navigation:q=${location.latitude},${location.longitude}"
                } else {
                    val location = viewModel.currentOrder!!.address.originLocation
                    "google.navigation:q=${location.latitude},${location.longitude}"
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            },
            onclickCallCustomer = {
                val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    data = Uri.parse("tel:" + viewModel.currentOrder!!.customerPhoneNumber)
                }
                startActivity(dialIntent)
            },
            onclickRetry = {
                // Intentionally does nothing
            },
            onclickBack = {
                navigateUp()
            },
            onClickDoneButton = {
                viewModel.doneOrder(viewModel.currentOrder!!.id)
            },
            onClickPickUpButton = {
                with(viewModel.currentOrder!!) {
                    // Orders with an OTP need the code entered in the dialog; others are picked up
                    // straight away by id.
                    if (hasOtp) {
                        showOtpDialog(this)
                    } else {
                        viewModel.pickUpOrder(id)
                    }
                }
            }
        )
    }
}
