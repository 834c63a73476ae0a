/*
 * Handles an incoming intent off the main thread: for the "REJECT_ORDER" action it reads the
 * OrderSummary stored under the "Data" extra and asks the injected PagingManager to reject that
 * order by its id. Each call builds its own IO coroutine scope, which is cancelled once that work
 * ends or throws.
 */
package com.lanrevan.superdelivery.presentation

import android.content.Intent
import android.os.Build
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyHelper : KoinComponent {
    private val pagingManager : PagingManager by inject()

    fun onReceive(intent: Intent) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if(intent.action == "REJECT_ORDER"){
                    // From API 33 the typed getParcelableExtra overload is used, and older
                    // versions fall back to the untyped one.
                    val orderSummary = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                        intent.getParcelableExtra("Data", OrderSummary::class.java)
                    }else
                        intent.getParcelableExtra<OrderSummary>("Data")
                    pagingManager.rejectOrder(orderSummary!!.id)
                }
            } finally {
                // The scope is created for this call only, so it is cancelled once the work ends
                cancel()
            }
        }
    }
}
