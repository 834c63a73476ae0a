/*
 * Builds the navigation actions that leave the create order screen. One action leads back to the
 * same screen and carries isFirstOrder; the other three carry no arguments and name their targets
 * only by action id.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder

import android.os.Bundle
import com.lanrevan.superdelivery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor keeps this class from being instantiated from outside; callers use the
 * companion factories.
 */
class CreateOrderFragmentDirections private constructor() {
  data class ActionCreateOrderFragmentSelf(
    val isFirstOrder: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_createOrderFragment_self

    /**
     * A new Bundle is built on each read, so it always reflects the current isFirstOrder.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("isFirstOrder", this.isFirstOrder)
        return result
      }
  }

  companion object {
    fun actionCreateOrderFragmentSelf(isFirstOrder: Boolean = true): NavDirections =
        ActionCreateOrderFragmentSelf(isFirstOrder)

    fun actionCreateOrderFragmentToNavigationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createOrderFragment_to_navigationFragment)

    fun actionCreateOrderToActiveOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createOrder_to_activeOrderListFragment)

    fun actionCreateOrderFragmentToActiveOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createOrderFragment_to_activeOrderListFragment)
  }
}
