/*
 * Main-screen state holder: it sets a default language when none is chosen, turns unauthorized
 * events into restart signals for the activity, and reports whether the rider is out of active
 * mode. The restart subscription starts at construction and runs until viewModelScope is
 * cancelled.
 */
package com.lanrevan.superdelivery.presentation.ui.screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.StatusKt.isActiveMode
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.SingleEventLiveData
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MainViewModel(
    private val localizationManager: LocalizationManager,
    unauthorizedManagerUtil: UnauthorizedManagerUtil,
    val riderStatusManager: RiderStatusManager,
) : ViewModel() {

    /**
     * An existing language choice is kept; the default is applied only while the current language
     * is null.
     */
    fun setFirstLanguageAsDefaultIfNoLanguageSelected() {
        if (currentLanguage == null) {
            localizationManager.setFirstLanguageAsDefault()
        }
    }

    /**
     * Kept private so only this class emits; observers get the read-only view.
     */
    private val activityRestartRequired = SingleEventLiveData<Unit>()
    val activityRestartRequiredLiveData: LiveData<Unit> get() = activityRestartRequired

    /**
     * Computed on every read and not cached.
     */
    val currentLanguage: LocalizationManager.Language?
        get() = localizationManager.getCurrentLanguage()

    init {
        // Every unauthorized event asks the activity to restart.
        unauthorizedManagerUtil.unauthorizedManager
            .onEach { activityRestartRequired.postValue(Unit) }
            .launchIn(viewModelScope)
    }

    /**
     * Reads the status value current at call time and does not observe later changes.
     */
    fun isNotActiveMode() =
        !isActiveMode(riderStatusManager.riderStatus.value.riderStatus)
}
