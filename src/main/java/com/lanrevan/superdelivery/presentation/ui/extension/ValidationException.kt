/*
 * Carries a validation error message together with an integer status code.
 */
package com.lanrevan.superdelivery.presentation.ui.extension

data class ValidationException(override val message: String, val statusCodes: Int) : IllegalArgumentException(message)
