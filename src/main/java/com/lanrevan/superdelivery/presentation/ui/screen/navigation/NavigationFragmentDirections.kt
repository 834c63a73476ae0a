/*
 * Builds the navigation requests that leave the navigation screen for six destinations, each
 * pairing an action id with the arguments that destination reads. Callers use the companion
 * factory functions. Three of them return data classes whose arguments getter packs values into a
 * Bundle under fixed keys, and the other three return action-only requests with no arguments. An
 * OrderSummary goes into the Bundle as Parcelable if its class implements it, else as
 * Serializable, else the getter throws.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

class NavigationFragmentDirections private constructor() {
  data class ActionNavigationFragmentToOrderDetailFragment(
    public val orderSummary: OrderSummary,
    public val isAccept: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigationFragment_to_orderDetailFragment

    /**
     * A new Bundle is built on every read. The keys "orderSummary" and "isAccept" are the names
     * the receiving screen must look up.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so every read takes the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putParcelable("orderSummary", this.orderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putSerializable("orderSummary", this.orderSummary as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the direction object is created.
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isAccept", this.isAccept)
        return result
      }
  }

  /**
   * isFirstOrder defaults to true, so calling the factory with no argument marks the order as a
   * first order.
   */
  data class ActionNavigationFragmentCreateOrderFragment(
    public val isFirstOrder: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigationFragment_createOrderFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFirstOrder", this.isFirstOrder)
        return result
      }
  }

  data class ActionNavigationFragmentToActiveOrderFragment(
    public val currentOrder: OrderSummary
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigationFragment_to_activeOrderFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This follows the same Parcelable-then-Serializable rule under the key "currentOrder",
        // and no boolean is added.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putParcelable("currentOrder", this.currentOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putSerializable("currentOrder", this.currentOrder as Serializable)
        } else {
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionNavigationFragmentToOrderDetailFragment(
      orderSummary: OrderSummary,
      isAccept: Boolean = false
    ): NavDirections = ActionNavigationFragmentToOrderDetailFragment(orderSummary, isAccept)

    public fun actionNavigationFragmentCreateOrderFragment(isFirstOrder: Boolean = true):
        NavDirections = ActionNavigationFragmentCreateOrderFragment(isFirstOrder)

    public fun actionNavigationFragmentToActiveOrderFragment(currentOrder: OrderSummary):
        NavDirections = ActionNavigationFragmentToActiveOrderFragment(currentOrder)

    /**
     * These destinations take no arguments, so an ActionOnlyNavDirections holding only the action
     * id is enough.
     */
    public fun actionNavigationFragmentToOrderHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_orderHistoryFragment)

    public fun actionNavigationFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_orderListFragment)

    public fun actionNavigationFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationFragment_to_statisticsFragment)
  }
}
