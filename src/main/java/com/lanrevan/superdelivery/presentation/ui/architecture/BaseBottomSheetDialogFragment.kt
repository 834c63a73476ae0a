/*
 * Base class for bottom-sheet dialogs whose parent fragment must implement OnDismissListener; any
 * other parent makes onAttach throw. onCreateView wraps the subclass content from
 * onCreateContainerView in a layout with rounded top corners of radius dialogCorner, at full width
 * and dialogHeight tall. onViewCreated sets the layout direction from the localization manager and
 * turns the view model's toast commands into toasts by type. Each lifecycle step is logged under
 * the class tag.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils
import logging.TagUtils as LogTagUtils
import org.koin.android.ext.android.inject
import layoutparams.FrameLayoutParams
import layouts.RoundedLayout as RoundedCornerLayout

abstract class BaseBottomSheetDialogFragment<VM : BaseDialogViewModel> : BottomSheetDialogFragment() {
    abstract val viewModel: VM
    private var onDismissListener: OnDismissListener? = null
    abstract val dialogHeight: Int
    abstract val dialogCorner: Float
    val localizationManager: LocalizationManager by inject()
    private lateinit var toastManager: ToastManagerUtils

    abstract fun onCreateContainerView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logLifeCycle("onAttach()")
        try {
            // If the parent does not implement the interface, the cast exception is replaced with
            // one that names the requirement.
            onDismissListener = parentFragment as OnDismissListener
        } catch (e: ClassCastException) {
            throw ClassCastException("implement OnDismissListener interface In your fragment")
        }
    }

    /**
     * Final, so every subclass gets the rounded container and provides its content only through
     * onCreateContainerView.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        logLifeCycle("onCreateView")
        val rootLayout: ViewGroup = RoundedCornerLayout(
            requireContext(), cornerRadiusTopStart = dialogCorner,
            cornerRadiusTopEnd = dialogCorner
        )
        val view = onCreateContainerView(inflater, container, savedInstanceState)
        rootLayout.addView(view, FrameLayoutParams(FrameLayoutParams.MATCH_PARENT, dialogHeight))
        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logLifeCycle("onDestroyView()")
    }

    override fun onDismiss(dialog: DialogInterface) {
        logLifeCycle("onDismiss()")
        // The parent is notified before the framework's own dismiss handling runs.
        onDismissListener?.onDialogFragmentDismissed()
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        logLifeCycle("onPause()")
    }

    override fun onResume() {
        super.onResume()
        logLifeCycle("onResume()")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logLifeCycle("onViewCreated()")
        view.layoutDirection =
            if (localizationManager.isRTL()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Needs the activity, so the toast helpers below work only after onViewCreated has run;
        // before that, toastManager is uninitialized.
        toastManager = ToastManagerUtils(requireActivity())
        // Bound to viewLifecycleOwner, so observation stops at onDestroyView and is not duplicated
        // when the view is created again.
        viewModel.toastCommandsLiveData.observe(viewLifecycleOwner) { command ->
            val tag = LogTagUtils.getTag(this)
            Log.d(tag, command.msg)
            when (command.type) {
                ToastCommand.Type.Success -> successToast(command.msg)
                ToastCommand.Type.Info -> infoToast(command.msg)
                ToastCommand.Type.Warning -> warningToast(command.msg)
                ToastCommand.Type.Error -> errorToast(command.msg)
            }
        }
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

    fun errorToast(msg: String) {
        toastManager.error(msg)
    }

    private fun logLifeCycle(s: String) {
        val tag = LogTagUtils.getTag(this)
        Log.d(tag, "lifeCycle: $s")
    }

    interface OnDismissListener {
        fun onDialogFragmentDismissed()
    }
}
