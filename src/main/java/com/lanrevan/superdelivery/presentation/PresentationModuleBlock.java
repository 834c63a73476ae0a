/*
 * Builds the presentation layer's Koin definitions: when invoked with a Module, it creates one
 * BeanDefinition per class in the root scope and adds it to that module. Each definition pairs a
 * class with the Function2 instance that constructs it, and a kind of 1 (single: one shared
 * object) or 2 (factory: a new object per lookup). Singles are registered through
 * DefinitionUtils.declareDefinition and, when the module's created-at-start flag is set, marked
 * for eager creation. Factories are registered through ModuleRegistrar.registerFactory. The class
 * is a stateless Kotlin Function1 with one shared INSTANCE, so it can be passed wherever a
 * module-building block is expected.
 */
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

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Extends kotlin Lambda and implements Function1 so Kotlin code can call it as a one-argument
 * function on a Module; it keeps no fields of its own, which lets one instance serve every call.
 */
final class PresentationModuleBlock extends Lambda implements Function1 {
    /**
     * Built once in the static initializer and reused; each invoke call on a module declares all
     * 41 definitions again on that module.
     */
    public static final PresentationModuleBlock INSTANCE;

    static {
        INSTANCE = new PresentationModuleBlock();
    }

    /**
     * The arity passed to Lambda must be 1 to match Function1's single Module parameter.
     */
    public PresentationModuleBlock() {
        super(1);
    }

    /**
     * Generic Function1 entry point: it casts the argument to Module, so any other type throws
     * ClassCastException, runs the typed overload and returns Unit.INSTANCE as a Unit-returning
     * Kotlin function must.
     */
    @Override
    public Object invoke(Object module) {
        invoke((Module) module);
        return Unit.INSTANCE;
    }

