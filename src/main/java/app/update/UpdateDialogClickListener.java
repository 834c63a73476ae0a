/*
 * Dialog button listener whose behaviour depends on kind. Kind 0 serves the update dialog's cancel
 * button and expects an UpdateModel target. A forced update ends the process with System.exit(0),
 * while an optional one only dismisses the dialog. Any other kind passes the dialog and button to
 * ActiveOrderListFragment, with the target cast to that fragment.
 */
package app.update;

import android.content.DialogInterface;

import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.ActiveOrderListFragment;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    public UpdateDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int whichButton) {
        switch (this.kind) {
            case 0:
                if (((UpdateModel) this.target).force) {
                    System.exit(0);
                    return;
                } else {
                    dialogInterface.dismiss();
                    return;
                }
            default:
                ActiveOrderListFragment.onBackgroundPermissionConfirmed((ActiveOrderListFragment)this.target, dialogInterface, whichButton);
        }
    }

}
