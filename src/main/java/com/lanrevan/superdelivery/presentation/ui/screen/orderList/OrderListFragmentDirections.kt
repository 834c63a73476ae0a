/*
 * Builds the navigation action that opens the order detail screen from the order list and carries
 * the chosen order summary and an accept flag. The companion factory sets isAccept to false unless
 * told otherwise and returns a data class. That class's arguments getter packs both values into a
 * new Bundle each time it is read.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

public class OrderListFragmentDirections private constructor() {
  public companion object {
    public fun actionOrderListFragmentToOrderDetailFragment(
      orderSummary: OrderSummary,
      isAccept: Boolean = false
    ): NavDirections = ActionOrderListFragmentToOrderDetailFragment(orderSummary, isAccept)
  }

  public data class ActionOrderListFragmentToOrderDetailFragment(
    val orderSummary: OrderSummary,
    val isAccept: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_orderListFragment_to_orderDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs when arguments is read and tries Parcelable before Serializable. If
        // OrderSummary is neither, it throws UnsupportedOperationException at that point, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putParcelable("orderSummary", this.orderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putSerializable("orderSummary", this.orderSummary as Serializable)
        } else {
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isAccept", this.isAccept)
        return result
      }
  }
}
