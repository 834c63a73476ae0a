/*
 * Builds navigation actions leading out of the order detail screen; each carries only a
 * destination action id and no arguments. Callers reach the actions through the static Companion,
 * because the outer class cannot be instantiated.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrevan.superdelivery.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OrderDetailFragmentDirections {

    private OrderDetailFragmentDirections() {
    }

    public static final class Companion {

        public final NavDirections actionOrderDetailFragmentToNavigationFragment() {
            return new ActionOnlyNavDirections(R.id.action_orderDetailFragment_to_navigationFragment);
        }

        public final NavDirections actionOrderDetailFragmentToActiveOrderListFragment() {
            return new ActionOnlyNavDirections(R.id.action_orderDetailFragment_to_activeOrderListFragment);
        }

        private Companion() {
        }

        /**
         * Public entry that delegates to the private constructor; the static field below passes
         * null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
