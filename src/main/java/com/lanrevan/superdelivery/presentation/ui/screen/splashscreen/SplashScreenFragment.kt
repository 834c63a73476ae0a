/*
 * Runs the splash screen: it shows a Lottie-backed view, asks for notification permission and
 * waits for the view model to signal navigation. The signal comes either when the video ends on a
 * normal launch, straight away on any other launch, or after a ten-second fallback. Once the view
 * model posts to navigateToMainLiveData, the launching intent's action decides between the order
 * detail screen and the main navigation screen. Force and optional update dialogs are driven by
 * their own LiveData and send the user to a download link or the store.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider.INSTANCE as ColorProvider
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionEvent
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManager
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment : BaseFragmentVM<SplashScreenView, SplashScreenViewModel>() {

    override val viewModel by viewModel<SplashScreenViewModel>()
    private val notificationPermissionManager: NotificationPermissionManager by inject()

    init {
        // The permission launcher has to be registered before the fragment is created
        notificationPermissionManager.registerForActivityResult(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Both system bars are painted with the same alwaysWhite color, resolved against the
        // current context.
        requireActivity().window.apply {
            statusBarColor = ColorProvider.alwaysWhite.value(requireContext())
            navigationBarColor = ColorProvider.alwaysWhite.value(requireContext())
        }

        WindowInsetsControllerCompat(
            requireActivity().window,
            view,
        ).apply {
            // False asks for light-colored icons on both bars.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Both permission outcomes are consumed without action, so the splash flow goes on
        // whatever the user answers.
        notificationPermissionManager.registerLocationPermissionEventManager(
            viewLifecycleOwner,
        ) {
            when (it) {
                is NotificationPermissionEvent.Deny -> {}
                is NotificationPermissionEvent.Granted -> {}
            }
        }

        notificationPermissionManager.checkPermission(requireContext())

        // Fallback: leave the splash screen after 10 seconds
        lifecycleScope.launch {
            delay(10000)
            // lifecycleScope belongs to the fragment, so the coroutine is cancelled when the
            // fragment is destroyed, and navigate is only called if the scope is still active
            // after 10000 ms.
            if (isActive) {
                viewModel.navigate()
            }
        }

        viewModel.forceUpdateDialogLiveData.observe(
            viewLifecycleOwner,
            Observer { setupForceUpdateDialog(it) },
        )
        viewModel.optionalUpdateDialogLiveData.observe(
            viewLifecycleOwner,
            Observer { setupOptionalUpdateDialog(it) },
        )

        // A launch whose action is not MAIN, including a null intent or null action, navigates at
        // once instead of waiting for the video.
        if (requireActivity().intent?.action != Intent.ACTION_MAIN) {
            viewModel.navigate()
        }

        viewModel.navigateToMainLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // The same intent action that skipped the video picks the target here:
                // "ACCEPT_ORDER" opens the order detail as accepted, "OPEN_ORDER_DETAIL" opens it
                // as not accepted, and anything else goes to the navigation fragment.
                when (requireActivity().intent?.action) {
                    "ACCEPT_ORDER" -> {
                        navigateOrderDetail(true)
                    }

                    "OPEN_ORDER_DETAIL" -> {
                        navigateOrderDetail(false)
                    }

                    else -> navigate(SplashScreenFragmentDirections.actionSplashScreenFragmentToNavigationFragment())
                }
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // rootView may be null, in which case the Lottie setup is skipped; otherwise it runs on
        // every resume.
        rootView?.initializeLottie()
    }

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): SplashScreenView =
        SplashScreenView(
            requireContext(),
            /* onVideoEnded = */ {
                // Only MAIN launches navigate here, because every other launch already called
                // navigate in onViewCreated.
                if (requireActivity().intent?.action == Intent.ACTION_MAIN) {
                    viewModel.navigate()
                }
            },
        )

    private fun navigateOrderDetail(isOrderAccepted: Boolean) {
        // The OrderSummary travels in the intent extra "Data"; the !! throws a
        // NullPointerException when the extra or the intent is missing.
        val orderSummary =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) the class-typed overload is used, and older versions fall
                // back to the deprecated generic call.
                requireActivity().intent?.getParcelableExtra(
                    "Data",
                    OrderSummary::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                requireActivity().intent?.getParcelableExtra<OrderSummary>(
                    "Data",
                )
            }!!

        navigate(
            SplashScreenFragmentDirections.actionSplashScreenFragmentToOrderDetailFragment(
                orderSummary,
                isOrderAccepted,
            ),
        )
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so the
     * user has to pick update or close.
     */
    private fun setupForceUpdateDialog(url: String?) {
        AlertDialog
            .Builder(requireActivity())
            .setTitle(StringProvider.forceUpdateTitle)
            .setMessage(StringProvider.forceUpdateDescription)
            .setPositiveButton(StringProvider.update) { _, _ ->
                if (url == null) {
                    // The force update opens the store, or the download link, and then finishes
                    // the activity, so the app cannot be used until it is updated.
                    openPlayStore()
                    requireActivity().finish()
                } else {
                    openLink(url)
                    requireActivity().finish()
                }
            }.setNegativeButton(StringProvider.closeApp) { _, _ ->
                requireActivity().finish()
            }.setCancelable(false)
            .show()
    }

    /**
     * Only "Not now" reports a skip to the view model, and the positive button just opens the link
     * or the store.
     */
    private fun setupOptionalUpdateDialog(url: String?) {
        AlertDialog
            .Builder(requireActivity())
            .setTitle(StringProvider.optionalUpdateTitle)
            .setMessage(StringProvider.optionalUpdateDescription)
            .setPositiveButton(StringProvider.update) { _, _ ->
                url
                    ?.let(::openLink) ?: kotlin.run { openPlayStore() }
            }
            .setNegativeButton(StringProvider.notNow) { _, _ ->
                viewModel.skipOptionalUpdate()
            }
            .setCancelable(false)
            .show()
    }

    private fun openLink(url: String) {
        // The parsed URI is handed to whichever activity handles ACTION_VIEW for it.
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        requireActivity().startActivity(intent)
    }

    private fun openPlayStore() {
        val appPackageName = requireActivity().packageName
        try {
            requireActivity().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName"),
                ),
            )
        } catch (anfe: ActivityNotFoundException) {
            // When no activity handles the market scheme, the same id is opened as a Play Store
            // web page.
            requireActivity().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"),
                ),
            )
        }
    }

    companion object {
        // Entry points for SplashDialogClickListener and SplashDialogAltClickListener: the Update
        // buttons of the force and the optional update dialog, given the download link.
        @JvmStatic
        fun onForceUpdateClick(url: String?, fragment: SplashScreenFragment, dialog: DialogInterface, which: Int) {
            // Unlike the dialog's own button, a non-null url here only opens the link and leaves
            // the activity running, while a null url opens the store and finishes.
            if (url == null) {
                fragment.openPlayStore()
                fragment.requireActivity().finish()
            } else {
                fragment.openLink(url)
            }
        }

        @JvmStatic
        fun onOptionalUpdateClick(url: String?, fragment: SplashScreenFragment, dialog: DialogInterface, which: Int) {
            // Same routing as the optional dialog's positive button: the link if given, otherwise
            // the store.
            url?.let(fragment::openLink) ?: fragment.openPlayStore()
        }
    }
}
