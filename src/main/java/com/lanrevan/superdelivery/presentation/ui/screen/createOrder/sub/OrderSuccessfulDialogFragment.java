/*
 * Shows a bottom sheet after an order is submitted, whose content is an OrderSuccessfulDialogView
 * carrying two caller-supplied callbacks. The constructor wires a lazy
 * OrderSuccessfulDialogViewModel through Koin: the owner producer returns this fragment, the store
 * producer reads its ViewModelStore, and the factory producer builds a Koin factory from the
 * fragment's Koin scope. The view model is only created when getViewModel first reads the lazy.
 * Height and corner radius come from DpProvider.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.lanrevan.superdelivery.presentation.ncs.DpProvider;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseBottomSheetDialogFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.core.scope.Scope;

public final class OrderSuccessfulDialogFragment extends BaseBottomSheetDialogFragment<OrderSuccessfulDialogViewModel> {

    private final Function0<Unit> createNewOrder;
    private final Function0<Unit> backToList;
    /**
     * Resolved on its first getValue, so the Koin lookup runs then rather than inside the
     * constructor.
     */
    private final Lazy viewModelLazy;
    /**
     * Read once at construction, unlike the height, which getDialogHeight reads again on every
     * call.
     */
    private final float dialogCorner;

    public OrderSuccessfulDialogFragment(Function0<Unit> createNewOrder, Function0<Unit> backToList) {
        Intrinsics.checkNotNullParameter(createNewOrder, "createNewOrder");
        Intrinsics.checkNotNullParameter(backToList, "backToList");
        this.createNewOrder = createNewOrder;
        this.backToList = backToList;
        OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$1 ownerProducer = new OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$1(this);
        // The Koin scope is captured now and handed to the factory producer, which only uses it
        // when the lazy resolves.
        Scope koinScope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2 factoryProducer = new OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$2(ownerProducer, null, null, koinScope);
        // Creation extras come from the fragment's own defaults, through a method reference that
        // is called when the lazy resolves.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrderSuccessfulDialogViewModel.class), new OrderSuccessfulDialogFragment$special$$inlined$viewModel$default$3(ownerProducer), this::getDefaultViewModelCreationExtras, factoryProducer);
        dialogCorner = DpProvider.General.INSTANCE.getShapeRadius();
    }

    /**
     * Used by the fragment manager when it recreates the sheet (rotation, a new process). Such a
     * copy has no callbacks and closes itself; after a rotation the create screen shows the sheet
     * again from its view model.
     */
    public OrderSuccessfulDialogFragment() {
        this(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    @Override
    public View onCreateContainerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The view's constructor takes createNewOrder second and backToList third, so in this call
        // backToList fills the view's createNewOrder slot and createNewOrder fills its backToList
        // slot.
        return new OrderSuccessfulDialogView(requireContext, backToList, createNewOrder);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Neither a back press nor a touch outside closes the sheet, so it stays until it is
        // dismissed in code.
        setCancelable(false);
        // A first show passes null here, so only an instance restored from saved state is closed.
        if (savedInstanceState != null)
            dismiss();
    }

    @Override
    public OrderSuccessfulDialogViewModel getViewModel() {
        return (OrderSuccessfulDialogViewModel) viewModelLazy.getValue();
    }

    @Override
    public int getDialogHeight() {
        return DpProvider.General.INSTANCE.getBottomSheetLocationHeight();
    }

    @Override
    public float getDialogCorner() {
        return dialogCorner;
    }
}
