/*
 * Gates the splash screen until four things are done: the rider status, the end of the animation,
 * the version check and the app config. The version check and the config fetch start in init and
 * retry every five seconds on failure. setupNavigate runs after each of the four events and moves
 * on only once, when all four flags are true. A version check that finds the app too old posts a
 * force-update or optional-update link instead, and skipOptionalUpdate is the way past the
 * optional case. The next screen depends on whether a language was chosen and whether a token
 * exists.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.Version
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusState
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    private val settingRepository: SettingRepository,
    private val riderStatusManager: RiderStatusManager,
    private val userRepository: UserRepository,
    private val androidParameterUtils: AndroidParameterUtils,
    localizationManager: LocalizationManager
) : BaseViewModel() {

    private var stateIsReceive: Boolean = false
    private var animationReceive: Boolean = false
    private var checkUpdateCalled: Boolean = false
    private var appConfigCalled: Boolean = false
    /**
     * This is set before goToNextPage, so a later trigger does nothing, such as another Done
     * emission from the rider status flow.
     */
    private var navigationCalled: Boolean = false


    private val _navigateToMainLiveData = MutableLiveData<Unit>()
    private val _forceUpdateDialogLiveData = MutableLiveData<String>()
    private val _optionalUpdateDialogLiveData = MutableLiveData<String>()

    val navigateToMainLiveData: LiveData<Unit> = _navigateToMainLiveData
    val forceUpdateDialogLiveData: LiveData<String> = _forceUpdateDialogLiveData
    val optionalUpdateDialogLiveData: LiveData<String> = _optionalUpdateDialogLiveData

    init {
        getCheckUpdate()
        getAppConfigs()
        // With no token there is no rider status to wait for. This setupNavigate call cannot
        // navigate, because animationReceive is still false during init.
        if (settingRepository.hasToken()) {
            riderStatusManager.riderStatusState
                .onEach {
                    if (it == RiderStatusState.Done) {
                        stateIsReceive = true
                        setupNavigate()
                    }
                }
                .launchIn(viewModelScope)
        } else {
            stateIsReceive = true
            setupNavigate()
        }

        //get stored language id and set it to settingRepository
        val languageId = localizationManager.getCurrentLanguageId()
        // A null language id leaves the stored setting unchanged.
        languageId?.let { settingRepository.setCurrentLanguageId(languageId) }
    }

    /**
     * Force is checked first, so only one dialog is posted. Example: current 10 and force 12 posts
     * the force-update link and returns false. Current 12, force 12 and last 13 posts the
     * optional-update link and returns false. Current 13 returns true.
     */
    private fun allowToNavigate(version: Version): Boolean {
        val currentVersion = androidParameterUtils.appVersionCode()
        // takes user to update dialogs
        return if (currentVersion < version.forceVersion) {
            _forceUpdateDialogLiveData.postValue(version.directDownloadLink)
            false
        } else if (currentVersion < version.lastVersion) {
            _optionalUpdateDialogLiveData.postValue(version.directDownloadLink)
            false
        } else true
    }

    private fun goToNextPage() {
        // The language choice is tested before the token. A user with a token but no chosen
        // language goes to language selection. With a token, main is signalled through LiveData
        // rather than a direction.
        if (checkUpdateCalled) {
            if (settingRepository.isLanguageChose()) {
                if (settingRepository.hasToken()) {
                    _navigateToMainLiveData.postValue(Unit)
                } else {
                    navigate(SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginFragment())
                }
            } else {
                navigate(SplashScreenFragmentDirections.actionSplashScreenFragmentToSelectLanguageFragment())
            }
        }
    }

    private suspend fun retryAppConfigs() {
        // Any failure retries every 5000 ms with no limit; ApiError and Empty toast first.
        delay(5000)
        getAppConfigs()
    }

    private suspend fun retryCheckUpdate() {
        // An ApiError with a null msg retries without a toast.
        delay(5000)
        getCheckUpdate()
    }

    private fun setupNavigate() {
        if (stateIsReceive && animationReceive && checkUpdateCalled && appConfigCalled && !navigationCalled) {
            navigationCalled = true
            goToNextPage()
        }
    }

    /**
     * This marks the animation side as done.
     */
    fun navigate() {
        animationReceive = true
        setupNavigate()
    }

    /**
     * This calls goToNextPage directly. It skips setupNavigate, so it does not wait for rider
     * status, animation or config. navigationCalled blocks any later navigation.
     */
    fun skipOptionalUpdate() {
        checkUpdateCalled = true
        navigationCalled = true
        goToNextPage()
    }

    private fun getAppConfigs() {
        viewModelScope.launch {
            when (val response = userRepository.getAppConfigs()) {
                is Result.Data -> {
                    settingRepository.setAppConfig(response.model)
                    // The config is saved before the flag is set, so it is stored before
                    // navigation can run.
                    appConfigCalled = true
                    setupNavigate()
                }
                is Result.ApiError -> {
                    response.msg?.let(this@SplashScreenViewModel::errorToast)
                    retryAppConfigs()
                }
                is Result.Empty -> {
                    errorToast(StringProvider.anErrorOccurred)
                    retryAppConfigs()
                }
                is Result.NetworkError -> {
                    retryAppConfigs()
                }
            }
        }
    }

    private fun getCheckUpdate() {
        viewModelScope.launch {
            when (val response = userRepository.getCheckUpdate()) {
                is Result.Data -> {
                    // A false result leaves checkUpdateCalled false and does not retry. Only
                    // skipOptionalUpdate can then open the gate.
                    checkUpdateCalled = allowToNavigate(response.model)
                    setupNavigate()

                }
                is Result.ApiError -> {
                    response.msg?.let(this@SplashScreenViewModel::errorToast)
                    retryCheckUpdate()
                }
                is Result.Empty -> {
                    errorToast(StringProvider.anErrorOccurred)
                    retryCheckUpdate()
                }
                is Result.NetworkError -> {
                    retryCheckUpdate()
                }
            }
        }
    }
}
