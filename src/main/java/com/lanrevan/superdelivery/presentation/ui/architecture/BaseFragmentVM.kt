package com.lanrevan.superdelivery.presentation.ui.architecture

import android.os.Bundle
import android.util.Log
import android.view.View
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils
import logging.TagUtils as LogTagUtils

/**
 * Fragment base bound to a view model: it shows the toasts the view model posts and follows its
 * navigation commands, both for the lifetime of the view.
 */
abstract class BaseFragmentVM<V : View, VM : BaseViewModel> : BaseFragment<V>() {
    abstract val viewModel: VM
    private lateinit var toastManager: ToastManagerUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, so the toast helpers below throw if called before onViewCreated.
        toastManager = ToastManagerUtils(requireActivity())
        viewModel.toastCommandsLiveData.observe(viewLifecycleOwner, ViewModelDispatchObserver(0) {
            val command = it as ToastCommand
            Log.d(LogTagUtils.getTag(this), command.msg)
            when (command.type) {
                ToastCommand.Type.Success -> successToast(command.msg)
                ToastCommand.Type.Info -> infoToast(command.msg)
                ToastCommand.Type.Warning -> warningToast(command.msg)
                ToastCommand.Type.Error -> errorToast(command.msg)
            }
        })
        viewModel.navigationCommandsLiveData.observe(viewLifecycleOwner, OrderHistoryDispatchObserver(0) {
            when (val command = it as NavigationCommand) {
                is NavigationCommand.To -> navigate(command.directions)
                NavigationCommand.Back -> navigateUp()
                is NavigationCommand.BackTo -> navigateUpTo(command.destinationId)
            }
        })
    }

    fun successToast(msg: String) {
        toastManager.success(msg)
    }

    fun infoToast(msg: String) {
        toastManager.info(msg)
    }

    fun warningToast(msg: String) {
        toastManager.warning(msg)
    }

    // String? because HomeFragment forwards an optional message; ToastManagerUtils throws on null.
    fun errorToast(msg: String?) {
        toastManager.error(msg)
    }

    companion object {
        // Forward an observed value to the callback, for ViewModelDispatchObserver and
        // OrderHistoryDispatchObserver at index 0.
        @JvmStatic
        fun invokeViewModelLambda(block: (Any?) -> Any?, value: Any?) {
            block(value)
        }

        @JvmStatic
        fun invokeViewModelObserver(block: (Any?) -> Any?, value: Any?) {
            block(value)
        }
    }
}
