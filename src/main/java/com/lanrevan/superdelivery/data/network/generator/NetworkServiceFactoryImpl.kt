package com.lanrevan.superdelivery.data.network.generator

import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.NetworkServiceFactory

/**
 * All services share one client. The response interceptor comes first, so it posts the meta of
 * the final response (after a token refresh); then the headers and refresh, then logging.
 * The response interceptor's own parts are not in the constructor, so they come from Koin.
 */
class NetworkServiceFactoryImpl(
    private val retrofitBuilder: Retrofit.Builder,
    private val level: HttpLoggingInterceptor.Level,
    private val environmentManager: EnvironmentManager,
    private val headersGenerator: NetworkHeadersGenerator,
    private val unauthorizedManagerUtil: UnauthorizedManagerUtil,
    private val settingRepository: SettingRepository
) : NetworkServiceFactory, KoinComponent {

    private val builder: Retrofit.Builder by lazy {
        val modelUtils: ModelUtils = get()
        val client = OkHttpClient.Builder()
            .addInterceptor(NetworkResponseInterceptor(headersGenerator, get(), modelUtils, get()))
            .addInterceptor(
                NetworkRequestInterceptor(headersGenerator, unauthorizedManagerUtil, settingRepository, environmentManager)
            )
            .addInterceptor(HttpLoggingInterceptor().setLevel(level))
            .build()
        retrofitBuilder.client(client).addConverterFactory(GsonConverterFactory.create(modelUtils.build()))
    }

    // The base URL is read on every call, so services made after an environment change use the new one.
    @Synchronized
    override fun <T> create(service: Class<T>): T =
        builder.baseUrl(environmentManager.getBaseUrl()).build().create(service)
}
