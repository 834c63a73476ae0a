/*
 * Closes the order-success dialog. It first navigates from the create-order screen to a new copy
 * of itself with a false argument, and then it dismisses the dialog held by the fragment.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissOrderDialogAction extends Lambda implements Function0 {
    final CreateOrderFragment fragment;

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
        CreateOrderFragmentDirections.Companion companion = CreateOrderFragmentDirections.Companion;
        navController.navigate(companion.actionCreateOrderFragmentSelf(false));
        BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment.dialog;
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
        }
        // The field is shared with GoToNavigationAction and set again by OrderCreatedCallback.
        // Nulling it leaves neither action holding a dialog that has already been dismissed.
        this.fragment.dialog = null;
    }

    DismissOrderDialogAction(CreateOrderFragment createOrderFragment) {
        super(0);
        this.fragment = createOrderFragment;
    }
}
