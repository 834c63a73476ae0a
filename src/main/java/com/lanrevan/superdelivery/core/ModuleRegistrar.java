package com.lanrevan.superdelivery.core;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import h5.e_2;
import h5.z_2;

public final class ModuleRegistrar implements e_2 {
  /**
   * Adds the wrapped definition and returns nothing. Use declareDefinition when the wrapper is
   * needed later.
   */
  public static void registerFactory(bb.a_2 definition, fb.a_2 module) {
    module.a(new db.a_2<>(definition));
  }

  /**
   * Identity for 1 and 2. Any other value throws NullPointerException through "throw null".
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

  /**
   * Delegates straight to FirebaseInstallationsRegistrar with the given container.
   */
  @Override
  public Object b(z_2 container) {
    return FirebaseInstallationsRegistrar.a(container);
  }
}
