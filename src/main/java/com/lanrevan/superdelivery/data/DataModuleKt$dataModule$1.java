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

import module.Module;

import kind.Kind;

import registry.Kinds;

import functions.LambdaCallback;

import internal.FunctionBase;
import internal.Intrinsics;
import internal.Reflection;

import auth.AuthConfig;

import retrofit2.d_2;

import unnamed.NetworkServiceFactory;

import lang.Unit;

import definition.BeanDefinition;

import holder.DefinitionHolder;

import com.lanrevan.superdelivery.core.DefinitionUtils;
import com.lanrevan.superdelivery.core.ModuleRegistrar;

/**
 * Registers seventeen definitions, all with Kinds.SINGLETON. The seven built with a trailing 1 go
 * through declareDefinition and are indexed when the module is created at start. The ten built
 * with 2 go through ModuleRegistrar.registerFactory and are never indexed in this method. Each
 * definition looks up its dependencies only when it is invoked, not when it is declared, so the
 * order of declaration does not limit resolution.
 */
final class DataModuleKt$dataModule$1 extends FunctionBase implements LambdaCallback {
    public static final DataModuleKt$dataModule$1 INSTANCE = new DataModuleKt$dataModule$1();

    public DataModuleKt$dataModule$1() {
        super(1);
    }

