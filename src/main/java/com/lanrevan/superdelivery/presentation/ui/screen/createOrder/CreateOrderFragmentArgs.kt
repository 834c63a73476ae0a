/*
 * Carries the create order screen's single isFirstOrder argument and converts it to and from a
 * Bundle or a SavedStateHandle. Both use the key "isFirstOrder", and both fall back to true when
 * the key is absent.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CreateOrderFragmentArgs(
  val isFirstOrder: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isFirstOrder", this.isFirstOrder)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isFirstOrder", this.isFirstOrder)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateOrderFragmentArgs {
      bundle.setClassLoader(CreateOrderFragmentArgs::class.java.classLoader)
      val __isFirstOrder : Boolean
      // A missing key yields true, matching the constructor default.
      if (bundle.containsKey("isFirstOrder")) {
        __isFirstOrder = bundle.getBoolean("isFirstOrder")
      } else {
        __isFirstOrder = true
      }
      return CreateOrderFragmentArgs(__isFirstOrder)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateOrderFragmentArgs {
      val __isFirstOrder : Boolean?
      if (savedStateHandle.contains("isFirstOrder")) {
        __isFirstOrder = savedStateHandle["isFirstOrder"]
        // The key can be present with a null value; a non-null Boolean cannot hold it, so this
        // throws instead of defaulting.
        if (__isFirstOrder == null) {
          throw IllegalArgumentException("Argument \"isFirstOrder\" of type boolean does not support null values")
        }
      } else {
        __isFirstOrder = true
      }
      return CreateOrderFragmentArgs(__isFirstOrder)
    }
  }
}
