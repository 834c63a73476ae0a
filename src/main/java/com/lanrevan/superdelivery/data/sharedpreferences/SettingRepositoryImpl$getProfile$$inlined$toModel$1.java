/*
 * Gson type token that carries the User type so getProfile can deserialize the stored profile.
 */
package com.lanrevan.superdelivery.data.sharedpreferences;

import com.google.gson.reflect.TypeToken;
import com.lanrevan.superdelivery.data.network.model.dao.User;

public final class SettingRepositoryImpl$getProfile$$inlined$toModel$1 extends TypeToken<User> {
}
