/*
 * Keeps the language picked on the select-language screen and turns an apply action into a
 * navigation event. setLanguage posts the choice and switches LocalizationManager right away, so
 * the screen can relabel itself before the user applies. applyLanguage then reads the posted
 * choice: with no choice it posts an empty-error event, otherwise it sets the language again,
 * records through SettingRepository that a language was chosen, and posts a LanguagePreference.
 * The direction flag in that preference compares against the language current when the view model
 * was created.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanrevan.superdelivery.core.localization.LocalizationManager
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseViewModel

class SelectLanguageViewModel(
    private val settingRepository: SettingRepository,
    private val localizationManager: LocalizationManager,
) : BaseViewModel() {

    private val _userSelectedLanguageLiveData = MutableLiveData<LocalizationManager.Language>()
    val userSelectedLanguageLiveData: LiveData<LocalizationManager.Language> = _userSelectedLanguageLiveData

    /**
     * The payload carries no data; each post alone signals that apply was pressed with nothing
     * selected.
     */
    private val _emptyErrorLiveData = MutableLiveData<Any>()
    val emptyErrorLiveData: LiveData<Any> = _emptyErrorLiveData

    private val _navigateLiveData = MutableLiveData<SelectLanguageViewModel.LanguagePreference>()
    val navigateLiveData: LiveData<SelectLanguageViewModel.LanguagePreference> = _navigateLiveData

    /**
     * Read once at construction, before any setLanguage call, so it keeps the language in effect
     * when the screen opened; it may be null.
     */
    private val defaultLanguage = localizationManager.getCurrentLanguage()

    /**
     * Fetched from localizationManager on every access, not cached.
     */
    val languages: List<LocalizationManager.Language>
        get() = localizationManager.getLanguages()

    fun applyLanguage() {
        // Reads only values already dispatched; a value posted by setLanguage appears here once
        // the main thread has handled the post.
        val selectedLanguage = _userSelectedLanguageLiveData.value
        if (selectedLanguage == null) {
            _emptyErrorLiveData.postValue(
                /* value = */ Any(),
            )
            return
        }

        localizationManager.setLanguage(
            /* language = */ selectedLanguage,
        )
        settingRepository.setLanguageChose()
        // With a null default, the safe call yields null, which differs from either Boolean, so
        // the flag is true. With an LTR default and an RTL pick, false != true also gives true.
        _navigateLiveData.postValue(
            /* value = */ SelectLanguageViewModel.LanguagePreference(
                language = selectedLanguage,
                isDefaultDirectionChanged = defaultLanguage?.rtl != selectedLanguage.rtl,
            ),
        )
    }

    fun setLanguage(language: LocalizationManager.Language) {
        _userSelectedLanguageLiveData.postValue(
            /* value = */ language,
        )
        localizationManager.setLanguage(
            /* language = */ language,
        )
    }

    fun setNCSDefaultLanguage() {
        localizationManager.setFirstLanguageAsDefault()
        // The !! throws if no current language exists even after the first language is made the
        // default.
        val language = localizationManager.getCurrentLanguage()!!
        _userSelectedLanguageLiveData.postValue(
            /* value = */ language,
        )
    }

    data class LanguagePreference(
        val language: LocalizationManager.Language,
        val isDefaultDirectionChanged: Boolean,
    )
}
