/*
 * Pairs a toast message text with one of four fixed severity kinds for display.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture

data class ToastCommand(val msg: String, val type : Type) {

    sealed class Type {
        object Success: Type()
        object Error: Type()
        object Warning: Type()
        object Info: Type()
    }

}
