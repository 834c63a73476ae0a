/*
 * Turns the single required OrderSummary navigation argument into a Bundle or SavedStateHandle and
 * reads it back. Both writers store it under the key "currentOrder", and both readers look up that
 * same key, so each reader decodes what its matching writer produced. Writers choose Parcelable or
 * Serializable storage, and readers reject the value if the key is missing or holds null.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

data class ActiveOrderFragmentArgs(
    val currentOrder: OrderSummary
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check looks at the OrderSummary class, not at this instance, so every call takes the
        // same branch. Parcelable is tested first, so a type implementing both interfaces is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.putParcelable("currentOrder", this.currentOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.putSerializable("currentOrder", this.currentOrder as Serializable)
        } else {
            throw UnsupportedOperationException(
                OrderSummary::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
        return result
    }

    /**
     * Stores the value under the same key and with the same Parcelable-then-Serializable order as
     * toBundle, so fromSavedStateHandle can read either form back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.set("currentOrder", this.currentOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
            result.set("currentOrder", this.currentOrder as Serializable)
        } else {
            throw UnsupportedOperationException(
                OrderSummary::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActiveOrderFragmentArgs {
            // Bundle unparcels custom Parcelables with its class loader, so it is pointed at this
            // class's loader before reading OrderSummary.
            bundle.classLoader = ActiveOrderFragmentArgs::class.java.classLoader
            val __currentOrder : OrderSummary?
            if (bundle.containsKey("currentOrder")) {
                if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) || Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the null check
                    // below instead of failing here.
                    __currentOrder = bundle.get("currentOrder") as OrderSummary?
                } else {
                    throw UnsupportedOperationException(OrderSummary::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null raises this error, while a missing key
                // raises the one below, so callers can tell the two cases apart.
                if (__currentOrder == null) {
                    throw IllegalArgumentException("Argument \"currentOrder\" is marked as non-null but was passed a null" +
                            " value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentOrder\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return ActiveOrderFragmentArgs(__currentOrder)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ActiveOrderFragmentArgs {
            val __currentOrder : OrderSummary?
            if (savedStateHandle.contains("currentOrder")) {
                if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java) || Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
                    // The type argument only casts whatever is stored under the key, so a stored
                    // null passes through to the check below.
                    __currentOrder = savedStateHandle.get<OrderSummary>("currentOrder")
                } else {
                    throw UnsupportedOperationException(OrderSummary::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__currentOrder == null) {
                    throw IllegalArgumentException("Argument \"currentOrder\" is marked as non-null but was passed a null" +
                            " value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentOrder\" is missing and does" +
                        " not have an android:defaultValue")
            }
            return ActiveOrderFragmentArgs(__currentOrder)
        }
    }
}
