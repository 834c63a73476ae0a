/*
 * Shared no-argument function that builds Koin injection parameters holding the localized "an
 * error occurred" string. StatisticsFragment passes it as the parameters producer, so
 * StatisticsViewModel is created with that message as its only parameter.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import com.lanrevan.superdelivery.presentation.ncs.StringProvider;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolderKt;

final class ErrorParametersProvider extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
  public static final ErrorParametersProvider INSTANCE = new ErrorParametersProvider();

  public ErrorParametersProvider() {
    super(0);
  }

  @Override
  public final ParametersHolder invoke() {
    // The string is read again on each invoke, so it matches the localization active when the view
    // model is created.
    String message = StringProvider.INSTANCE.getAnErrorOccurred();
    return ParametersHolderKt.parametersOf(message);
  }
}