    // Definition kind passed last: 1 = single definition, 2 = factory definition
    public final void invoke(Module module) {
        // Every definition below uses this root scope qualifier, so all of these types are
        // resolved from the root scope rather than from any nested scope.
        Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Reused for each entry; it only holds the latest definition until that definition is
        // registered by the next statement.
        BeanDefinition instance;

        // Kind 2: every lookup of AndroidParameterUtils runs its construction function again, so
        // callers never share an instance.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(AndroidParameterUtils.class),
                PresentationModuleKt$presentationModule$1$1.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Kind 1: UnauthorizedManagerUtil is created at most once and the same object is returned
        // to every caller; in this method, kind 1 entries always go through declareDefinition and
        // kind 2 entries through registerFactory, so keep the kind and the registration call in
        // step when changing either.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(UnauthorizedManagerUtil.class),
                PresentationModuleKt$presentationModule$1$2.INSTANCE,
                1
        );
        // declareDefinition adds the single to the module and returns its SingleInstanceFactory,
        // which is kept only so it can be handed to prepareForCreationAtStart.
        SingleInstanceFactory singleDefinition9 = DefinitionUtils.declareDefinition(instance, module);
        // The module's created-at-start flag is read once here and reused for every later single;
        // factories never consult it, because a factory has no shared instance to build ahead of
        // time.
        boolean createdAtStart = module.get_createdAtStart();
        // When the flag is true the single is marked for eager creation, so it is built when the
        // Koin context starts instead of on first lookup; when false it stays lazy until first
        // requested.
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition9);
        }

        // Factory with a named construction object rather than a numbered one; each lookup yields
        // a new LocationServiceManager, so no state kept in it is shared between callers.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationServiceManager.class),
                LocationServiceManagerFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        // Factory: each caller that asks for LocationPermissionManager gets its own new instance.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationPermissionManager.class),
                PresentationModuleKt$presentationModule$1$4.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Factory, like the other permission manager: a fresh NotificationPermissionManager on
        // every lookup.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(NotificationPermissionManager.class),
                PresentationModuleKt$presentationModule$1$5.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        // Factory: BatteryOptimizationManager is rebuilt on each lookup rather than cached.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(BatteryOptimizationManager.class),
                PresentationModuleKt$presentationModule$1$6.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);


        // Single: every consumer of LocationListener shares one object, and it is eager-created
        // only under the created-at-start flag read earlier.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LocationListener.class),
                PresentationModuleKt$presentationModule$1$7.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition12 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition12);
        }

        // Single: PagingDataHolder is created once, so whatever it stores is seen by every object
        // that looks it up.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingDataHolder.class),
                PresentationModuleKt$presentationModule$1$8.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition13 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition13);
        }

        // Single: one ActiveOrderDataHolder shared by all lookups, following the same
        // eager-creation check as the other singles.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderDataHolder.class),
                PresentationModuleKt$presentationModule$1$9.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition14 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition14);
        }

        // Single: PagingManager is one shared object; since the singles are only marked and not
        // created here, their registration order does not decide which one is built first.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingManager.class),
                PresentationModuleKt$presentationModule$1$10.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition15 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition15);
        }

        // Single: RiderStatusManager is created once and returned to every caller.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(RiderStatusManager.class),
                PresentationModuleKt$presentationModule$1$11.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition16 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition16);
        }

        // Single: one WebSocketConnection object is shared by every caller, rather than one per
        // lookup.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(WebSocketConnection.class),
                PresentationModuleKt$presentationModule$1$12.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition17 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition17);
        }

        // Single: PagingWebAPI is built once and reused by all callers.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingWebAPI.class),
                PresentationModuleKt$presentationModule$1$13.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition18 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition18);
        }

        // Single: ActiveOrderWebAPI is a shared instance, registered and eager-checked like the
        // other singles.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderWebAPI.class),
                PresentationModuleKt$presentationModule$1$14.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition19 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition19);
        }

        // Single: one OrderNotificationManager shared by every lookup.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderNotificationManager.class),
                PresentationModuleKt$presentationModule$1$15.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition20 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition20);
        }

        // Single: PagingNotificationDataHolder keeps one instance, so any data held in it is
        // common to all callers.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingNotificationDataHolder.class),
                PresentationModuleKt$presentationModule$1$16.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition21 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition21);
        }

        // Single: PagingNotificationGenerator is created once and shared.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PagingNotificationGenerator.class),
                PresentationModuleKt$presentationModule$1$17.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition22 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition22);
        }

        // A factory placed between singles: PickPhoto is rebuilt on every lookup and is never
        // considered for eager creation, even when the flag is set.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PickPhoto.class),
                PresentationModuleKt$presentationModule$1$18.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Single: StatisticsAndOngoingOrderManager is shared by every caller.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderManager.class),
                PresentationModuleKt$presentationModule$1$19.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition23 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition23);
        }

        // Single: one StatisticsAndOngoingOrderRepository for the whole context.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderRepository.class),
                PresentationModuleKt$presentationModule$1$20.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition24 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition24);
        }

        // Single and the last kind 1 entry; every definition after this one is a factory.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderDataHolder.class),
                PresentationModuleKt$presentationModule$1$21.INSTANCE,
                1
        );
        SingleInstanceFactory singleDefinition25 = DefinitionUtils.declareDefinition(instance, module);
        if (createdAtStart) {
            module.prepareForCreationAtStart(singleDefinition25);
        }

        // From here to the end of the method every entry is kind 2, so each lookup of these
        // classes returns a newly built instance.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                PresentationModuleKt$presentationModule$1$22.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SplashScreenViewModel.class),
                PresentationModuleKt$presentationModule$1$23.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SelectLanguageViewModel.class),
                PresentationModuleKt$presentationModule$1$24.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // From LoginViewModel through ActiveOrderListViewModel the construction functions are
        // named factory objects instead of numbered ones; the kind is still 2 and registration is
        // unchanged.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                LoginViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                HomeViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                ProfileViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(SettingDialogViewModel.class),
                SettingDialogViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(PermissionGrantViewModel.class),
                PermissionGrantViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderSuccessfulDialogViewModel.class),
                OrderSuccessfulDialogViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(NavigationViewModel.class),
                NavigationViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderListViewModel.class),
                OrderListViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(CreateOrderViewModel.class),
                CreateOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class),
                OrderDetailViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(CheckOutForAcceptOrderViewModel.class),
                CheckOutForAcceptOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderViewModel.class),
                ActiveOrderViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(ActiveOrderListViewModel.class),
                ActiveOrderListViewModelFactory.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // Back to numbered construction functions; still a factory registration.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsViewModel.class),
                PresentationModuleKt$presentationModule$1$38.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsAndOngoingOrderViewModel.class),
                PresentationModuleKt$presentationModule$1$39.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(StatisticsInfoDialogViewModel.class),
                PresentationModuleKt$presentationModule$1$40.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

        // The last definition; because it is a factory, no created-at-start check follows it.
        instance = beanDefinition(
                scopeQualifier,
                Reflection.getOrCreateKotlinClass(OrderHistoryViewModel.class),
                PresentationModuleKt$presentationModule$1$41.INSTANCE,
                2
        );
        ModuleRegistrar.registerFactory(instance, module);

    }

    // The entries above pass the kind as R8's unboxed int (1 = Singleton, 2 = Factory) and leave
    // out the qualifier and the secondary types; this builds the full Koin BeanDefinition from them.
    private static BeanDefinition beanDefinition(Qualifier scopeQualifier, KClass<?> primaryType, Function2 definition, int kind) {
        // Any kind other than 1 maps to Kind.Factory, so 2, and equally 0 or 3, gives a factory.
        // The qualifier is null and the secondary type list is empty, so each definition can be
        // found only by its exact primary class, with no name and no extra bound types.
        return new BeanDefinition(scopeQualifier, primaryType, null, definition, kind == 1 ? Kind.Singleton : Kind.Factory, CollectionsKt.emptyList());
    }

}
