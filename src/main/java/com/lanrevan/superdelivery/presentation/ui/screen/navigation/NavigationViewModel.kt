/*
 * Tracks the navigation screen's selected position, which starts at 1 and becomes 0 when the rider
 * status flow reports Busy.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.navigation

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.RiderStatus
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NavigationViewModel(riderStatusManager: RiderStatusManager) : BaseViewModel() {
    var currentPosition =1
    init {
        // Collection is tied to viewModelScope and stops when the ViewModel is cleared. A later
        // non-Busy status never sets the position back to 1.
        riderStatusManager.riderStatus.onEach {
            Log.e("hjhjhjjhjh00000",": "+it.riderStatus)
            if (it.riderStatus == RiderStatus.Busy){
                currentPosition = 0
            }
        }.launchIn(viewModelScope)
    }
}
