/*
 * Declares the core Koin module once, in a static initializer, and returns the same instance on
 * each call. It binds LocalizationManager, GsonBuilder and ModelUtils as factories, so each lookup
 * builds a new object, and MetaCenter as a singleton. All definitions use the root scope
 * qualifier.
 */
package com.lanrevan.superdelivery.core;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.core.util.ModelUtils;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import com.google.gson.GsonBuilder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ModuleDSLKt;

public final class CoreModuleKt {
  private final static Module coreModule;

  static {
    coreModule = ModuleDSLKt.module(false, module -> {
      Intrinsics.checkNotNullParameter(module, "$this$module");
      KClass<?> localizationClass = Reflection.getOrCreateKotlinClass(LocalizationManager.class);
      Qualifier kind = ScopeRegistry.Companion.getRootScopeQualifier();
      ModuleRegistrar.registerFactory(new BeanDefinition<>(kind, localizationClass, null, (scope, params) -> {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        return new LocalizationManagerImpl();
      }, Kind.Factory, CollectionsKt.emptyList()), module);
      KClass<?> metaCenterClass = Reflection.getOrCreateKotlinClass(MetaCenter.class);
      SingleInstanceFactory<?> metaCenterDefinition = DefinitionUtils.declareDefinition(new BeanDefinition<>(kind, metaCenterClass, null, (scope, params) -> {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        return new MetaCenter();
      }, Kind.Singleton, CollectionsKt.emptyList()), module);
      // Eager creation of MetaCenter follows the module's created-at-start flag, which is false
      // here because module(false, ...) is used.
      if (module.get_createdAtStart()) {
        module.prepareForCreationAtStart(metaCenterDefinition);
      }
      KClass<?> repositoryClass = Reflection.getOrCreateKotlinClass(GsonBuilder.class);
      ModuleRegistrar.registerFactory(new BeanDefinition<>(kind, repositoryClass, null, (scope, params) -> {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        return new GsonBuilder();
      }, Kind.Factory, CollectionsKt.emptyList()), module);
      KClass<?> modelUtilsClass = Reflection.getOrCreateKotlinClass(ModelUtils.class);
      ModuleRegistrar.registerFactory(new BeanDefinition<>(kind, modelUtilsClass, null, (scope, params) -> {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(params, "it");
        // ModelUtils resolves GsonBuilder from the scope when it is built. Because GsonBuilder is
        // a factory, each ModelUtils gets its own builder, and lookup fails if no GsonBuilder
        // definition is loaded.
        return new ModelUtils((GsonBuilder) scope.get(Reflection.getOrCreateKotlinClass(GsonBuilder.class), null, null));
      }, Kind.Factory, CollectionsKt.emptyList()), module);
      return Unit.INSTANCE;
    });
  }

  public static final Module getCoreModule() {
    return coreModule;
  }
}
