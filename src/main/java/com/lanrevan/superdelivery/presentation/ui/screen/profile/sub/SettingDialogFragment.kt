/*
 * Settings bottom sheet that builds a SettingDialogView with a logout callback and a language
 * callback, and forwards both to SettingDialogViewModel. On logout it stops the location service,
 * starts the view model's logout, waits 500 ms and then dismisses the sheet. When the view model
 * accepts a new language it emits a one-shot event. The fragment reacts to that event by stopping
 * the location service, relaunching the activity's task without animation, and closing the dialog.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile.sub

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevan.superdelivery.presentation.LocationService
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseBottomSheetDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingDialogFragment : BaseBottomSheetDialogFragment<SettingDialogViewModel>() {

    override val viewModel: SettingDialogViewModel by viewModel()

    // region Base Class Contract
    override val dialogHeight: Int get() = DpProvider.General.bottomSheetHeight
    override val dialogCorner: Float = DpProvider.General.shapeRadius.toFloat()
    // endregion

    override fun onCreateContainerView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SettingDialogView(
            requireContext(),
            localizationManager,
            {
                stopLocationService()
                // The coroutine is tied to the fragment's lifecycle, so the delayed dismiss is
                // dropped if the fragment is destroyed first. logOut starts its own coroutine and
                // returns at once, so the 500 ms delay does not wait for the logout work to
                // finish.
                lifecycleScope.launch {
                    viewModel.logOut()
                    delay(500L)
                    dismiss()
                }
            },
            { language -> viewModel.setLanguage(language) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Language changed
        viewModel.restartAppLiveDataData.observe(viewLifecycleOwner) {
            stopLocationService()
            restartActivity()
            dialog?.dismiss()
        }
    }

    private fun stopLocationService() {
        val stopIntent = Intent(requireContext(), LocationService::class.java)
        requireActivity().stopService(stopIntent)
    }

    private fun restartActivity() {
        val intent = requireActivity().intent
        // makeRestartActivityTask clears the current task and starts the activity's component as
        // its new root, so the activity is rebuilt from scratch.
        val restartIntent =
            Intent.makeRestartActivityTask(intent?.component).apply {
                // NO_ANIMATION is OR-ed into the existing flags, which keeps the new-task and
                // clear-task flags that makeRestartActivityTask already set.
                flags = flags or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
        startActivity(restartIntent)
    }
}
