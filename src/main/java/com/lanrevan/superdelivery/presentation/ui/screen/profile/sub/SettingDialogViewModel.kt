/*
 * Backs the settings dialog with two actions, changing the language and logging out. setLanguage
 * stores only a language that differs from the current one, then posts a single-event signal
 * exposed as read-only LiveData, which the fragment uses to restart. logOut resets the rider
 * status and clears the stored session in viewModelScope, then hands off to the unauthorized
 * handler.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile.sub

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseDialogViewModel
import com.lanrevan.superdelivery.presentation.ui.architecture.SingleEventLiveData
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil
import kotlinx.coroutines.launch

/**
 * Setting screen's view model contract setup.
 * */
class SettingDialogViewModel(
    private val settingRepository: SettingRepository,
    private val localizationManager: LocalizationManager,
    private val riderStatusManager: RiderStatusManager,
    private val unauthorizedManagerUtil: UnauthorizedManagerUtil
) : BaseDialogViewModel() {

    // Language changed
    private val restartAppLiveData = SingleEventLiveData<Unit>()

    fun setLanguage(lang: LocalizationManager.Language) {
        // Picking the language that is already active does nothing, so it never triggers an app
        // restart.
        if (lang != localizationManager.getCurrentLanguage()) {
            localizationManager.setLanguage(lang)
            // postValue delivers the value on the main thread, so this call is valid from any
            // thread.
            restartAppLiveData.postValue(Unit)
        }
    }

    // Getters
    val restartAppLiveDataData: LiveData<Unit> get() = restartAppLiveData

    fun logOut() {
        // The steps run in order inside one coroutine: the status is set to none, then the
        // profile, the token and the refresh token are cleared, and handleUnauthorized runs last,
        // after the credentials are gone. All of it is cancelled if the view model is cleared.
        viewModelScope.launch {
            riderStatusManager.none()
            settingRepository.clearProfile()
            settingRepository.clearToken()
            settingRepository.clearRefreshToken()
            unauthorizedManagerUtil.handleUnauthorized()
        }
    }
}
