/*
 * Holds the order-detail screen's arguments: a required OrderSummary and an isAccept flag that
 * defaults to false. toBundle and toSavedStateHandle write both values under the keys
 * "orderSummary" and "isAccept", and fromBundle and fromSavedStateHandle read them back under the
 * same keys, so the key strings must match in all four methods. Each method checks at run time
 * whether OrderSummary is Parcelable or Serializable to decide how to store it, and throws
 * UnsupportedOperationException if it is neither. The readers throw IllegalArgumentException when
 * the summary is missing or null.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

data class OrderDetailFragmentArgs(
    val orderSummary: OrderSummary,
    val isAccept: Boolean = false
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.putParcelable("orderSummary", this.orderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.putSerializable("orderSummary", this.orderSummary as Serializable)
        } else {
            throw UnsupportedOperationException(OrderSummary::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isAccept is always written, even when false, so a round trip through fromBundle returns
        // the same value.
        result.putBoolean("isAccept", this.isAccept)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.set("orderSummary", this.orderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.set("orderSummary", this.orderSummary as Serializable)
        } else {
            throw UnsupportedOperationException(OrderSummary::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("isAccept", this.isAccept)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // Setting this class's loader lets the bundle rebuild the stored OrderSummary object
            // when it is read.
            bundle.classLoader = OrderDetailFragmentArgs::class.java.classLoader
            val __orderSummary : OrderSummary?
            if (bundle.containsKey("orderSummary")) {
                if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
                    // If the key holds a value of a different type, the cast throws
                    // ClassCastException.
                    __orderSummary = bundle.get("orderSummary") as OrderSummary?
                } else {
                    throw UnsupportedOperationException(OrderSummary::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with a different message from a
                // key that is missing.
                if (__orderSummary == null) {
                    throw IllegalArgumentException(
                        "Argument \"orderSummary\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"orderSummary\" is missing and does not have an android:defaultValue"
                )
            }
            val __isAccept : Boolean
            // A missing flag falls back to false, the same as the constructor default.
            if (bundle.containsKey("isAccept")) {
                __isAccept = bundle.getBoolean("isAccept")
            } else {
                __isAccept = false
            }
            return OrderDetailFragmentArgs(__orderSummary, __isAccept)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderDetailFragmentArgs {
            val __orderSummary : OrderSummary?
            if (savedStateHandle.contains("orderSummary")) {
                if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) ||
                    Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
                    // The stored value's type is taken from the declared OrderSummary? type of the
                    // target variable.
                    __orderSummary = savedStateHandle["orderSummary"]
                } else {
                    throw UnsupportedOperationException(OrderSummary::class.java.name + " must implement " +
                            "Parcelable or Serializable or must be an Enum.")
                }
                if (__orderSummary == null) {
                    throw IllegalArgumentException("Argument \"orderSummary\" is marked as non-null but was " +
                            "passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderSummary\" is missing and does " +
                        "not have an android:defaultValue")
            }
            // A SavedStateHandle can hold an explicit null. Unlike fromBundle, which gets false
            // from getBoolean, this method rejects a null flag.
            val __isAccept : Boolean?
            if (savedStateHandle.contains("isAccept")) {
                __isAccept = savedStateHandle["isAccept"]
                if (__isAccept == null) {
                    throw IllegalArgumentException("Argument \"isAccept\" of type boolean does not support " +
                            "null values")
                }
            } else {
                __isAccept = false
            }
            return OrderDetailFragmentArgs(__orderSummary, __isAccept)
        }
    }
}
