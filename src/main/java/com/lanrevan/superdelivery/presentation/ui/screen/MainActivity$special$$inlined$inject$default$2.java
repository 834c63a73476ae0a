/*
 * Supplies MainActivity's lazy EnvironmentManager, resolved from the Koin scope of the stored
 * component with the stored qualifier and parameters, both null as MainActivity builds it. It sits
 * inside lazy, so it runs at most once, first when the Sentry options callback asks for the
 * environment name.
 */
package com.lanrevan.superdelivery.presentation.ui.screen;

import android.content.ComponentCallbacks;

import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class MainActivity$special$$inlined$inject$default$2 extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final Qualifier $qualifier;
   final Function0 $parameters;

   public MainActivity$special$$inlined$inject$default$2(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.$this_inject).get(Reflection.getOrCreateKotlinClass(EnvironmentManager.class), this.$qualifier, this.$parameters);
   }
}
