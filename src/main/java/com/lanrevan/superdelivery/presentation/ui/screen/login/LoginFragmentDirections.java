/*
 * Supplies navigation actions away from the login screen: a single static Companion instance hands
 * out action-only NavDirections that carry just a destination action ID and no arguments.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrevan.superdelivery.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginFragmentDirections  {

    private LoginFragmentDirections() {
    }

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections actionLoginFragmentToNavigationFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_navigationFragment);
        }

        public final NavDirections actionLoginFragmentToActiveOrderListFragment() {
            return new ActionOnlyNavDirections(R.id.action_loginFragment_to_activeOrderListFragment);
        }

        /**
         * The marker argument is ignored. This overload exists so the static Companion field can
         * be built with null, and it delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
