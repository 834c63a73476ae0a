/*
 * Shows one order's details on a map-backed view and lets the rider accept it. The navigation
 * arguments give the order summary and an accept flag. The view model, resolved through Koin with
 * an error-message parameter, publishes the last location, progress, accept success and
 * checked-action events. onViewCreated wires these to camera moves, the progress indicator,
 * navigation and the accept flow. Accepting runs through setupAcceptOrder: a rider whose status is
 * CheckIn first sees a check-out dialog, kept in the dialog field while it is open, and any other
 * status sends the request at once.
 */
package com.lanrevan.superdelivery.presentation.ui.screen.orderDetail;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavArgsLazy;

import com.lanrevan.superdelivery.core.entity.RiderStatus;
import com.lanrevan.superdelivery.presentation.ui.architecture.BaseFragmentVM;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderDetailObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderRouteObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeDetailProfileObserver;
import com.lanrevan.superdelivery.presentation.ui.screen.ObserverDispatcher;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderDialogFragment;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class OrderDetailFragment extends BaseFragmentVM<OrderDetailView, OrderDetailViewModel> {
    /**
     * Builds OrderDetailFragmentArgs from the fragment arguments on first access, so reading it
     * before the arguments are set throws.
     */
    private final NavArgsLazy navArgsDelegate;
    /**
     * The open check-out dialog, or null; it is cleared on dialog dismissal and when its confirm
     * callback runs.
     */
    private CheckOutForAcceptOrderDialogFragment dialog;
    /**
     * Created on the first getViewModel call, in this fragment's own ViewModelStore rather than
     * the activity's.
     */
    private final Lazy viewModelDelegate;

    public OrderDetailFragment() {
        super();
        
        final Fragment owningFragment = this;
        
        navArgsDelegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(OrderDetailFragmentArgs.class), new FragmentArgumentsProvider(owningFragment));
        
        final Fragment fragment = this;
        // The store and the factory both come from this fragment. The qualifier is null, so Koin
        // uses the unqualified definition, and the parameters carry the error message string.
        viewModelDelegate = androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(fragment)), fragment::getDefaultViewModelCreationExtras,
                new ViewModelCreator(new FragmentOwnerProvider(fragment), null, ErrorMessageProvider.INSTANCE,
                        org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(fragment)));
    }

    @Override
    public void onDialogFragmentDismissed() {
        super.onDialogFragmentDismissed();
        // Dropping the reference lets a later accept show a new dialog instead of one that is
        // already dismissed.
        this.dialog = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final OrderDetailView rootView = getRootView();
        // With no root view, the screen gets no data or map lifecycle handling, but the observers
        // below are still registered.
        if (rootView != null) {
            rootView.setupData(getNavArgs().getOrderSummary());
            // The view removes its map fragment when the view lifecycle ends.
            getViewLifecycleOwner().getLifecycle().addObserver(rootView);
        }
        // Every observer is tied to the view lifecycle, so callbacks stop when the view is
        // destroyed and are registered again the next time onViewCreated runs.
        final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        final LiveData lastLocationLiveData = getViewModel().getLastLocationLiveData();

        final class MoveCameraToLocation extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                invoke((Location) p0);
                return Unit.INSTANCE;
            }

            /**
             * Each new location refits the camera to take in both that location and the order's
             * address from the navigation arguments.
             */
            public final void invoke(final Location location) {
                final OrderDetailView orderDetailView = getRootView();
                if (orderDetailView != null) {
                    orderDetailView.moveMapCameraFullVisual(location, getNavArgs().getOrderSummary().getAddress(), true);
                }
            }

            MoveCameraToLocation() {
                super(1);
            }
        }
        lastLocationLiveData.observe(viewLifecycleOwner, new HomeDetailProfileObserver(1, new MoveCameraToLocation()));
        final LifecycleOwner viewLifecycleOwner_ = this.getViewLifecycleOwner();
        final LiveData acceptOrderSuccessfulLiveDataLiveData = getViewModel().getAcceptOrderSuccessfulLiveDataLiveData();

        final class AcceptSuccessCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                invoke((Unit) p0);
                return Unit.INSTANCE;
            }

            /**
             * A successful accept leaves this screen for the navigation screen.
             */
            public final void invoke(final Unit unit) {
                navigate(OrderDetailFragmentDirections.Companion.actionOrderDetailFragmentToNavigationFragment());
            }

            AcceptSuccessCallback() {
                super(1);
            }
        }
        acceptOrderSuccessfulLiveDataLiveData.observe(viewLifecycleOwner_, new ObserverDispatcher(3, new AcceptSuccessCallback()));

        final LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();
        final LiveData progressStateLiveData = getViewModel().getProgressStateLiveData();
        final class ProgressCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                invoke((Boolean) p0);
                return Unit.INSTANCE;
            }

            /**
             * Progress updates reach the view only while it exists; without a root view they are
             * dropped.
             */
            public final void invoke(final Boolean bool) {
                final OrderDetailView orderDetailView = getRootView();
                if (orderDetailView != null) {
                    orderDetailView.setProgressVisibility(bool);
                }
            }

            ProgressCallback() {
                super(1);
            }
        }

        progressStateLiveData.observe(viewLifecycleOwner2, new ActiveOrderRouteObserver(3, new ProgressCallback()));

        final LifecycleOwner viewLifecycleOwner3 = this.getViewLifecycleOwner();
        final LiveData checkedActionLiveDataLiveData = getViewModel().getCheckedActionLiveDataLiveData();
        final class CheckedActionCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                invoke((Unit) p0);
                return Unit.INSTANCE;
            }

            /**
             * The event only matters when the navigation arguments ask for an accept; checkAction
             * checks that flag.
             */
            public final void invoke(final Unit unit) {
                checkAction();
            }

            CheckedActionCallback() {
                super(1);
            }
        }
        checkedActionLiveDataLiveData.observe(viewLifecycleOwner3, new ActiveOrderDetailObserver(1,
                new CheckedActionCallback()));
    }

    @Override
    public OrderDetailViewModel getViewModel() {
        return (OrderDetailViewModel) viewModelDelegate.getValue();
    }

    @Override
    public OrderDetailView onCreateRootView(final LayoutInflater inflater, final ViewGroup parent, final Bundle savedInstanceState) {
        // These callbacks are handed to OrderDetailView. Each one reads the view model, the view
        // and the arguments when it is invoked, not when the view is created.
        final class MoveCameraToLastLocation
                extends Lambda implements Function0 {
            public final void perform() {
                // Uses the last location already published. It does nothing if no location has
                // arrived yet or if the root view is gone.
                final Location location = (getViewModel()).getLastLocationLiveData().getValue();
                if (location != null) {
                    final OrderDetailView orderDetailView = getRootView();
                    if (orderDetailView != null) {
                        // No address is passed here, unlike the variant below, which includes the
                        // order address.
                        orderDetailView.moveMapCameraFullVisual(location, null, true);
                    }
                }
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            MoveCameraToLastLocation() {
                super(0);
            }
        }
        final class MoveCameraToLastLocationWithAddress
                extends Lambda implements Function0 {
            public final void perform() {
                final Location location = (getViewModel()).getLastLocationLiveData().getValue();
                if (location != null) {
                    final OrderDetailView orderDetailView = getRootView();
                    if (orderDetailView != null) {
                        orderDetailView.moveMapCameraFullVisual(location, getNavArgs().getOrderSummary().getAddress(), true);
                    }
                }
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            MoveCameraToLastLocationWithAddress() {
                super(0);
            }
        }
        final class NavigateUpOrFinish
                extends Lambda implements Function0 {
            public final void perform() {
                // requireActivity throws if the fragment is no longer attached.
                final Intent intent = requireActivity().getIntent();
                // Started as the main entry point: go back in the navigation graph, otherwise close the activity
                if ("android.intent.action.MAIN".equals(intent != null ? intent.getAction() : null)) {
                    navigateUp();
                } else {
                    requireActivity().finish();
                }
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            NavigateUpOrFinish() {
                super(0);
            }
        }
        // Lets the view start the same accept flow that checkAction triggers from the view model.
        final class SetupAcceptOrderAction
                extends Lambda implements Function0 {
            public final void perform() {
                setupAcceptOrder();
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            SetupAcceptOrderAction() {
                super(0);
            }
        }
        return new OrderDetailView(this,
                new MoveCameraToLastLocation(),
                new MoveCameraToLastLocationWithAddress(), new NavigateUpOrFinish(),
                new SetupAcceptOrderAction());
    }

    /**
     * The first call parses the arguments Bundle, and later calls reuse the result.
     */
    private OrderDetailFragmentArgs getNavArgs() {
        return (OrderDetailFragmentArgs) navArgsDelegate.getValue();
    }

    /**
     * Sends the accept request for the order id from the navigation arguments.
     */
    private void setupAcceptOrderRequest() {
        OrderDetailViewModel viewModel = getViewModel();
        viewModel.acceptOrder(getNavArgs().getOrderSummary().getId());
    }

    private final void setupAcceptOrder() {
        LiveData riderInStatusLiveData = this.getViewModel().getRiderInStatusLiveData();
        // Reads the current status synchronously. If no status has been published yet, getValue
        // returns null, which is not CheckIn, so the request goes out without the dialog.
        if ((RiderStatus) riderInStatusLiveData.getValue() == RiderStatus.CheckIn) {
            final class DismissSheetAndAccept extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    perform();
                    return Unit.INSTANCE;
                }

                public final void perform() {
                    // onDialogFragmentDismissed may already have cleared the field, so it is
                    // checked before dismissing. It is then cleared so a later accept builds a new
                    // dialog, and after that the request is sent.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    dialog = null;
                    setupAcceptOrderRequest();
                }

                DismissSheetAndAccept() {
                    super(0);
                }
            }
            dialog = new CheckOutForAcceptOrderDialogFragment(new DismissSheetAndAccept());
            // Shown in the child fragment manager with no tag, so the dialog belongs to this
            // fragment.
            dialog.show(this.getChildFragmentManager(), null);
        } else {
            setupAcceptOrderRequest();
        }
    }

    private void checkAction() {
        // When the accept flag is false, the checked-action event does nothing.
        if (getNavArgs().isAccept()) {
            setupAcceptOrder();
        }
    }

    // Entry points for the shared observers built in onViewCreated: each hands the value to its
    // callback.
    public static void onDetailObserved(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeOnViewCreated1(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeOrderDetailObserver(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static void invokeOrderStateObserver(Function1 callback, Object value) {
        callback.invoke(value);
    }
}
