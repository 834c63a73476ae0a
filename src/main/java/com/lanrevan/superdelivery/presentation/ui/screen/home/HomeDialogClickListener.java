/*
 * A dialog button listener that runs one of two actions on its owner fragment, chosen by classId.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.home;

import android.content.DialogInterface;

import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.screen.splashscreen.SplashScreenFragment;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final BaseFragmentVM owner;

    public HomeDialogClickListener(BaseFragmentVM baseFragmentVM, int classId) {
        this.classId = classId;
        this.owner = baseFragmentVM;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // classId 0 needs the owner to be a HomeFragment and finishes its activity. Any other
        // value needs a SplashScreenFragment and tells its view model to skip the optional update.
        // An owner of the wrong type throws ClassCastException at click time. The index of the
        // pressed button is ignored.
        switch (this.classId) {
            case 0:
                ((HomeFragment) this.owner).requireActivity().finish();
                return;
            default:
                ((SplashScreenFragment) this.owner).getViewModel().skipOptionalUpdate();
                return;
        }
    }
}
