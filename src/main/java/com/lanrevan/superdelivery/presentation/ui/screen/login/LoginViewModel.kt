package com.lanrevan.superdelivery.presentation.ui.screen.login

import androidx.lifecycle.viewModelScope
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.repository.UserRepository
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel
// The Java static field, not the nested class of the same name.
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginFragmentDirections.Companion as LoginFragmentDirections
import kotlinx.coroutines.launch

/**
 * Logs the rider in. UserRepository.login stores the token and the rider; on success the rider
 * status and active orders are fetched for the new session and the tabs open. A failure shows the
 * server's message, or errorMessage when there is none.
 */
class LoginViewModel(
    private val userRepository: UserRepository,
    private val riderStatusManager: RiderStatusManager,
    private val pagingManager: PagingManager,
    private val errorMessage: String,
) : BaseViewModel() {

    fun login(employeeId: String, password: String) {
        viewModelScope.launch {
            when (val result = userRepository.login(employeeId, password)) {
                is Result.Data -> {
                    riderStatusManager.updateRiderStatus()
                    pagingManager.updateActiveOrders()
                    navigate(LoginFragmentDirections.actionLoginFragmentToNavigationFragment())
                }
                is Result.ApiError -> errorToast(result.msg ?: errorMessage)
                is Result.Empty -> errorToast(result.msg ?: errorMessage)
                is Result.NetworkError -> errorToast(errorMessage)
            }
        }
    }
}
