/*
 * Builds a UserRepository from a ServiceProvider, ModelUtils and SettingRepository, each resolved
 * by type.
 */
package com.lanrevan.superdelivery.data;

import com.lanrevan.superdelivery.core.util.ModelUtils;
import com.lanrevan.superdelivery.data.network.repository.UserRepository;
import com.lanrevan.superdelivery.data.network.service.ServiceProvider;
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class DataModuleKt$dataModule$1$17 extends Lambda<UserRepository> implements Function2<Scope, ParametersHolder, UserRepository> {
    public static final DataModuleKt$dataModule$1$17 INSTANCE = new DataModuleKt$dataModule$1$17();

    public DataModuleKt$dataModule$1$17() {
        super(2);
    }

    @Override // functions.Function2
    public final UserRepository invoke(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // UserRepository is a factory, so every resolution creates a new repository, a new
        // ServiceProviderImpl and a new SettingRepository. All of them share the one
        // NetworkServiceFactory singleton. ModelUtils has no definition in dataModule, so another
        // loaded module has to provide it.
        return new UserRepository((ServiceProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(ServiceProvider.class), null, null), (ModelUtils) $this$factory.get(Reflection.getOrCreateKotlinClass(ModelUtils.class), null, null), (SettingRepository) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingRepository.class), null, null));
    }
}
