package com.lanrevan.superdelivery.presentation;

import com.lanrevan.superdelivery.core.DefinitionUtils;
import com.lanrevan.superdelivery.core.ModuleRegistrar;
import com.lanrevan.superdelivery.core.batteryOptimization.BatteryOptimizationManager;
import com.lanrevan.superdelivery.presentation.location.LocationListener;
import com.lanrevan.superdelivery.presentation.locationPermission.LocationPermissionManager;
import com.lanrevan.superdelivery.presentation.locationservicemanager.LocationServiceManager;
import com.lanrevan.superdelivery.presentation.notificationPermision.NotificationPermissionManager;
import com.lanrevan.superdelivery.presentation.paging.activeOrderDataHolder.ActiveOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPI;
import com.lanrevan.superdelivery.presentation.paging.notification.dataHolder.PagingNotificationDataHolder;
import com.lanrevan.superdelivery.presentation.paging.notification.generator.PagingNotificationGenerator;
import com.lanrevan.superdelivery.presentation.paging.notification.notificationManager.OrderNotificationManager;
import com.lanrevan.superdelivery.presentation.paging.pagingDataHolder.PagingDataHolder;
import com.lanrevan.superdelivery.presentation.paging.pagingManager.PagingManager;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPI;
import com.lanrevan.superdelivery.presentation.paging.pagingWebSocket.WebSocketConnection;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.StatisticsAndOngoingOrderManager;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.dataHolder.StatisticsAndOngoingOrderDataHolder;
import com.lanrevan.superdelivery.presentation.paging.statisticsAndOngoingOrder.statisticsAndOngoingOrderRepository.StatisticsAndOngoingOrderRepository;
import com.lanrevan.superdelivery.presentation.riderStatus.riderStatusManager.RiderStatusManager;
import com.lanrevan.superdelivery.presentation.ui.screen.MainViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.ActiveOrderViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.activeOrder.activeOrderList.sub.ActiveOrderListViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.CreateOrderViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.OrderSuccessfulDialogViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.createOrder.sub.PickPhoto;
import com.lanrevan.superdelivery.presentation.ui.screen.home.HomeViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.home.sub.PermissionGrantViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.login.LoginViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.navigation.NavigationViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.OrderDetailViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.orderDetail.sub.CheckOutForAcceptOrderViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.orderHistory.OrderHistoryViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.orderList.OrderListViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.ProfileViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.profile.sub.SettingDialogViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.selectlanguage.SelectLanguageViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.splashscreen.SplashScreenViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.statistics.StatisticsViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.StatisticsAndOngoingOrderViewModel;
import com.lanrevan.superdelivery.presentation.ui.screen.statisticsAndOngoingOrder.sub.StatisticsInfoDialogViewModel;
import com.lanrevan.superdelivery.presentation.util.AndroidParameterUtils;
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil;

import db.d_2;

import fb.a_2;

import hb.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Stateless one-argument function kept as a single shared INSTANCE. Calling it with a module adds
 * every presentation binding to that module.
 */
final class PresentationModuleBlock extends Lambda implements Function1 {
    public static final PresentationModuleBlock INSTANCE;

    static {
        INSTANCE = new PresentationModuleBlock();
    }

    public PresentationModuleBlock() {
        // Arity 1 matches Function1: the only input is the module being filled.
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        // Generic bridge; anything other than an a_2 fails here with ClassCastException. The
        // result is always Unit.
        invoke((a_2) module);
        return Unit.INSTANCE;
    }

    // Definition kind passed last: 1 = single definition, 2 = factory definition
    public final void invoke(a_2 module) {
        // Read once and reused for every entry below, so all bindings share this one qualifier.
        b_2 scopeQualifier = ib.b_2.c;
        bb.a_2 instance;

        // Kind 2, so each lookup builds a new AndroidParameterUtils.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class),
                AndroidParameterUtilsFactory.INSTANCE,
                2
        );
        // registerFactory returns nothing and never reads module.a. Factory entries are never
        // passed to module.b.
        ModuleRegistrar.registerFactory(instance, module);

