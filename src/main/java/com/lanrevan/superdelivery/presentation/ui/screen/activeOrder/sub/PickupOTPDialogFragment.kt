package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseBottomSheetDialogFragmentVM
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderFragment
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderViewModel

/**
 * The pick-up sheet for an order with an OTP, shown by ActiveOrderFragment on its child manager
 * with the order under "order". It works on the parent's view model: the code goes to
 * pickUpOrder, and pickResultLiveData closes the sheet on success or marks the code as wrong (the
 * server's message comes as the view model's error toast).
 */
class PickupOTPDialogFragment : BaseBottomSheetDialogFragmentVM<ActiveOrderViewModel>() {
    private lateinit var otpView: PickupOTPView
    // Only results of a code sent from this sheet count, not an earlier sheet's last result.
    private var submitted = false

    override fun getViewModel(): ActiveOrderViewModel =
        (requireParentFragment() as ActiveOrderFragment).viewModel

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogCorner(): Float = DpProvider.General.shapeRadius.toFloat()

    override fun onCreateContainerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val order = requireArguments().getParcelable<OrderSummary>("order")!!
        otpView = PickupOTPView(requireContext()) { otp ->
            submitted = true
            viewModel.pickUpOrder(order.id, otp)
        }
        return otpView
    }

    // The parent fragment observes the same view model and already shows its toasts (the
    // server's message); showing them here too would put each message up twice.
    override fun errorToast(msg: String?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pickResultLiveData.observe(viewLifecycleOwner) { picked ->
            if (!submitted) return@observe
            if (picked) dismiss() else otpView.showWrongCode()
        }
        viewModel.progressStateLiveData.observe(viewLifecycleOwner) { otpView.setLoading(it) }
    }
}
