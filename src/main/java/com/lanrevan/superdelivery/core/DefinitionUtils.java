package com.lanrevan.superdelivery.core;

public final class DefinitionUtils {
  /**
   * Returns the wrapper it added so callers can pass that same object on, as CoreModuleKt does
   * with module.b.
   */
  public static db.d_2 declareDefinition(bb.a_2 definition, fb.a_2 module) {
    db.d_2 result = new db.d_2<>(definition);
    module.a(result);
    return result;
  }
}
