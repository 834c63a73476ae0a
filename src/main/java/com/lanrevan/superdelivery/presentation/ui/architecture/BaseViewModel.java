package com.lanrevan.superdelivery.presentation.ui.architecture;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavDirections;

/**
 * View model base for the screens. Toasts and navigation are posted as single events, which
 * BaseFragmentVM shows and follows; postValue may be called from any thread.
 */
public abstract class BaseViewModel extends ViewModel {
    private final SingleEventLiveData<ToastCommand> toastLiveData = new SingleEventLiveData<>();
    private final SingleEventLiveData<NavigationCommand> navigationLiveData = new SingleEventLiveData<>();

    public final void errorToast(String msg) {
        this.toastLiveData.postValue(new ToastCommand(msg, ToastCommand.Type.Error.INSTANCE));
    }

    public final void navigate(NavDirections directions) {
        this.navigationLiveData.postValue(new NavigationCommand.To(directions));
    }

    public final LiveData<ToastCommand> getToastCommandsLiveData() {
        return this.toastLiveData;
    }

    public final LiveData<NavigationCommand> getNavigationCommandsLiveData() {
        return this.navigationLiveData;
    }
}
