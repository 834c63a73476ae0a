/*
 * Base bottom sheet dialog that wraps a subclass's content in a rounded container, applies the
 * app's text direction, and turns toast commands from its view model into on-screen toasts.
 * Subclasses supply corner size, content height, content view and view model. onCreateView builds
 * the wrapper; onViewCreated then creates the ToastManagerUtils and subscribes to the view model's
 * toast LiveData for the view's lifetime. Lifecycle callbacks are logged, and dismissal is
 * reported to an optional listener before the framework handles it.
 */
package com.lanrevan.superdelivery.presentation.ui.architecture;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.presentation.util.ToastManagerUtils;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.core.qualifier.Qualifier;

public abstract class BaseBottomSheetDialogFragmentVM<VM extends BaseViewModel> extends BottomSheetDialogFragment {
    private OnDismissListener onDismissListener;

    public abstract float getDialogCorner();

    public abstract int getDialogHeight();

    public abstract View onCreateContainerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract VM getViewModel();

    private ToastManagerUtils toastManager;

    /**
     * Resolved through Koin only on the first getLocalizationManager() call; later calls reuse the
     * same instance.
     */
    private final Lazy localizationManagerLazy$delegate = LazyKt.lazy(new BottomSheetLocalizationManagerProvider(this, (Qualifier) null, (Function0) null));

    public final LocalizationManager getLocalizationManager() {
        return (LocalizationManager)this.localizationManagerLazy$delegate.getValue();
    }

    /**
     * The toast helpers use toastManager, which is only assigned in onViewCreated, so they need to
     * run after the view exists.
     */
    public void errorToast(String msg) {
        this.toastManager.error(msg);
    }

    public final void infoToast(String msg) {
        this.toastManager.info(msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.logLifeCycle("onAttach()");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.logLifeCycle("onCreateView");
        Context context = this.requireContext();
        ViewGroup wrapper = new layouts.RoundedLayout(context, this.getDialogCorner(), this.getDialogCorner());
        // The subclass content becomes the wrapper's child, and the wrapper, not the content, is
        // returned, so the view passed to onViewCreated is the wrapper.
        View content = this.onCreateContainerView(inflater, container, savedInstanceState);
        int height = this.getDialogHeight();
        // full width, height chosen by the dialog
        wrapper.addView(content, new layoutparams.FrameLayoutParams(-1, height));
        return wrapper;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.logLifeCycle("onDestroyView()");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.logLifeCycle("onDismiss()");
        // The listener is notified before super.onDismiss runs; with no listener set, dismissal
        // proceeds without a callback.
        OnDismissListener listener = this.onDismissListener;
        if (listener != null) {
           listener.onDialogFragmentDismissed();
        }

        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.logLifeCycle("onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.logLifeCycle("onResume()");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.logLifeCycle("onViewCreated()");
        // 1 when the localization manager reports right-to-left, otherwise 0, applied to the whole
        // dialog view.
        int layoutDirection = this.getLocalizationManager().isRTL() ? 1 : 0;
        view.setLayoutDirection(layoutDirection);
        FragmentActivity activity = this.requireActivity();
        // Rebuilt each time the view is created; all four toast helpers depend on this assignment.
        this.toastManager = new ToastManagerUtils(activity);
        BaseViewModel viewModel = this.getViewModel();
        LiveData toastCommandsLiveData = viewModel.getToastCommandsLiveData();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Maps each ToastCommand to the helper for its type, e.g. a command with Type.Error and
        // message "Failed" logs "Failed" and calls errorToast("Failed"); a type matching none of
        // the four cases is only logged.
        final class ToastCommandCallback extends Lambda implements Function1 {
            ToastCommandCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object p1) {
                invoke((ToastCommand) p1);
                return Unit.INSTANCE;
            }
            
            public final void invoke(ToastCommand command) {
                Log.d(logging.TagUtils.tagOf(BaseBottomSheetDialogFragmentVM.this), command.getMsg());
                ToastCommand.Type type = command.getType();
                if (Objects.equals(type, ToastCommand.Type.Success.INSTANCE)) {
                    BaseBottomSheetDialogFragmentVM.this.successToast(command.getMsg());
                } else if (Objects.equals(type, ToastCommand.Type.Error.INSTANCE)) {
                    BaseBottomSheetDialogFragmentVM.this.errorToast(command.getMsg());
                } else if (Objects.equals(type, ToastCommand.Type.Warning.INSTANCE)) {
                    BaseBottomSheetDialogFragmentVM.this.warningToast(command.getMsg());
                } else if (Objects.equals(type, ToastCommand.Type.Info.INSTANCE)) {
                    BaseBottomSheetDialogFragmentVM.this.infoToast(command.getMsg());
                }
                
            }
        }
        ToastCommandCallback callback = new ToastCommandCallback();
        // Observing with the view lifecycle owner, not the fragment, removes the observer when the
        // view is destroyed, so a recreated view does not stack a second observer on top of the
        // old one.
        toastCommandsLiveData.observe(viewLifecycleOwner, value -> dispatchViewCreatedLambda(callback, value));
    }

    public final void successToast(String msg) {
        this.toastManager.success(msg);
    }

    public final void warningToast(String msg) {
        this.toastManager.warning(msg);
    }

    /**
     * Bridge between the LiveData observer and the callback; the value travels untyped and the
     * callback casts it to ToastCommand.
     */
    private static final void dispatchViewCreatedLambda(Function1 callback, Object p1) {
        callback.invoke(p1);
    }

    // Entry point for BottomSheetDispatchObserver at index 0.
    public static void invokeCallback(Function1 callback, Object p1) {
        dispatchViewCreatedLambda(callback, p1);
    }

    /**
     * Logs at debug level under the tag TagUtils.tagOf gives for this instance, prefixed
     * "lifeCycle: ".
     */
    private final void logLifeCycle(String message) {
        Log.d(logging.TagUtils.tagOf(this), "lifeCycle: " + message);
    }

    public abstract static interface OnDismissListener {
        public void onDialogFragmentDismissed();
    }
}
