/*
 * Starts the location service and keeps a screen of statistics and ongoing orders in step with
 * StatisticsAndOngoingOrderManager. Each list the manager's data flow emits goes to the root view
 * and to the OrderPaginator. When the adapter's pagination callback fires, it calls
 * paginator.load(). The paginator holds nextPage as its callback, and nextPage asks the manager
 * for another page. onCreateRootView runs before onViewCreated, so the collector starts before the
 * callback is attached.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.factory

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lanrevan.superdelivery.presentation.LocationService
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragment
import com.lanrevan.superdelivery.presentation.ui.screen.factory.sub.OrderPaginator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class FactoryFragment : BaseFragment<FactoryView>() {

    /**
     * Injected lazily through Koin, so it is resolved on first access inside onCreateRootView.
     */
    private val statisticsAndOngoingOrderManager: StatisticsAndOngoingOrderManager by inject()

    /**
     * Built with a null first argument and nextPage as its callback. It is created with the
     * fragment and lives as long as it does.
     */
    private val paginator = OrderPaginator(null, ::nextPage)

    private fun startLocationService() {
        // From API 26 (O) a service started while the app is in the background must be started as
        // a foreground service. Older versions use a plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here because rootView exists only after onCreateRootView has returned it. Every
        // pagination request the adapter raises is routed through the paginator.
        rootView?.myAdapter?.paginationCallback = {
            paginator.load()
        }
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FactoryView? {
        startLocationService()
        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed. rootView is null until onCreateRootView returns, which is why the safe call
        // skips view updates for emissions that arrive earlier.
        statisticsAndOngoingOrderManager.data.onEach { dataList ->
            rootView?.set(dataList)
            // The paginator receives every emitted list, even when the view update was skipped.
            paginator.nextKey(dataList)
        }.launchIn(lifecycleScope)
        return FactoryView(requireContext(), localizationManager)
    }

    private fun nextPage() {
        statisticsAndOngoingOrderManager.nextPage()
    }

}
