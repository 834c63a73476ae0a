/*
 * Drives the create-order screen. A camera photo is taken through PickPhoto and comes back through
 * the activity-result launcher to handleResult. It is then compressed in place by compress and
 * uploaded by the view model through the compress handlers. Submitting passes the view's code to
 * the view model, and view-model LiveData then drive the progress bar, the submit button, the
 * photo tile, upload-failure reports and the success dialog. System back and the view's back
 * button both go through handleBack.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.createOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.lanrevan.superdelivery.R;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.architecture.FragmentDispatchObserver;
import com.lanrevan.superdelivery.presentation.ui.extension.StringExtensionsKt;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderCreateObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderNavObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.sub.MultiStyleButton;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.CompressTransformation;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogFragment;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.PickPhoto;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CreateOrderFragment extends BaseFragmentVM<CreateOrderView, CreateOrderViewModel> {
    /**
     * Success dialog now showing. OrderCreatedCallback sets it, and DismissOrderDialogAction and
     * GoToNavigationAction read it, dismiss it and null it. It is null while no dialog is open.
     */
    OrderSuccessfulDialogFragment dialog;
    /**
     * Registered in onCreateRootView against the fragment's lifecycle, so system back reaches
     * handleBack only while the fragment is at least started.
     */
    private final OnBackPressedCallback callback;
    /**
     * Launches the camera from PickImageCallback, and each result lands in handleResult. It is
     * registered in the constructor because AndroidX requires launchers to be registered before
     * the fragment is created.
     */
    private final ActivityResultLauncher<Intent> resultLauncher;
    private final Lazy viewModel$delegate;
    /**
     * PickPhoto is resolved from Koin on first access. The same instance holds the last camera
     * file that handleResult, the upload observer and UploadFailedCallback read.
     */
    private final Lazy<PickPhoto> takePhoto$delegate = kotlin.LazyKt.lazy(new PickPhotoInjectAction(this, null, null));

    public CreateOrderFragment() {
        TimeoutParametersAction timeoutParameters = TimeoutParametersAction.INSTANCE;
        FragmentOwnerAction ownerAction = new FragmentOwnerAction(this);
        // The view model lives in this fragment's own store and is built by a Koin factory whose
        // parameters carry the timeout text. It is created on the first getViewModel call, not
        // here.
        this.viewModel$delegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CreateOrderViewModel.class), new ViewModelStoreAction(ownerAction), this::getDefaultViewModelCreationExtras, new ViewModelFactoryAction(ownerAction, null, timeoutParameters, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this)));

        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleResult(this, result));
        this.resultLauncher = launcher;

        // Passing true enables the callback at once, and nothing here disables it, so while it is
        // registered it takes every system back press.
        this.callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                CreateOrderFragment.this.handleBack();
            }
        };
    }

    private final PickPhoto getTakePhoto() {
        return this.takePhoto$delegate.getValue();
    }

    @Override // com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
    public CreateOrderViewModel getViewModel() {
        return (CreateOrderViewModel) this.viewModel$delegate.getValue();
    }

    private final void handleBack() {
        // A first order just goes up one step. Otherwise the user is sent to the navigation screen
        // with the back stack trimmed, so back from there does not return here.
        if (CreateOrderFragmentArgs.Companion.fromBundle(requireArguments()).isFirstOrder()) {
            NavHostFragment.findNavController(this).navigateUp();
            return;
        }
        // Pops everything up to and including navigation_main before navigating
        NavOptions navOptions = new NavOptions(false, false, R.id.navigation_main, true, false, -1, -1, -1, -1);
        NavController navController = NavHostFragment.findNavController(this);
        CreateOrderFragmentDirections.Companion companion = CreateOrderFragmentDirections.Companion;
        NavDirections actionToNavigationFragment = companion.actionCreateOrderFragmentToNavigationFragment();
        // Navigates by action id and arguments so that these NavOptions are used in place of the
        // action's own defaults; the final null means no navigator extras.
        navController.navigate(actionToNavigationFragment.getActionId(), actionToNavigationFragment.getArguments(), navOptions, null);
    }

    /**
     * All the observers are tied to the view lifecycle, so they stop when the view is destroyed
     * even if the fragment survives.
     */
    private final void observe() {
        CreateOrderViewModel viewModel = getViewModel();
        LiveData createOrderLiveData = viewModel.createOrderLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        OrderCreatedCallback orderCreatedCallback = new OrderCreatedCallback(this);
        createOrderLiveData.observe(viewLifecycleOwner, new ActiveOrderCreateObserver(1, orderCreatedCallback));
        LiveData loadingLiveData = viewModel.getLoadingLiveData();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        LoadingCallback loadingCallback = new LoadingCallback(this);
        loadingLiveData.observe(viewLifecycleOwner2, new ActiveOrderNavObserver(1, loadingCallback));
        LiveData uploadImageFailedLiveData = viewModel.uploadImageFailedLiveData();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        UploadFailedCallback uploadFailedCallback = new UploadFailedCallback(this);
        // The failed-upload stream gets two observers: this one reports the failure together with
        // the file size, and the one further down switches the photo tile to retry.
        uploadImageFailedLiveData.observe(viewLifecycleOwner3, new FragmentDispatchObserver(2, uploadFailedCallback));
        // The photo tile shows the uploaded receipt, or its retry line when the upload failed.
        viewModel.uploadImageLiveData().observe(getViewLifecycleOwner(), upload -> {
            // The emitted value is not read. The tile shows the last camera file, which compress
            // has already overwritten with the compressed image.
            File file = getTakePhoto().getLastCameraFile();
            // getRootView can return null, and there is no camera file until a photo is taken; in
            // either case the update is skipped.
            if (getRootView() != null && file != null) {
                getRootView().getGetTakePicView().setContent(file);
            }
        });
        uploadImageFailedLiveData.observe(getViewLifecycleOwner(), message -> {
            if (getRootView() != null) {
                getRootView().getGetTakePicView().setRetry();
            }
        });
    }

    /**
     * Passes the emitted value straight to the handler; handleLoading and handleUploadError below
     * do the same for their streams.
     */
    public static final void handleCreateOrder(Function1 handler, Object value) {
        handler.invoke(value);
    }

    public static final void handleLoading(Function1 handler, Object value) {
        handler.invoke(value);
    }

    public static final void handleUploadError(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private final void compress(File file) {
        View progressBar;
        CreateOrderView rootView = getRootView();
        if (rootView != null) {
            progressBar = rootView.getGetProgressBar();
        } else {
            progressBar = null;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The file is both input and output. targetSize 1048576 is 1024 × 1024 and quality is 95,
        // and the outcome goes to CompressResultHandler. The progress bar shown above is not
        // hidden here; LoadingCallback sets it to GONE when loading turns false.
        new CompressTransformation.Builder(getLifecycle()).from(file).saveToFile(file).strongCompress().targetSize(1048576L).quality(95).target(new CompressResultHandler(file, this)).build();
    }

    public static final void handleResult(CreateOrderFragment createOrderFragment, ActivityResult result) {
        // -1 is Activity.RESULT_OK, so a cancelled camera activity does nothing, and a missing
        // camera file is skipped too.
        if (result.getResultCode() == -1) {
            File lastCameraFile = createOrderFragment.getTakePhoto().getLastCameraFile();
            if (lastCameraFile != null) {
                createOrderFragment.compress(lastCameraFile);
            }
        }
    }

    @Override // com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM
    public CreateOrderView onCreateRootView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The helper is bound to the view lifecycle, and then the back callback, the observers and
        // the photo-failure callback are set before the view is built. The observers null-check
        // getRootView because they are registered before this method creates the view.
        getTakePhoto().initial(getViewLifecycleOwner().getLifecycle());
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.callback);
        observe();
        getTakePhoto().setFailedCallback(new PhotoFailedCallback(this));
        Window window = requireActivity().getWindow();
        Context requireContext = requireContext();
        CreateOrderView createOrderView = new CreateOrderView(window, requireContext, getLocalizationManager());
        CreateOrderView createOrderView2 = createOrderView;
        createOrderView2.setPickImageClickListener(new PickImageCallback(this));
        createOrderView2.setBackPressClickListener(new BackPressCallback(this));
        createOrderView2.setCreateOrderCallback(new CreateOrderCallback(this));
        return createOrderView;
    }

    /**
     * Runs when the view model reports the order as created. It builds the success dialog with its
     * dismiss and go-to-navigation actions and keeps it in the fragment so those actions can close
     * it. It then shows the dialog through the child fragment manager with no tag.
     */
    private static final class OrderCreatedCallback extends Lambda implements Function1 {
        final CreateOrderFragment fragment;

        OrderCreatedCallback(CreateOrderFragment createOrderFragment) {
            super(1);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Unit) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit unit) {
            this.fragment.dialog = new OrderSuccessfulDialogFragment(new DismissOrderDialogAction(this.fragment), new GoToNavigationAction(this.fragment));
            DialogFragment dialogFragment = this.fragment.dialog;
            if (dialogFragment != null) {
                dialogFragment.show(this.fragment.getChildFragmentManager(), null);
            }
        }
    }

    /**
     * Mirrors the loading flag onto the view. True shows the progress bar and disables submit;
     * false sets the bar to GONE and enables submit. Each step is skipped when the view or widget
     * is null.
     */
    private static final class LoadingCallback extends Lambda implements Function1 {
        final CreateOrderFragment fragment;

        LoadingCallback(CreateOrderFragment createOrderFragment) {
            super(1);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Boolean) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Boolean loading) {
            CreateOrderView rootView = this.fragment.getRootView();
            MultiStyleButton submitButton = null;
            View progressBar;
            if (rootView != null) {
                progressBar = rootView.getGetProgressBar();
            } else {
                progressBar = null;
            }
            if (progressBar != null) {
                progressBar.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
            }
            CreateOrderView rootView2 = this.fragment.getRootView();
            if (rootView2 != null) {
                submitButton = rootView2.getGetSubmitButton();
            }
            if (submitButton != null) {
                submitButton.setEnabled(!loading);
            }
        }
    }

    /**
     * Reports an upload failure through asSentryMessage with the file length and message. For
     * example, length 2048 and message "timeout" give "Try to upload file with size: 2048 msg:
     * timeout", and with no camera file the size reads "null".
     */
    private static final class UploadFailedCallback extends Lambda implements Function1 {
        final CreateOrderFragment fragment;

        UploadFailedCallback(CreateOrderFragment createOrderFragment) {
            super(1);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(String message) {
            StringBuilder builder = new StringBuilder("Try to upload file with size: ");
            File lastCameraFile = this.fragment.getTakePhoto().getLastCameraFile();
            StringExtensionsKt.asSentryMessage(builder.append(lastCameraFile != null
                    ? Long.valueOf(lastCameraFile.length()) : null).append(" msg: ").append(message).toString());
        }
    }

    /**
     * Installed on PickPhoto as its failure callback; it shows the message as an error toast and
     * also reports it through asSentryMessage.
     */
    private static final class PhotoFailedCallback extends Lambda implements Function1 {
        final CreateOrderFragment fragment;

        PhotoFailedCallback(CreateOrderFragment createOrderFragment) {
            super(1);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(String msg) {
            this.fragment.errorToast(msg);
            StringExtensionsKt.asSentryMessage(msg);
        }
    }

    /**
     * Photo-tile click: PickPhoto starts the camera through resultLauncher, and the result comes
     * back to handleResult.
     */
    private static final class PickImageCallback extends Lambda implements Function0 {
        final CreateOrderFragment fragment;

        PickImageCallback(CreateOrderFragment createOrderFragment) {
            super(0);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            this.fragment.getTakePhoto().dispatchTakePictureIntent(this.fragment.resultLauncher, this.fragment.requireContext());
        }
    }

    /**
     * Back button in the view, routed to the same handleBack as system back so both paths navigate
     * alike.
     */
    private static final class BackPressCallback extends Lambda implements Function0 {
        final CreateOrderFragment fragment;

        BackPressCallback(CreateOrderFragment createOrderFragment) {
            super(0);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            this.fragment.handleBack();
        }
    }

    /**
     * Submit click. It does nothing unless the view exists and returns a non-null code; otherwise
     * it passes that code to createOrder.
     */
    private static final class CreateOrderCallback extends Lambda implements Function0 {
        final CreateOrderFragment fragment;

        CreateOrderCallback(CreateOrderFragment createOrderFragment) {
            super(0);
            this.fragment = createOrderFragment;
        }

        @Override
        public Object invoke() {
            perform();
            return Unit.INSTANCE;
        }

        public final void perform() {
            CreateOrderView rootView = this.fragment.getRootView();
            if ((rootView != null ? rootView.getGetCode() : null) != null) {
                CreateOrderViewModel viewModel = this.fragment.getViewModel();
                CreateOrderView rootView2 = this.fragment.getRootView();
                // The root view is fetched a second time, so checkNotNull throws
                // NullPointerException if it has become null since the check above.
                Intrinsics.checkNotNull(rootView2);
                viewModel.createOrder(rootView2.getGetCode());
            }
        }
    }
}
