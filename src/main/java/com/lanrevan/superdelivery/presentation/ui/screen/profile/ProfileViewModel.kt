/*
 * Supplies the profile screen with data from two sources. Construction starts a network fetch
 * through UserRepository. The fetch reports Loading and errors through the BaseViewModelState
 * helpers and posts a successful Profile into profileLiveData. geUserLiveData instead reads the
 * stored User from SettingRepository, and only when its result is observed.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.core.entity.Profile
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.User
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModelState
import com.lanrevan.superdelivery.presentation.ui.architecture.UiState
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class ProfileViewModel(
    private val settingRepository: SettingRepository,
    private val userRepository: UserRepository,
    private val networkErrorMsg: String
) : BaseViewModelState() {

    private val _profileLiveData = MutableLiveData<Profile>()

    init {
        // The coroutine posts to _profileLiveData, which is declared above, so starting the fetch
        // here is fine even though profileLiveData is assigned after this block.
        getProfile()
    }

    val profileLiveData: LiveData<Profile> = _profileLiveData

    /**
     * Each call returns a new LiveData. Its block starts once it has an active observer. If every
     * observer leaves before the block finishes, it is cancelled after 5000 ms and runs again on
     * the next observation.
     */
    fun geUserLiveData(): LiveData<User> {
        return liveData(
            context = EmptyCoroutineContext,
            timeoutInMs = 5000L,
        ) {
            emit(settingRepository.getProfile())
        }
    }

    private fun getProfile() {
        viewModelScope.launch {
            uiState(UiState.Loading)
            // Empty and ApiError toast the message carried by the result, while NetworkError
            // toasts the injected networkErrorMsg. Only Data changes profileLiveData, so on
            // failure observers keep the previous value, or no value at all.
            when (val result = userRepository.getProfile()) {
                is Result.Empty -> errorToast(result.msg.toString())
                is Result.ApiError -> errorToast(result.msg.toString())
                is Result.NetworkError -> errorToast(networkErrorMsg)
                is Result.Data -> {
                    _profileLiveData.postValue(result.model)
                }
            }
        }
    }
}
