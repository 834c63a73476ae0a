/*
 * Builds the screen that lists the rider's statistics, ongoing orders and history as a paged list,
 * and turns taps on it into navigation or an info dialog. onCreateRootView gives
 * StatisticsAndOngoingOrderView five callbacks: create order, item tap, order list, order history
 * and load next page. onViewCreated then binds each ViewModel LiveData to the view setter that
 * matches it. The observers use viewLifecycleOwner, so updates stop once the view is destroyed.
 * The ViewModel is supplied lazily by Koin.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.data.StatisticsAndOngoingOrder
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragmentDirections
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsAndOngoingOrderFragment :
    BaseFragmentVM<StatisticsAndOngoingOrderView, StatisticsAndOngoingOrderViewModel>() {

    override val viewModel: StatisticsAndOngoingOrderViewModel by viewModel()
    /**
     * Holds only the most recently shown dialog; each setupDialog call overwrites it.
     */
    private var dialog: StatisticsInfoDialogFragment? = null
    private fun setupDialog(rating: Int) {
        dialog = StatisticsInfoDialogFragment(rating)
        // Shown on childFragmentManager with no tag, so the dialog belongs to this fragment rather
        // than the activity.
        dialog?.show(childFragmentManager, null)
    }

    override fun onDestroyRootView() {
        // Drops the dialog reference before the base class tears down the view.
        dialog = null
        super.onDestroyRootView()
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StatisticsAndOngoingOrderView {

        return StatisticsAndOngoingOrderView(
            requireContext(),
            localizationManager,
            {
                val nextDirections =
                    NavigationFragmentDirections.actionNavigationFragmentCreateOrderFragment()
                navigate(nextDirections)
            },
            {
                // History and today-performance items open the dialog with their star count. Both
                // ongoing kinds open the active-order screen with their summary. Title rows ignore
                // taps.
                when (it) {
                    is StatisticsAndOngoingOrder.HistoryOrder -> {
                        setupDialog(it.dailyDeliveredOrderItem.performance.starCount)
                    }

                    is StatisticsAndOngoingOrder.OnGoingOrder -> {
                        val nextDirections =
                            NavigationFragmentDirections.actionNavigationFragmentToActiveOrderFragment(
                                it.orderSummary
                            )
                        navigate(nextDirections)
                    }

                    is StatisticsAndOngoingOrder.OnGoingOrderSelf -> {
                        val nextDirections =
                            NavigationFragmentDirections.actionNavigationFragmentToActiveOrderFragment(
                                it.orderSummary
                            )
                        navigate(nextDirections)
                    }

                    is StatisticsAndOngoingOrder.TitleText -> Unit

                    is StatisticsAndOngoingOrder.TodayPerformance -> {
                        setupDialog(it.todayPerformance.starCount)
                    }
                }
            },
            {
                navigate(
                    NavigationFragmentDirections.actionNavigationFragmentToOrderListFragment()
                )
            },
            {
                navigate(
                    NavigationFragmentDirections.actionNavigationFragmentToOrderHistoryFragment()
                )
            },
            {
                // Fired by the view when more items are needed; the ViewModel fetches the next
                // page.
                viewModel.nextPage()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports pagination by setting isSetCalled on the view; safe calls skip this
        // when no root view exists.
        rootView?.myAdapter?.paginationCallback = {
            rootView?.isSetCalled = true
        }

        viewModel.statisticsAndOngoingOrderLiveData.observe(viewLifecycleOwner) { data ->
            rootView?.set(data)
        }

        viewModel.orderListAvailableLiveData.observe(viewLifecycleOwner) {
            rootView?.setIconVisible(it)
        }

        viewModel.riderInActiveModeLiveData.observe(viewLifecycleOwner) { isActive ->
            rootView?.setFabVisibility(isActive)
        }

        viewModel.statisticsAndOngoingOrderManagerStateLiveData.observe(viewLifecycleOwner) {
            rootView?.setLoadingState(it)
        }

        viewModel.pagingCurrentOrderCountLiveData.observe(viewLifecycleOwner) {
            // The rider status is read from the ViewModel when a count arrives, so this observer
            // does not redraw the badge if only the status changes.
            rootView?.updateBadge(it, viewModel.currentRiderStatus)
        }

        viewModel.riderStatusLiveData.observe(viewLifecycleOwner) { state ->
            rootView?.setupRiderStatusState(state)
        }

        viewModel.allowToAddOrderLiveData.observe(viewLifecycleOwner) {
            rootView?.setAllowToAddOrder(it)
        }
    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance() = StatisticsAndOngoingOrderFragment()
    }
}