        // Kind 1: one UnauthorizedManagerUtil is shared by every consumer.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class),
                UnauthorizedManagerUtilFactory.INSTANCE,
                1
        );
        d_2 singleDefinition9 = DefinitionUtils.declareDefinition(instance, module);
        // The flag is read once here and reused for every kind-1 entry after this. Changing
        // module.a later in this method does not affect them.
        boolean createdAtStart = module.a;
        // Only kind-1 definitions reach module.b, and only while the flag is true. When it is
        // false they are just declared.
        if (createdAtStart) {
            module.b(singleDefinition9);
        }

        // The location service, both permission managers and the battery manager are kind 2. Each
        // consumer gets a fresh object, so none of them shares state through this module.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationServiceManager.class),
                LocationServiceManagerFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationPermissionManager.class),
                LocationPermissionManagerFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(NotificationPermissionManager.class),
                NotificationPermissionManagerFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(BatteryOptimizationManager.class),
                BatteryOptimizationManagerFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        // LocationListener is kind 1, unlike the managers above. Every consumer receives the same
        // listener.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationListener.class),
                LocationListenerFactory.INSTANCE,
                1
        );
        d_2 singleDefinition12 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition12);
        }

        // From here through the statistics data holder, every entry except PickPhoto is kind 1.
        // The data holders, managers, websocket connection and web APIs are each shared. That way,
        // data written through one consumer is seen by all others.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingDataHolder.class),
                PagingDataHolderFactory.INSTANCE,
                1
        );
        d_2 singleDefinition13 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition13);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderDataHolder.class),
                ActiveOrderDataHolderFactory.INSTANCE,
                1
        );
        d_2 singleDefinition14 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition14);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingManager.class),
                PagingManagerFactory.INSTANCE,
                1
        );
        d_2 singleDefinition15 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition15);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(RiderStatusManager.class),
                RiderStatusManagerFactory.INSTANCE,
                1
        );
        d_2 singleDefinition16 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition16);
        }

        // Kind 1: one WebSocketConnection object is returned to every caller.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(WebSocketConnection.class),
                WebSocketConnectionFactory.INSTANCE,
                1
        );
        d_2 singleDefinition17 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition17);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingWebAPI.class),
                PagingWebAPIFactory.INSTANCE,
                1
        );
        d_2 singleDefinition18 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition18);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderWebAPI.class),
                ActiveOrderWebAPIFactory.INSTANCE,
                1
        );
        d_2 singleDefinition19 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition19);
        }

        // The notification manager, its data holder and its generator are all kind 1, so they
        // share one instance each.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderNotificationManager.class),
                OrderNotificationManagerFactory.INSTANCE,
                1
        );
        d_2 singleDefinition20 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition20);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingNotificationDataHolder.class),
                PagingNotificationDataHolderFactory.INSTANCE,
                1
        );
        d_2 singleDefinition21 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition21);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingNotificationGenerator.class),
                PagingNotificationGeneratorFactory.INSTANCE,
                1
        );
        d_2 singleDefinition22 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition22);
        }

        // PickPhoto is kind 2 although it sits among single definitions. Each lookup gets a new
        // PickPhoto.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PickPhoto.class),
                PickPhotoFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // The statistics manager, repository and data holder are each kind 1 and go through the
        // module.a check like the other singles.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class),
                StatisticsAndOngoingOrderManagerFactory.INSTANCE,
                1
        );
        d_2 singleDefinition23 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition23);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderRepository.class),
                StatisticsAndOngoingOrderRepositoryFactory.INSTANCE,
                1
        );
        d_2 singleDefinition24 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition24);
        }

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderDataHolder.class),
                StatisticsAndOngoingOrderDataHolderFactory.INSTANCE,
                1
        );
        d_2 singleDefinition25 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.b(singleDefinition25);
        }

        // Every view model from here to the end is kind 2. Each request builds a new view model,
        // and none of them is affected by module.a.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                MainViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SplashScreenViewModel.class),
                SplashScreenViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SelectLanguageViewModel.class),
                SelectLanguageViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                LoginViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                HomeViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                ProfileViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SettingDialogViewModel.class),
                SettingDialogViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PermissionGrantViewModel.class),
                PermissionGrantViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderSuccessfulDialogViewModel.class),
                OrderSuccessfulDialogViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(NavigationViewModel.class),
                NavigationViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderListViewModel.class),
                OrderListViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(CreateOrderViewModel.class),
                CreateOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class),
                OrderDetailViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Kind 2 like the other view models. This one is registered apart from
        // OrderDetailViewModel, so it gets its own instance.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(CheckOutForAcceptOrderViewModel.class),
                CheckOutForAcceptOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderViewModel.class),
                ActiveOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Registered separately from ActiveOrderViewModel, and also as kind 2.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderListViewModel.class),
                ActiveOrderListViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsViewModel.class),
                StatisticsViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderViewModel.class),
                StatisticsAndOngoingOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Dialog view models are kind 2 too, so each dialog gets a new instance.
        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsInfoDialogViewModel.class),
                StatisticsInfoDialogViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = new bb.a_2(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderHistoryViewModel.class),
                OrderHistoryViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

    }

}