    @Override // functions.LambdaCallback
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        invoke((Module) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Module $this$module) {
        Intrinsics.checkNotNullParameter("$this$module", $this$module);
        // This is the encrypted SharedPreferences. SharedPref, SettingRepository and every
        // definition that depends on them resolve through it.
        DataModuleKt$dataModule$1$1 dataModuleKt$dataModule$1$1 = DataModuleKt$dataModule$1$1.INSTANCE;
        Kind kind = Kinds.SINGLETON;
        BeanDefinition beanDefinition = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SharedPreferences.class), dataModuleKt$dataModule$1$1, 2);
        ModuleRegistrar.registerFactory(beanDefinition, $this$module);
        DataModuleKt$dataModule$1$2 dataModuleKt$dataModule$1$2 = DataModuleKt$dataModule$1$2.INSTANCE;
        DefinitionHolder firstDefinition = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(LocationRepository.class), dataModuleKt$dataModule$1$2, 1), $this$module);
        // Read once here and reused for every indexed definition below.
        boolean createdAtStart = $this$module.createdAtStart;
        if (createdAtStart) {
            // Only definitions from declareDefinition are indexed. Definitions sent to
            // registerFactory skip this step.
            $this$module.index(firstDefinition);
        }
        DataModuleKt$dataModule$1$3 dataModuleKt$dataModule$1$3 = DataModuleKt$dataModule$1$3.INSTANCE;
        DefinitionHolder firstDefinition2 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(PagingWebAPIRepository.class), dataModuleKt$dataModule$1$3, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition2);
        }
        DataModuleKt$dataModule$1$4 dataModuleKt$dataModule$1$4 = DataModuleKt$dataModule$1$4.INSTANCE;
        DefinitionHolder firstDefinition3 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(ActiveOrderWebAPIRepository.class), dataModuleKt$dataModule$1$4, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition3);
        }
        DataModuleKt$dataModule$1$5 dataModuleKt$dataModule$1$5 = DataModuleKt$dataModule$1$5.INSTANCE;
        BeanDefinition beanDefinition2 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SharedPref.class), dataModuleKt$dataModule$1$5, 2);
        ModuleRegistrar.registerFactory(beanDefinition2, $this$module);
        DataModuleKt$dataModule$1$6 dataModuleKt$dataModule$1$6 = DataModuleKt$dataModule$1$6.INSTANCE;
        BeanDefinition beanDefinition3 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(SettingRepository.class), dataModuleKt$dataModule$1$6, 2);
        ModuleRegistrar.registerFactory(beanDefinition3, $this$module);
        DataModuleKt$dataModule$1$7 dataModuleKt$dataModule$1$7 = DataModuleKt$dataModule$1$7.INSTANCE;
        // The key is d_2.a_2 because NetworkServiceFactoryImpl in $1$12 asks for exactly this
        // type.
        DefinitionHolder firstDefinition4 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(d_2.a_2.class), dataModuleKt$dataModule$1$7, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition4);
        }
        DataModuleKt$dataModule$1$8 dataModuleKt$dataModule$1$8 = DataModuleKt$dataModule$1$8.INSTANCE;
        // BASIC is the only mode this module supplies to NetworkServiceFactoryImpl.
        BeanDefinition beanDefinition4 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(AuthConfig.Mode.class), dataModuleKt$dataModule$1$8, 2);
        ModuleRegistrar.registerFactory(beanDefinition4, $this$module);
        DataModuleKt$dataModule$1$9 dataModuleKt$dataModule$1$9 = DataModuleKt$dataModule$1$9.INSTANCE;
        DefinitionHolder firstDefinition5 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(EnvironmentManager.class), dataModuleKt$dataModule$1$9, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition5);
        }
        DataModuleKt$dataModule$1$10 dataModuleKt$dataModule$1$10 = DataModuleKt$dataModule$1$10.INSTANCE;
        // Every type NetworkHeadersGeneratorImpl needs except LocalizationManager and
        // AndroidParameterUtils is declared in this module.
        BeanDefinition beanDefinition5 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkHeadersGenerator.class), dataModuleKt$dataModule$1$10, 2);
        ModuleRegistrar.registerFactory(beanDefinition5, $this$module);
        DataModuleKt$dataModule$1$11 dataModuleKt$dataModule$1$11 = DataModuleKt$dataModule$1$11.INSTANCE;
        DefinitionHolder firstDefinition6 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkMutexAuth.class), dataModuleKt$dataModule$1$11, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition6);
        }
        DataModuleKt$dataModule$1$12 dataModuleKt$dataModule$1$12 = DataModuleKt$dataModule$1$12.INSTANCE;
        DefinitionHolder firstDefinition7 = DefinitionUtils.declareDefinition(new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkServiceFactory.class), dataModuleKt$dataModule$1$12, 1), $this$module);
        if (createdAtStart) {
            $this$module.index(firstDefinition7);
        }
        DataModuleKt$dataModule$1$13 dataModuleKt$dataModule$1$13 = DataModuleKt$dataModule$1$13.INSTANCE;
        BeanDefinition beanDefinition6 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(ServiceProvider.class), dataModuleKt$dataModule$1$13, 2);
        ModuleRegistrar.registerFactory(beanDefinition6, $this$module);
        DataModuleKt$dataModule$1$14 dataModuleKt$dataModule$1$14 = DataModuleKt$dataModule$1$14.INSTANCE;
        BeanDefinition beanDefinition7 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(NetworkEncryptionUtils.class), dataModuleKt$dataModule$1$14, 2);
        ModuleRegistrar.registerFactory(beanDefinition7, $this$module);
        DataModuleKt$dataModule$1$15 dataModuleKt$dataModule$1$15 = DataModuleKt$dataModule$1$15.INSTANCE;
        BeanDefinition beanDefinition8 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(UUIDUtils.class), dataModuleKt$dataModule$1$15, 2);
        ModuleRegistrar.registerFactory(beanDefinition8, $this$module);
        DataModuleKt$dataModule$1$16 dataModuleKt$dataModule$1$16 = DataModuleKt$dataModule$1$16.INSTANCE;
        BeanDefinition beanDefinition9 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(DeviceCapacityUtils.class), dataModuleKt$dataModule$1$16, 2);
        ModuleRegistrar.registerFactory(beanDefinition9, $this$module);
        DataModuleKt$dataModule$1$17 dataModuleKt$dataModule$1$17 = DataModuleKt$dataModule$1$17.INSTANCE;
        BeanDefinition beanDefinition10 = new BeanDefinition(kind, Reflection.getOrCreateKotlinClass(UserRepository.class), dataModuleKt$dataModule$1$17, 2);
        ModuleRegistrar.registerFactory(beanDefinition10, $this$module);
    }
}
