/*
 * Builds the login view and wires its three callbacks: submitted credentials go to the view model,
 * the privacy text opens a browser intent, and scooter taps feed a debug counter. The environment
 * manager and parameter utils are lazy Koin injections, so they are first resolved on a scooter
 * tap.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Employee id and password form. LoginView validates both fields before the view model is asked;
 * the privacy text opens the policy page, and in debug builds five taps on the scooter open the
 * environment switch, as on the home screen.
 */
class LoginFragment : BaseFragmentVM<LoginView, LoginViewModel>() {

    /**
     * The generic error text goes in as a Koin parameter, and LoginViewModel uses it when a
     * failure brings no message of its own.
     */
    override val viewModel: LoginViewModel by viewModel { parametersOf(StringProvider.anErrorOccurred) }
    private val environmentManager: EnvironmentManager by inject()
    private val androidParameterUtils: AndroidParameterUtils by inject()
    private var debugClickCounter = 0

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LoginView =
        LoginView(
            requireContext(),
            localizationManager,
            resources.displayMetrics.heightPixels,
            { employeeId, password -> viewModel.login(employeeId, password) },
            ::openPrivacyPolicy,
            {
                // The pre-increment means taps one to four leave the count at 1 to 4, and the
                // fifth makes it 5 > 4 and opens the dialog. Outside debug mode the && stops
                // first, so the count never moves.
                if (androidParameterUtils.isAppInDebugMode && ++debugClickCounter > 4) {
                    debugClickCounter = 0
                    environmentManager.showChangeEnvironmentDialog(this)
                }
            },
        )

    private fun openPrivacyPolicy() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(StringProvider.privacyPolicyLink)))
        } catch (e: ActivityNotFoundException) {
            // When no app can open the link, startActivity throws and the rider sees the generic
            // error instead of a crash.
            errorToast(StringProvider.anErrorOccurred)
        }
    }
}
