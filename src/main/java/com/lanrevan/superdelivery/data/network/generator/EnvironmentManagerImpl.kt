/*
 * Chooses which backend server the app talks to and lets a debug build switch servers through a
 * dialog. Without a system property override, a release build gets the production URL and name. A
 * debug build maps the index stored in SettingRepository to staging, development or production.
 * Picking a dialog item stores that index, clears the saved profile and token, and restarts the
 * activity. Later getBaseUrl calls then resolve to the newly chosen server.
 */
package com.lanrevan.superdelivery.data.network.generator

import android.app.AlertDialog
import android.content.DialogInterface

import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.ncs.StringProvider.INSTANCE as StringProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragment
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils

data class EnvironmentManagerImpl(
    private val androidParameterUtils: AndroidParameterUtils,
    private val settingRepository: SettingRepository
) : EnvironmentManager {

    // Indices follow the item order of the environment dialog
    override fun getBaseUrl(): String {
        // A set system property points every call at another server, e.g. a local stand-in for runs
        // and tests: -Dsuperdelivery.baseUrl=http://127.0.0.1:8080/ (it must end with "/").
        System.getProperty("superdelivery.baseUrl")?.let { return it }
        return if (androidParameterUtils.isAppInDebugMode()) {
            // Any stored index other than 0, 1 or 2 throws, so a value that was not written by the
            // dialog crashes here.
            when (settingRepository.lastEnvironmentSelected) {
                0 -> "https://backend-staging.courier.example/"
                1 -> "https://backend-development.courier.example/"
                2 -> "https://backend.courier.example/"
                else -> throw IllegalStateException("environment not valid")
            }
        } else "https://backend.courier.example/"
    }

    /**
     * Unlike getBaseUrl, this ignores the system property. With an override set, the reported name
     * can disagree with the server actually in use.
     */
    override fun getEnvironmentName(): String {
        return if (androidParameterUtils.isAppInDebugMode()) {
            when (settingRepository.lastEnvironmentSelected) {
                0 -> "stage"
                1 -> "development"
                2 -> "production"
                else -> throw IllegalStateException("environment not valid")
            }
        } else "production"
    }


    override fun showChangeEnvironmentDialog(fragment: BaseFragment<*>) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setTitle(StringProvider.changeEnvironment)
        builder.setItems(
            arrayOf(
                StringProvider.staging,
                StringProvider.development,
                StringProvider.production
            )
        ) { dialogInterface: DialogInterface?, i: Int ->
            settingRepository.lastEnvironmentSelected = i
            // Profile and token are cleared before the restart so that no session from the
            // previously selected server carries over to the new one.
            settingRepository.clearProfile()
            settingRepository.clearToken()
            fragment.restartActivity()
        }
        builder.create()
        builder.show()
    }


}
