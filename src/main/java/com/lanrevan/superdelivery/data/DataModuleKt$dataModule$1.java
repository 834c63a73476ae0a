/*
 * Fills the data-layer Koin module with seventeen definitions, one per lambda $1$1 to $1$17, each
 * keyed by the type it produces in the root scope, with no named qualifier and no secondary types.
 * Seven are singletons (LocationRepository, PagingWebAPIRepository, ActiveOrderWebAPIRepository,
 * Retrofit.Builder, EnvironmentManager, NetworkMutexAuth, NetworkServiceFactory) and ten are
 * factories. Dependencies are looked up inside each lambda when it runs, so a definition may rely
 * on one registered after it; for example, LocationRepository from $1$2 needs ServiceProvider from
 * $1$13. A singleton is marked for eager creation only when the module's createdAtStart flag is
 * set.
 */
package com.lanrevan.superdelivery.data;

import android.content.SharedPreferences;

import com.lanrevan.superdelivery.data.network.generator.NetworkHeadersGenerator;
import com.lanrevan.superdelivery.data.network.generator.NetworkMutexAuth;
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager;
import com.lanrevan.superdelivery.data.network.repository.LocationRepository;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.network.service.ServiceProvider;
import com.lanrevan.superdelivery.data.network.util.DeviceCapacityUtils;
import com.lanrevan.superdelivery.data.network.util.NetworkEncryptionUtils;
import com.lanrevan.superdelivery.data.network.util.UUIDUtils;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;
import com.lanrevan.superdelivery.data.sharedpreferences.SharedPref;
import com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI.ActiveOrderWebAPIRepository;
import com.lanrevan.superdelivery.presentation.paging.pagingWebAPI.PagingWebAPIRepository;

import org.koin.core.module.Module;

import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import unnamed.NetworkServiceFactory;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import com.lanrevan.superdelivery.core.DefinitionUtils;
import com.lanrevan.superdelivery.core.ModuleRegistrar;

/**
 * INSTANCE holds no state and is what DataModuleKt passes to module().
 */
final class DataModuleKt$dataModule$1 extends Lambda implements Function1 {
    public static final DataModuleKt$dataModule$1 INSTANCE = new DataModuleKt$dataModule$1();

    public DataModuleKt$dataModule$1() {
        super(1);
    }

