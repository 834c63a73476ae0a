/*
 * Builds the navigation directions for leaving the splash screen. The order-detail action carries
 * an OrderSummary and an isAccept flag, packed into a Bundle. The login, language, active-order
 * and navigation actions carry only an action id. Callers get each direction from a companion
 * factory function.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.splashscreen

import android.`annotation`.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanrevan.superdelivery.R
import com.lanrevan.superdelivery.core.entity.OrderSummary
import java.io.Serializable

class SplashScreenFragmentDirections private constructor() {
  data class ActionSplashScreenFragmentToOrderDetailFragment(
    public val orderSummary: OrderSummary,
    public val isAccept: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_splashScreenFragment_to_orderDetailFragment

    /**
     * A new Bundle is built on every read of arguments. If OrderSummary is neither Parcelable nor
     * Serializable, every read throws UnsupportedOperationException.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type that implements both is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putParcelable("orderSummary", this.orderSummary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderSummary::class.java)) {
          result.putSerializable("orderSummary", this.orderSummary as Serializable)
        } else {
          throw UnsupportedOperationException(OrderSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isAccept is always written, even when the caller left it at its default of false.
        result.putBoolean("isAccept", this.isAccept)
        return result
      }
  }

  public companion object {
    public fun actionSplashScreenFragmentToOrderDetailFragment(orderSummary: OrderSummary,
        isAccept: Boolean = false): NavDirections =
        ActionSplashScreenFragmentToOrderDetailFragment(orderSummary, isAccept)

    /**
     * None of these four actions puts anything into arguments.
     */
    public fun
        actionSplashScreenFragmentToActiveOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_activeOrderListFragment)

    public fun actionSplashScreenFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginFragment)

    public fun actionSplashScreenFragmentToNavigationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_navigationFragment)

    public fun
        actionSplashScreenFragmentToSelectLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_selectLanguageFragment)
  }
}
