/*
 * Shows the order list screen, building an OrderListView that opens an order's detail screen when
 * an order is chosen and receives navigateUp as a further callback. Once the view exists, the
 * fragment observes two LiveData streams from the view model. Paging status goes straight to the
 * view. Each new batch of list data is passed on together with the current paging status. rootView
 * is read with a safe call, so updates are skipped while it is null.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderListFragment : BaseFragmentVM<OrderListView, OrderListViewModel>() {

    // The view model receives the generic error message as its parameter
    override val viewModel: OrderListViewModel by viewModel(
        parameters = {
            parametersOf(StringProvider.anErrorOccurred)
        })

    override fun shouldCacheView(): Boolean {
        return true
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): OrderListView {
        return OrderListView(requireContext(), ::navigateInternal, { navigateUp() }).apply {
            setOnCreateOrderClickListener {
            }
        }
    }

    private fun navigateInternal(order: OrderSummary) {
        navigate(
            OrderListFragmentDirections.actionOrderListFragmentToOrderDetailFragment(
                order
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.pagingStateLiveData.observe(viewLifecycleOwner){
            rootView?.setPagingStatus(it)
        }


        viewModel.orderListDataViewLiveData.observe(viewLifecycleOwner) {
            // The paging status passed here may be null if no paging state has been posted yet.
            rootView?.setPagingData(it, viewModel.pagingStateLiveData.value)
        }

    }

}
