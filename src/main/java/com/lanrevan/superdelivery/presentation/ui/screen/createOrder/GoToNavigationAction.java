/*
 * Leaves the order-success dialog. It navigates to the navigation screen with the action's plain
 * options, with none of the stack trimming that handleBack adds, and then dismisses the fragment's
 * dialog.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GoToNavigationAction extends Lambda implements Function0 {
    final CreateOrderFragment fragment;

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
        CreateOrderFragmentDirections.Companion companion = CreateOrderFragmentDirections.Companion;
        navController.navigate(companion.actionCreateOrderFragmentToNavigationFragment());
        BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment.dialog;
        if (bottomSheetDialogFragment != null) {
            bottomSheetDialogFragment.dismiss();
        }
        // Shared with DismissOrderDialogAction; clearing it means a later created order starts
        // from no dialog.
        this.fragment.dialog = null;
    }

    GoToNavigationAction(CreateOrderFragment createOrderFragment) {
        super(0);
        this.fragment = createOrderFragment;
    }
}
