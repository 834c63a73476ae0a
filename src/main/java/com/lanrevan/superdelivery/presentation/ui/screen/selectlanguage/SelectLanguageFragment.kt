package com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.presentation.ncs.DpProvider
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
import com.lanrevan.superdelivery.presentation.ui.architecture.LiveDataDispatchObserver
import com.lanrevan.superdelivery.presentation.ui.architecture.SingleEventDispatchObserver
import com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage.sub.SelectLanguageDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First-run language choice: the row opens the radio sheet, Apply saves the pick and restarts the
 * activity in that language (the splash then goes on to login).
 */
class SelectLanguageFragment : BaseFragmentVM<SelectLanguageView, SelectLanguageViewModel>() {

    override val viewModel by viewModel<SelectLanguageViewModel>()
    private var languageDialog: SelectLanguageDialog? = null

    override fun onCreateRootView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): SelectLanguageView =
        SelectLanguageView(
            requireContext(),
            DpProvider.General.padding,
            localizationManager,
            ::showLanguageDialog,
            viewModel::applyLanguage,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userSelectedLanguageLiveData.observe(viewLifecycleOwner, LiveDataDispatchObserver(2) {
            rootView?.setLanguage(it as LocalizationManager.Language)
            rootView?.updateViews()
        })
        viewModel.emptyErrorLiveData.observe(viewLifecycleOwner) { rootView?.shakeLanguageButton() }
        // The language and its direction take effect in a fresh activity.
        viewModel.navigateLiveData.observe(viewLifecycleOwner, SingleEventDispatchObserver(1) { restartActivity() })
        // The screen's own texts need a language; with none set yet the first one is taken.
        if (localizationManager.getCurrentLanguage() == null) viewModel.setNCSDefaultLanguage()
    }

    private fun showLanguageDialog() {
        languageDialog?.dismiss()
        languageDialog = SelectLanguageDialog(
            requireContext(),
            localizationManager,
            viewModel.languages,
            viewModel.userSelectedLanguageLiveData.value,
        ) { language ->
            // The sheet does not close itself.
            languageDialog?.dismiss()
            viewModel.setLanguage(language)
        }.apply { show() }
    }

    override fun onDestroyRootView() {
        languageDialog?.dismiss()
        languageDialog = null
    }
}
