/*
 * Declares how the app chooses its language from a list. Each language has an identifier, a
 * display name and a right-to-left flag.
 */
package com.lanrevan.superdelivery.core.localization

interface LocalizationManager {
    fun setFirstLanguageAsDefault()
    fun setLanguage(language: Language)
    fun getLanguages(): List<Language>
    fun getCurrentLanguageId(): String
    fun getCurrentLanguage() : Language?
    fun isRTL(): Boolean
    fun isArabic(): Boolean

    data class Language(val identifier: String, val name: String, val rtl: Boolean)
}
