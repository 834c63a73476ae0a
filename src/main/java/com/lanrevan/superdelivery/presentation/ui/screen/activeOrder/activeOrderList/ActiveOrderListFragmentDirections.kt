/*
 * Produces the navigation actions the active-order list screen can fire: to order creation, to one
 * active order's details, and to statistics. Callers use the companion factory functions, which
 * wrap an action id and, where needed, a data class whose arguments getter packs its fields into a
 * Bundle. The private constructor leaves the companion and nested classes as the only entry
 * points.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

class ActiveOrderListFragmentDirections private constructor() {
  data class ActionActiveOrderListFragmentToCreateOrderFragment(
    val isFirstOrder: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.action_activeOrderListFragment_to_createOrderFragment

    /**
     * A new Bundle is built on every read; with the default, the key isFirstOrder holds true.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFirstOrder", this.isFirstOrder)
        return result
      }
  }

  data class ActionActiveOrderListFragmentToActiveOrderFragment(
    val currentOrder: OrderSummary
  ) : NavDirections {
    override val actionId: Int = R.id.action_activeOrderListFragment_to_activeOrderFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable wins when OrderSummary implements both; if it implements neither, the
        // exception comes when arguments is read, not when the action is created.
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

  companion object {
    fun actionActiveOrderListFragmentToCreateOrderFragment(isFirstOrder: Boolean = true):
        NavDirections = ActionActiveOrderListFragmentToCreateOrderFragment(isFirstOrder)

    fun actionActiveOrderListFragmentToActiveOrderFragment(currentOrder: OrderSummary):
        NavDirections = ActionActiveOrderListFragmentToActiveOrderFragment(currentOrder)

    fun actionActiveOrderListFragmentToStatisticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_activeOrderListFragment_to_statisticsFragment)
  }
}
