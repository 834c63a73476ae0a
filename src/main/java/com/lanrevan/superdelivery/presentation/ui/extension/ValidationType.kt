/*
 * Describes how an input field is validated: either optional, or required under one rule such as
 * name, email, password strength, matching another EditText, or a minimum count.
 */
package com.lanrevan.superdelivery.presentation.ui.extension

import android.widget.EditText

sealed class ValidationType {
    data class Required(val type: RequiredType) : ValidationType()
    object Optional : ValidationType()

    sealed class RequiredType {
        data class Name(val local: Boolean) : RequiredType()
        object Username : RequiredType()
        object Email : RequiredType()
        data class Password(val maximumSecurity: Boolean) : RequiredType()
        data class ConfirmPassword(val field: EditText) : RequiredType()
        object Mobile : RequiredType()
        data class Minimum(val count: Int, val number: Boolean = false) : RequiredType()
    }
}