    @Override // functions.LambdaCallback
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        invoke((Module) obj);
        return Unit.INSTANCE;
    }

    /**
     * Each call adds all seventeen definitions to the given module, so calling it twice on one
     * module repeats every definition under the same type keys.
     */
    public final void invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        DataModuleKt$dataModule$1$1 dataModuleKt$dataModule$1$1 = DataModuleKt$dataModule$1$1.INSTANCE;
        // The root scope qualifier is reused as the scope of every definition below, so all of
        // them resolve from the root scope.
        Qualifier kind = ScopeRegistry.Companion.getRootScopeQualifier();
        // The arguments are the scope qualifier, the primary type, the named qualifier (null, so
        // the type alone is the key), the lambda, the kind, and the secondary types (empty, so the
        // bean answers only to SharedPreferences).
        BeanDefinition beanDefinition = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, dataModuleKt$dataModule$1$1, Kind.Factory, CollectionsKt.emptyList());
        // Factory kinds go through ModuleRegistrar.registerFactory. Singletons go through
        // DefinitionUtils.declareDefinition instead, whose returned SingleInstanceFactory is what
        // the createdAtStart branch hands on.
        ModuleRegistrar.registerFactory(beanDefinition, $this$module);
        DataModuleKt$dataModule$1$2 dataModuleKt$dataModule$1$2 = DataModuleKt$dataModule$1$2.INSTANCE;
        SingleInstanceFactory firstDefinition = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(LocationRepository.class), null, dataModuleKt$dataModule$1$2, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // This is read once and reused for all seven singletons. DataModuleKt builds this module
        // with module(false, ...), so for dataModule the flag is false, prepareForCreationAtStart
        // is never called, and each singleton is created on its first resolution.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            // Marks this singleton for creation when Koin starts, so a failing dependency surfaces
            // at startup rather than at first use.
            $this$module.prepareForCreationAtStart(firstDefinition);
        }
        DataModuleKt$dataModule$1$3 dataModuleKt$dataModule$1$3 = DataModuleKt$dataModule$1$3.INSTANCE;
        SingleInstanceFactory firstDefinition2 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(PagingWebAPIRepository.class), null, dataModuleKt$dataModule$1$3, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition2);
        }
        DataModuleKt$dataModule$1$4 dataModuleKt$dataModule$1$4 = DataModuleKt$dataModule$1$4.INSTANCE;
        SingleInstanceFactory firstDefinition3 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(ActiveOrderWebAPIRepository.class), null, dataModuleKt$dataModule$1$4, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition3);
        }
        DataModuleKt$dataModule$1$5 dataModuleKt$dataModule$1$5 = DataModuleKt$dataModule$1$5.INSTANCE;
        BeanDefinition beanDefinition2 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SharedPref.class), null, dataModuleKt$dataModule$1$5, Kind.Factory, CollectionsKt.emptyList());
        // SharedPref sits between SettingRepository and SharedPreferences. All three links are
        // factories, so no instance along that chain is shared between resolutions.
        ModuleRegistrar.registerFactory(beanDefinition2, $this$module);
        DataModuleKt$dataModule$1$6 dataModuleKt$dataModule$1$6 = DataModuleKt$dataModule$1$6.INSTANCE;
        BeanDefinition beanDefinition3 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SettingRepository.class), null, dataModuleKt$dataModule$1$6, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition3, $this$module);
        DataModuleKt$dataModule$1$7 dataModuleKt$dataModule$1$7 = DataModuleKt$dataModule$1$7.INSTANCE;
        // The key is Retrofit.Builder because NetworkServiceFactoryImpl in $1$12 asks for exactly this
        // type.
        SingleInstanceFactory firstDefinition4 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(Retrofit.Builder.class), null, dataModuleKt$dataModule$1$7, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // One builder serves every resolver of Retrofit.Builder. With createdAtStart false, it is
        // created when NetworkServiceFactory is first built.
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition4);
        }
        DataModuleKt$dataModule$1$8 dataModuleKt$dataModule$1$8 = DataModuleKt$dataModule$1$8.INSTANCE;
        BeanDefinition beanDefinition4 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.Level.class), null, dataModuleKt$dataModule$1$8, Kind.Factory, CollectionsKt.emptyList());
        // The key is the enum class itself, so any other unqualified HttpLoggingInterceptor.Level
        // definition in the root scope would use the same key.
        ModuleRegistrar.registerFactory(beanDefinition4, $this$module);
        DataModuleKt$dataModule$1$9 dataModuleKt$dataModule$1$9 = DataModuleKt$dataModule$1$9.INSTANCE;
        // As a singleton, EnvironmentManager gives NetworkServiceFactoryImpl and any other
        // resolver one shared EnvironmentManagerImpl.
        SingleInstanceFactory firstDefinition5 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(EnvironmentManager.class), null, dataModuleKt$dataModule$1$9, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition5);
        }
        DataModuleKt$dataModule$1$10 dataModuleKt$dataModule$1$10 = DataModuleKt$dataModule$1$10.INSTANCE;
        BeanDefinition beanDefinition5 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkHeadersGenerator.class), null, dataModuleKt$dataModule$1$10, Kind.Factory, CollectionsKt.emptyList());
        // NetworkHeadersGenerator is a factory, yet its consumer in this module, the
        // NetworkServiceFactory singleton, resolves it only once.
        ModuleRegistrar.registerFactory(beanDefinition5, $this$module);
        DataModuleKt$dataModule$1$11 dataModuleKt$dataModule$1$11 = DataModuleKt$dataModule$1$11.INSTANCE;
        SingleInstanceFactory firstDefinition6 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkMutexAuth.class), null, dataModuleKt$dataModule$1$11, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition6);
        }
        DataModuleKt$dataModule$1$12 dataModuleKt$dataModule$1$12 = DataModuleKt$dataModule$1$12.INSTANCE;
        SingleInstanceFactory firstDefinition7 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkServiceFactory.class), null, dataModuleKt$dataModule$1$12, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(firstDefinition7);
        }
        DataModuleKt$dataModule$1$13 dataModuleKt$dataModule$1$13 = DataModuleKt$dataModule$1$13.INSTANCE;
        BeanDefinition beanDefinition6 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(ServiceProvider.class), null, dataModuleKt$dataModule$1$13, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition6, $this$module);
        DataModuleKt$dataModule$1$14 dataModuleKt$dataModule$1$14 = DataModuleKt$dataModule$1$14.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkEncryptionUtils.class), null, dataModuleKt$dataModule$1$14, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition7, $this$module);
        DataModuleKt$dataModule$1$15 dataModuleKt$dataModule$1$15 = DataModuleKt$dataModule$1$15.INSTANCE;
        BeanDefinition beanDefinition8 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(UUIDUtils.class), null, dataModuleKt$dataModule$1$15, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition8, $this$module);
        DataModuleKt$dataModule$1$16 dataModuleKt$dataModule$1$16 = DataModuleKt$dataModule$1$16.INSTANCE;
        BeanDefinition beanDefinition9 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(DeviceCapacityUtils.class), null, dataModuleKt$dataModule$1$16, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition9, $this$module);
        DataModuleKt$dataModule$1$17 dataModuleKt$dataModule$1$17 = DataModuleKt$dataModule$1$17.INSTANCE;
        // Unlike the location, paging and active-order repositories, UserRepository is a factory,
        // so every resolution builds a new one.
        BeanDefinition beanDefinition10 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(UserRepository.class), null, dataModuleKt$dataModule$1$17, Kind.Factory, CollectionsKt.emptyList());
        ModuleRegistrar.registerFactory(beanDefinition10, $this$module);
    }
}
