/*
 * Builds navigation directions for the two actions that lead away from the active-order screen.
 * The outer class cannot be instantiated, so callers reach the builders through the static
 * Companion instance.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.activeOrder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrevan.superdelivery.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActiveOrderFragmentDirections {
    public static final Companion Companion = new Companion(null);

    private ActiveOrderFragmentDirections() {

    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call returns a new ActionOnlyNavDirections that holds just the action id from R and
         * no arguments. The destination therefore receives no bundle from here.
         */
        public final NavDirections actionActiveOrderFragmentToActiveOrderListFragment() {
            return new ActionOnlyNavDirections(R.id.action_activeOrderFragment_to_activeOrderListFragment);
        }

        public final NavDirections actionActiveOrderFragmentToNavigationFragment() {
            return new ActionOnlyNavDirections(R.id.action_activeOrderFragment_to_navigationFragment);
        }
    }
}
