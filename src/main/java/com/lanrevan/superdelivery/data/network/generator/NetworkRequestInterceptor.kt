/*
 * Adds generated headers to every outgoing OkHttp request and recovers from expired sessions. When
 * a request whose URL lacks "authenticate" gets a 401, it posts the stored refresh token to the
 * refresh-token endpoint and saves the returned token pair. It then replays the original request
 * with a Bearer header. If the refresh fails, it clears the stored profile and tokens, runs the
 * unauthorized handler and returns the original 401. @Synchronized makes intercept calls run one
 * at a time, so concurrent 401s never refresh in parallel.
 */
package com.lanrevan.superdelivery.data.network.generator

import android.util.Log

import com.lanrevan.superdelivery.data.network.generator.model.EnvironmentManager
import com.lanrevan.superdelivery.data.network.generator.model.NetworkRequestHeader
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import com.lanrevan.superdelivery.presentation.util.unauthorizedManagerUtil.UnauthorizedManagerUtil

import kotlinx.coroutines.runBlocking

import logging.TagUtils as LogUtils

import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import java.net.MalformedURLException
import java.net.URL

import org.json.JSONObject

class NetworkRequestInterceptor(
    private val headersGenerator: NetworkHeadersGenerator,
    private val unauthorizedManagerUtil: UnauthorizedManagerUtil,
    private val settingRepository: SettingRepository,
    private val environmentManager: EnvironmentManager
) : NetworkInterceptor {
    /**
     * Headers are added with addHeader, so a header already on the request keeps its value and
     * gets a second one appended rather than replaced.
     */
    private fun addHeadersToRequest(
        request: Request,
        headers: List<NetworkRequestHeader>
    ): Request {
        val requestBuilder: Request.Builder = request.newBuilder()
        headers.forEach { requestHeader ->
            requestBuilder.addHeader(requestHeader.key, requestHeader.value)
        }
        return requestBuilder.build()
    }

    @SuppressWarnings("TooGenericExceptionCaught", "MagicNumber")
    @Synchronized
    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val request: Request = chain.request()
        val authorizedRequest: Request = addHeadersToRequest(
            request,
            headersGenerator.getHeaders(
                request.body?.contentLength()
            )
        )
        val response: Response = chain.proceed(authorizedRequest)

        // Passing the URL through java.net.URL only turns a malformed URL into an unchecked
        // RuntimeException. The resulting string feeds the path check below.
        val urlString: String = try {
            URL(authorizedRequest.url.toString()).toString()
        } catch (errorMalformedUrl: MalformedURLException) {
            throw RuntimeException(errorMalformedUrl)
        }

        // Calls whose URL contains "authenticate" are excluded, so a failing login or refresh call
        // never triggers a further refresh.
        if (!urlString.contains("authenticate") && response.code == 401) {
            var refreshed = false
            try {
                // A new client with no interceptors sends the refresh call, so the call does not
                // pass back through this interceptor.
                val client = OkHttpClient()
                val mediaType = "application/json".toMediaType()
                @Suppress("LongLine")
                val body: RequestBody = """
                    {
                      "refreshToken": "${settingRepository.getRefreshToken()}"
                    }
                    """.trimIndent().toRequestBody(mediaType)
                val request = Request.Builder()
                request.url("${environmentManager.getBaseUrl()}app-api/authenticate/refresh-token")
                request.method("POST", body)
                request.addHeader("accept", "text/plain")
                request.addHeader("Content-Type", "application/json")
                val call: Call = client.newCall(request.build())
                val response2: Response = call.execute()

                // A null body, non-JSON text or a missing field throws here before any token is
                // saved, which leads to the logout branch.
                val data = org.json.JSONObject(response2.body!!.string()).getJSONObject("data")
                val token = data.getString("token")
                val refreshToken = data.getString("refreshToken")

                settingRepository.saveRefreshToken(refreshToken)
                settingRepository.saveToken(token)

                // The 401 response is closed to release it before the request is sent again.
                response.close()
                refreshed = true
                // The replay starts from chain.request() rather than authorizedRequest, so only
                // the Authorization header is added and the generated headers are not reapplied.
                val newRequest: Request = chain.request()
                val newRequestBuilder: Request.Builder = newRequest.newBuilder()
                newRequestBuilder.addHeader("Authorization", "Bearer ${settingRepository.getToken()}")
                val response3: Response = chain.proceed(newRequestBuilder.build())
                Log.e(LogUtils.getTag(this), "Token refreshed")
                return response3
            } catch (ex: Exception) {
                // Once new tokens are saved, a failure during the replay is rethrown instead of
                // logging the user out.
                if (refreshed) throw ex
                runBlocking {
                    settingRepository.clearProfile()
                    settingRepository.clearToken()
                    settingRepository.clearRefreshToken()
                    unauthorizedManagerUtil.handleUnauthorized()
                }
            }
        }
        // This return covers non-401 responses and a failed refresh, handing back the original
        // response unchanged.
        return response
    }
}
