/*
 * Registers a singleton definition with a module.
 */
package com.lanrevan.superdelivery.core;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class DefinitionUtils {
  /**
   * Wraps definition in a SingleInstanceFactory, indexes it under its primary type, and returns it
   * so the caller can mark it for creation at start.
   */
  public static SingleInstanceFactory declareDefinition(BeanDefinition definition, Module module) {
    SingleInstanceFactory result = new SingleInstanceFactory<>(definition);
    module.indexPrimaryType(result);
    return result;
  }
}
