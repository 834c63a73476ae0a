/*
 * Statistics screen. It creates a StatisticsView wired to navigate up, obtains StatisticsViewModel
 * lazily through Koin and, once its view exists, observes the model's statistics LiveData and
 * pushes each value into the root view together with the model's RTL flag. The constructor only
 * wires producers. The model is created on the first getViewModel call, from the fragment's own
 * ViewModelStore and a KoinViewModelFactory that has no qualifier and carries the error-message
 * parameters.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.statistics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanrevan.superdelivery.core.entity.Statistics;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;

public final class StatisticsFragment extends BaseFragmentVM<StatisticsView, StatisticsViewModel> {
  private final Lazy viewModelDelegate;

  public StatisticsFragment() {
    Function0<ParametersHolder> parametersProducer = ErrorParametersProvider.INSTANCE;
    FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
    Fragment fragment = (Fragment)this;
    // A null qualifier makes Koin resolve the default StatisticsViewModel definition.
    ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider(
      (Function0)fragmentOwnerProvider,
      null,
      (Function0)parametersProducer,
      org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment)
      );
    Function0<ViewModelProvider.Factory> fun = (Function0<ViewModelProvider.Factory>)viewModelFactoryProvider;
    Fragment fragment2 = (Fragment)fragment;
    Function0 storeProducer = (Function0)new ViewModelStoreProvider(
      (Function0)fragmentOwnerProvider
      );
    // ViewModelLazy creates nothing here. On first access it reads the store and the factory, both
    // derived from this fragment, so the model lives in this fragment's store for as long as that
    // store keeps it.
    Lazy vDef = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), storeProducer, fun);
    viewModelDelegate = (Lazy)vDef;
  }

  private static final void deliverToCallback(Function1 callback, Object obj) {
    Intrinsics.checkNotNullParameter(callback, "$tmp0");
    callback.invoke(obj);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, even
    // though the fragment itself may live on.
    LiveData<Statistics> should = getViewModel().getStatisticsLiveData();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    Function1<Statistics, Unit> onStatistics = statistics -> {
      StatisticsView rootView = getRootViewOf(this);
      // Emissions that arrive while there is no root view are dropped.
      if (rootView != null) {
        Intrinsics.checkNotNullExpressionValue(statistics, "it");
        // isRTL is read again on each emission, not cached.
        rootView.setData(statistics, getViewModel().isRTL());
      }
      return Unit.INSTANCE;
    };
    // Each value passes through deliverStatistics and deliverToCallback before onStatistics runs.
    should.observe(viewLifecycleOwner, statistics -> deliverStatistics(onStatistics, statistics));
  }

  @Override
  public StatisticsViewModel getViewModel() {
    // The first call creates the model. The fragment must already be attached, because Fragment
    // refuses to hand out its ViewModelStore while detached.
    return (StatisticsViewModel)viewModelDelegate.getValue();
  }

  @Override
  public StatisticsView onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Context requireContext = requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // The back action in the view navigates up out of this screen.
    Function0<Unit> onNavigateUp = () -> {
      navigateUp();
      return Unit.INSTANCE;
    };
    StatisticsView statisticsView = new StatisticsView(requireContext, onNavigateUp);
    return statisticsView;
  }

  /**
   * Static accessor that lets the lambdas reach getRootView, which may return null when no view
   * exists.
   */
  public static final StatisticsView getRootViewOf(StatisticsFragment fragment) {
    return fragment.getRootView();
  }

  public static void deliverStatistics(Function1 callback, Object obj) {
    deliverToCallback(callback, obj);
  }

  // Entry point for ActiveOrderStatisticsObserver.
  public static void invokeStatisticsObserver(Function1 callback, Object obj) {
    deliverStatistics(callback, obj);
  }
}
