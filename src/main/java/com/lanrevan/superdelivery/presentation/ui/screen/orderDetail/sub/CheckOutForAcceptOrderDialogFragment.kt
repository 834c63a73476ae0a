package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseBottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Check-out sheet before accepting an order. Yes checks the rider out; once the rider is Available
 * again, [onOk] runs (the caller dismisses the sheet and sends the accept). No dismisses.
 */
class CheckOutForAcceptOrderDialogFragment(
    private val onOk: () -> Unit = {},
) : BaseBottomSheetDialogFragment<CheckOutForAcceptOrderViewModel>() {

    override val viewModel: CheckOutForAcceptOrderViewModel by viewModel()
    override val dialogHeight: Int get() = DpProvider.General.bottomSheetHeight
    override val dialogCorner: Float get() = DpProvider.General.shapeRadius.toFloat()

    override fun onCreateContainerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CheckOutForAcceptOrderView(requireContext(), { viewModel.checkOut() }, { dismiss() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.changeStatusOkLiveData.observe(viewLifecycleOwner) { onOk() }
    }
}
