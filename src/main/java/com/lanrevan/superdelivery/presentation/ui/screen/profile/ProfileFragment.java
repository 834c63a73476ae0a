/*
 * Drives the profile screen: it creates a ProfileView wired to two callbacks, one opening the
 * settings dialog and one navigating to statistics, and lazily obtains a ProfileViewModel from
 * Koin through the owner, store and factory providers. Once the view exists, it observes the user
 * and profile LiveData and pushes each value into the root view. The dialog field is shared by the
 * show callback and onDialogFragmentDismissed, so at most one settings dialog is open at a time.
 * Observers write through getRootView, so they are registered only in onViewCreated, after
 * onCreateRootView has built the view.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelLazy;

import com.lanrevan.superdelivery.core.entity.Profile;
import com.lanrevan.superdelivery.data.network.model.dao.User;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.screen.ObserverDispatcher;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeDetailProfileObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationFragmentDirections;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogFragment;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileFragment extends BaseFragmentVM<ProfileView, ProfileViewModel> {
    public static final Companion Companion = new Companion(null);

    /**
     * ViewModelLazy looks up the store and factory only on the first getValue and caches the model
     * afterwards. Because the store comes from this fragment through ProfileOwnerProvider, the
     * model is scoped to this fragment.
     */
    private final Lazy viewModel$delegate;

    /**
     * Non-null while a settings dialog is shown. onDialogFragmentDismissed resets it so a later
     * tap can open a new one.
     */
    private SettingDialogFragment dialog;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ProfileFragment newInstance() {
            return new ProfileFragment();
        }
    }

    /**
     * Only wires the producers here. No view model is created until getViewModel is first called.
     */
    public ProfileFragment() {
        ProfileErrorMessageProvider profileErrorMessageProvider = ProfileErrorMessageProvider.INSTANCE;

        ProfileOwnerProvider profileOwnerProvider = new ProfileOwnerProvider(this);

        // The Koin scope is fetched now, but the factory that uses it is built only when
        // ViewModelLazy invokes factoryProducer.
        final Scope scope = org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this);
        // A null qualifier selects the ProfileViewModel definition registered without a qualifier.
        ProfileViewModelFactoryProvider factoryProducer = new ProfileViewModelFactoryProvider(profileOwnerProvider, null, profileErrorMessageProvider, scope);

        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileViewModelStoreProvider(profileOwnerProvider), factoryProducer);
    }

    @Override
    public ProfileViewModel getViewModel() {
        // The first call creates the model, or retrieves it from the fragment's ViewModelStore.
        // Later calls return the cached instance.
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public ProfileView onCreateRootView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // requireContext throws IllegalStateException if the fragment is not attached. Each
        // callback is bound to this fragment instance.
        return new ProfileView(context, new ShowDialogAction(), new NavigateToStatisticsAction());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base class set-up runs before any observer is registered.
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner removes both observers when the view is
        // destroyed and registers them again when onViewCreated runs for a new view.
        getViewModel().geUserLiveData().observe(getViewLifecycleOwner(), new HomeDetailProfileObserver(2, new UserObserverAction()));
        getViewModel().getProfileLiveData().observe(getViewLifecycleOwner(), new ObserverDispatcher(4, new ProfileObserverAction()));
    }

    // Forwards an observed value to the given callback.
    public static void dispatchUserUpdate(Function1 callback, Object value) {
        handleUserUpdate(callback, value);
    }

    private static final void handleUserUpdate(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private final class UserObserverAction extends Lambda implements Function1 {
        UserObserverAction() {
            super(1);
        }

        /**
         * Skips the update when getRootView returns null.
         */
        public final void invoke(User user) {
            ProfileView view = ProfileFragment.this.getRootView();
            if (view != null) {
                view.setUserData(user);
            }
        }

        @Override
        public Object invoke(Object obj) {
            // Bridges the raw Function1 call. The cast throws ClassCastException if the value is
            // not a User.
            invoke((User) obj);
            return Unit.INSTANCE;
        }
    }

    // Forwards an observed value to the given callback.
    public static void dispatchProfileUpdate(Function1 callback, Object value) {
        handleProfileUpdate(callback, value);
    }

    private static final void handleProfileUpdate(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private final class ProfileObserverAction extends Lambda implements Function1 {
        ProfileObserverAction() {
            super(1);
        }

        /**
         * Only the rider part of the profile is shown. The profile is dereferenced directly, so it
         * must be non-null.
         */
        public final void invoke(Profile profile) {
            ProfileView view = ProfileFragment.this.getRootView();
            if (view != null) {
                view.setRiderData(profile.getRider());
            }
        }

        @Override
        public Object invoke(Object obj) {
            // Bridges the raw Function1 call, casting to Profile, and returns Unit as Function1
            // requires.
            invoke((Profile) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Exposes getRootView to static callers that hold a fragment reference.
     */
    public static final ProfileView access$getRootView(ProfileFragment fragment) {
        return fragment.getRootView();
    }

    /**
     * Static shortcut to Companion.newInstance, which returns a fresh fragment with no arguments.
     */
    public static final ProfileFragment newInstance() {
        return Companion.newInstance();
    }

    @Override
    public void onDialogFragmentDismissed() {
        super.onDialogFragmentDismissed();
        // Clearing the field lets ShowDialogAction create a new dialog on the next request.
        this.dialog = null;
    }

    private final class ShowDialogAction extends Lambda implements Function0 {
        ShowDialogAction() {
            super(0);
        }

        // Opens the settings dialog unless one is already shown.
        public final void showDialog() {
            if (dialog == null) {
                dialog = new SettingDialogFragment();
                DialogFragment settingDialogFragment = dialog;
                if (settingDialogFragment != null) {
                    // Showing through the child fragment manager ties the dialog to this fragment.
                    // The tag is null.
                    settingDialogFragment.show(getChildFragmentManager(), null);
                }
            }
        }

        @Override
        public Object invoke() {
            showDialog();
            return Unit.INSTANCE;
        }
    }

    private final class NavigateToStatisticsAction extends Lambda implements Function0 {
        NavigateToStatisticsAction() {
            super(0);
        }

        public final void navigateToStatistics() {
            // Uses the base class navigate with the generated action from the navigation fragment
            // to the statistics screen.
            navigate(NavigationFragmentDirections.Companion.actionNavigationFragmentToStatisticsFragment());
        }

        @Override
        public Object invoke() {
            navigateToStatistics();
            return Unit.INSTANCE;
        }
    }
}
