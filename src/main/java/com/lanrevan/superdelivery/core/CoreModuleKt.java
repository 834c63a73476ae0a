package com.lanrevan.superdelivery.core;

import com.lanrevan.superdelivery.core.localization.LocalizationManager;
import com.lanrevan.superdelivery.core.localization.LocalizationManagerImpl;
import com.lanrevan.superdelivery.core.meta.MetaCenter;
import com.lanrevan.superdelivery.core.util.ModelUtils;

import o9.d_2;
import o9.w_2;

import v5.j_2;

/**
 * Core dependency module, built once when the class loads.
 */
public final class CoreModuleKt {
  private final static fb.a_2 coreModule;

  static {
    coreModule = c5.b_2.i(module -> {
      o9.j_2.f("$this$module", module);
      d_2 localizationClass = w_2.a(LocalizationManager.class);
      hb.b_2 kind = ib.b_2.c;
      // Goes through registerFactory with 2, like every entry except MetaCenter.
      ModuleRegistrar.registerFactory(new bb.a_2<>(kind, localizationClass, (scope, params) -> {
        o9.j_2.f("$this$factory", scope);
        o9.j_2.f("it", params);
        return new LocalizationManagerImpl();
      }, 2), module);
      d_2 metaCenterClass = w_2.a(MetaCenter.class);
      // MetaCenter alone uses declareDefinition with 1 and the "$this$single" receiver, so its
      // wrapper is kept for the extra step below.
      db.d_2 metaCenterDefinition = DefinitionUtils.declareDefinition(new bb.a_2<>(kind, metaCenterClass, (scope, params) -> {
        o9.j_2.f("$this$single", scope);
        o9.j_2.f("it", params);
        return new MetaCenter();
      }, 1), module);
      // Only the MetaCenter definition is also passed to module.b, and only when module.a is set.
      if (module.a) {
        module.b(metaCenterDefinition);
      }
      d_2 repositoryClass = w_2.a(j_2.class);
      ModuleRegistrar.registerFactory(new bb.a_2<>(kind, repositoryClass, (scope, params) -> {
        o9.j_2.f("$this$factory", scope);
        o9.j_2.f("it", params);
        return new j_2();
      }, 2), module);
      d_2 modelUtilsClass = w_2.a(ModelUtils.class);
      ModuleRegistrar.registerFactory(new bb.a_2<>(kind, modelUtilsClass, (scope, params) -> {
        o9.j_2.f("$this$factory", scope);
        o9.j_2.f("it", params);
        // Resolves v5.j_2 from the scope, so a definition for it must be loaded. The lookup runs
        // when this lambda runs, not when the module is built.
        return new ModelUtils((v5.j_2) scope.a(null, w_2.a(v5.j_2.class), null));
      }, 2), module);
      return d9.k_2.a;
    });
  }

  public static final fb.a_2 getCoreModule() {
    return coreModule;
  }
}
