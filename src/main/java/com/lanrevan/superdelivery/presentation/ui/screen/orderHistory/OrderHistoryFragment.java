/*
 * Hosts the order history screen: it builds OrderHistoryView, binds two view-model live data
 * streams to it, and turns the view's three callbacks into navigating up, a date picker and a
 * statistics dialog. The view model is fetched lazily through ViewModelLazy, using the fragment's
 * view model store and a Koin factory. Picking a date asks the view model for that day's history
 * and updates the shown date. It then saves the chosen year, month and day on the view model so
 * the next picker opens on them.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderHistory;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.lifecycle.ViewModelLazy;

import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.core.entity.OrderDelivered;
import com.lanrevan.superdelivery.presentation.ncs.ColorProvider;
import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.architecture.LiveDataDispatchObserver;
import com.lanrevan.superdelivery.presentation.ui.architecture.OrderHistoryDispatchObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogFragment;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import drawable.DrawableBuilder;

public final class OrderHistoryFragment extends BaseFragmentVM<OrderHistoryView, OrderHistoryViewModel> implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the lazy view model; nothing is created until getViewModel first reads it, and every
     * later read returns the same instance.
     */
    private final Lazy viewModelDelegate;

    public OrderHistoryFragment() {
        // The view model is created lazily, with its factory resolved from this fragment's scope.
        FragmentOwnerProvider fragmentOwnerProvider = new FragmentOwnerProvider(this);
        // One owner provider feeds both the store lookup and the factory; the factory gets the
        // fragment's Koin scope with no qualifier and no parameters.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderHistoryViewModel.class), new ViewModelStoreProvider(fragmentOwnerProvider), new ViewModelFactoryProvider(fragmentOwnerProvider, null, null, AndroidKoinScopeExtKt.getKoinScope(this)));
    }

    /**
     * Static forwarders that pass a value straight to the given callback.
     */
    public static final void runDeliveredCallback(Function1 lambdaCallback, Object obj) {
        lambdaCallback.invoke(obj);
    }

    public static final void runProgressCallback(Function1 lambdaCallback, Object obj) {
        lambdaCallback.invoke(obj);
    }

    /**
     * Opens a date picker seeded from the view model's saved year, month and day, which
     * onCreateRootView sets to today and onDateSet replaces with each pick.
     */
    private final void setupCalendar() {
        Context requireContext = requireContext();
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext, R.style.DialogTheme, this, getViewModel().getYear(), getViewModel().getMonth(), getViewModel().getDay());
        // Caps the picker at the current moment so no future day can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        Window window = datePickerDialog.getWindow();
        Context requireContext2 = requireContext();
        // Gives the dialog window a white background whose corner radius is half the general
        // button radius.
        DrawableBuilder builder = new DrawableBuilder(requireContext2);
        builder.cornerRadius(DpProvider.General.Button.INSTANCE.getRadius() / 2);
        builder.solidColor(ColorProvider.INSTANCE.getAlwaysWhite());
        window.setBackgroundDrawable(builder.build());
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero based, hence month + 1; a month index of 2 with day 5 yields
        // the year followed by "-3-5", with no zero padding. The query uses dashes while the label
        // below uses slashes.
        getViewModel().getOrderHistory(year + "-" + (month + 1) + "-" + dayOfMonth);
        OrderHistoryView rootView = getRootView();
        if (rootView != null) {
            rootView.setSelectedDate(year + "/" + (month + 1) + "/" + dayOfMonth);
        }
        // Saved after the query so the next setupCalendar call reopens on the picked day rather
        // than today.
        getViewModel().setYear(year);
        getViewModel().setMonth(month);
        getViewModel().setDay(dayOfMonth);
    }

    @Override
    public OrderHistoryViewModel getViewModel() {
        // The first call makes ViewModelLazy build or fetch the view model; the cast is needed
        // because the delegate is untyped.
        return (OrderHistoryViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public OrderHistoryView onCreateRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Calendar.get(1), get(2) and get(5) are YEAR, zero-based MONTH and DAY_OF_MONTH, so the
        // picker starts on today before any pick.
        Calendar calendar = Calendar.getInstance();
        getViewModel().setYear(calendar.get(1));
        getViewModel().setMonth(calendar.get(2));
        getViewModel().setDay(calendar.get(5));
        // Both observers are bound to the view lifecycle owner, so they stop when the view is torn
        // down; each update is dropped when getRootView returns null.
        getViewModel().getOrderDeliveredLiveData().observe(getViewLifecycleOwner(), new OrderHistoryDispatchObserver(1, new Function1<OrderDelivered, Unit>() {
            @Override
            public Unit invoke(OrderDelivered orderDelivered) {
                OrderHistoryView rootView = getRootView();
                if (rootView != null) {
                    rootView.setData(orderDelivered);
                }
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getProgressLiveData().observe(getViewLifecycleOwner(), new LiveDataDispatchObserver(1, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                OrderHistoryView rootView = getRootView();
                if (rootView != null) {
                    rootView.setProgress(bool.booleanValue());
                }
                return Unit.INSTANCE;
            }
        }));
        // The three callbacks map, in order, to the toolbar back icon, the date field and a tap on
        // the delivered order card.
        Context requireContext = requireContext();
        return new OrderHistoryView(requireContext, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                navigateUp();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                setupCalendar();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The star count is read at tap time, so the dialog gets the view model's current
                // value.
                setupDialog(getViewModel().getStarCurrentCount());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shows the statistics dialog through the child fragment manager, with no tag.
     */
    private final void setupDialog(int starCount) {
        new StatisticsInfoDialogFragment(starCount).show(getChildFragmentManager(), (String) null);
    }
}
