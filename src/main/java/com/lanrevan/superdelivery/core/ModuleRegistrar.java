/*
 * Registers factory definitions and checks kind codes.
 */
package com.lanrevan.superdelivery.core;



import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

public final class ModuleRegistrar {
  /**
   * The FactoryInstanceFactory builds a new instance on every resolve, and no reference is kept
   * for eager creation.
   */
  public static void registerFactory(BeanDefinition definition, Module module) {
    module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
  }

  /**
   * Passes codes 1 and 2 through unchanged; any other code throws a NullPointerException via throw
   * null.
   */
  public static int mapKind(int kind) {
    int result;
    switch (kind) {
      case 1: {
        result = 1;
        break;
      }
      case 2: {
        result = 2;
        break;
      }
      default: {
        throw null;
      }
    }

    return result;
  }

}
