/*
 * Declares the rider app's REST endpoints as Retrofit suspend functions: each call builds its
 * request from the path, query, header and body annotations, and Gson decodes the reply into a
 * BaseDAO that pairs a model type with the DAO that maps to it. Services built by
 * NetworkServiceFactoryImpl send every call through its one shared client, so the response, header
 * and logging interceptors see each request. The order actions take a caller-chosen idempotency
 * key as a header.
 */
package com.lanrevan.superdelivery.data.network.service

import com.lanrevan.superdelivery.core.entity.AppConfig
import com.lanrevan.superdelivery.core.entity.EmptyModel
import com.lanrevan.superdelivery.core.entity.ItemContainer
import com.lanrevan.superdelivery.core.entity.Login
import com.lanrevan.superdelivery.core.entity.OrderDelivered
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.entity.Profile
import com.lanrevan.superdelivery.core.entity.Statistics
import com.lanrevan.superdelivery.core.entity.StatisticsDeliveredHistory
import com.lanrevan.superdelivery.core.entity.Status
import com.lanrevan.superdelivery.core.entity.UploadImage
import com.lanrevan.superdelivery.core.entity.Version
import com.lanrevan.superdelivery.core.entity.Zone
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.AppConfigDAO
import com.lanrevan.superdelivery.data.network.model.dao.BaseDAO
import com.lanrevan.superdelivery.data.network.model.dao.CreateOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.EmptyDAO
import com.lanrevan.superdelivery.data.network.model.dao.ItemContainerDAO
import com.lanrevan.superdelivery.data.network.model.dao.LoginDAO
import com.lanrevan.superdelivery.data.network.model.dao.OrderDeliveredDAO
import com.lanrevan.superdelivery.data.network.model.dao.OrderSummaryDAO
import com.lanrevan.superdelivery.data.network.model.dao.ProfileDAO
import com.lanrevan.superdelivery.data.network.model.dao.StatisticsDAO
import com.lanrevan.superdelivery.data.network.model.dao.StatisticsDeliveredHistoryDAO
import com.lanrevan.superdelivery.data.network.model.dao.StatusDAO
import com.lanrevan.superdelivery.data.network.model.dao.UploadImageDAO
import com.lanrevan.superdelivery.data.network.model.dao.VersionDAO
import com.lanrevan.superdelivery.data.network.model.dao.ZoneDAO
import com.lanrevan.superdelivery.data.network.model.dto.CheckInOutDTO
import com.lanrevan.superdelivery.data.network.model.dto.LoginDTO
import com.lanrevan.superdelivery.data.network.model.dto.SendLocationDTO
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rider's REST calls, relative to the environment's base URL. Bodies come in the
 * {"meta": ..., "data": ...} envelope, except the two calls that return a bare Response.
 * Wildcards are suppressed because Retrofit rejects them in response types.
 */
@JvmSuppressWildcards
interface UserService {

    // The path holds "authenticate", so a 401 here never starts a token refresh.
    @POST("app-api/authenticate/login")
    suspend fun login(@Body loginDTO: LoginDTO): BaseDAO<Login, LoginDAO>

    /**
     * With a body return type, Retrofit throws HttpException on a non-2xx status instead of
     * returning a value; the same holds for every BaseDAO call here.
     */
    @GET("app-api/rider/profile")
    suspend fun getProfile(): BaseDAO<Profile, ProfileDAO>

    /**
     * orderId is URL-encoded into the path segment before the request is sent.
     */
    @GET("app-api/orders/{orderId}")
    suspend fun getOrderById(@Path("orderId") orderId: String): BaseDAO<OrderSummary, OrderSummaryDAO>

    /**
     * date is sent as a query parameter, as in app-api/orders/history?date=...
     */
    @GET("app-api/orders/history")
    suspend fun getOrderHistory(@Query("date") date: String): BaseDAO<OrderDelivered, OrderDeliveredDAO>

    /**
     * Takes no arguments; the server picks the zone from the request's headers.
     */
    @GET("app-api/rider/zone")
    suspend fun getAssignedZone(): BaseDAO<Zone, ZoneDAO>

    /**
     * The reply's data block has no fields, so EmptyDAO maps it to an EmptyModel.
     */
    @POST("app-api/rider/status")
    suspend fun changeRiderStatus(@Body checkInOutDTO: CheckInOutDTO): BaseDAO<EmptyModel, EmptyDAO>

    @GET("app-api/rider/statistics")
    suspend fun getStatistics(): BaseDAO<Statistics, StatisticsDAO>

    /**
     * Same path as changeRiderStatus; only the HTTP method differs.
     */
    @GET("app-api/rider/status")
    suspend fun getStatus(): BaseDAO<Status, StatusDAO>

    /**
     * Paging is by query, e.g. page 2 with limit 20 sends ?page=2&limit=20.
     */
    @GET("app-api/rider/statistics/delivered")
    suspend fun getStatisticsDeliveredHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseDAO<StatisticsDeliveredHistory, StatisticsDeliveredHistoryDAO>

    @Multipart
    @POST("app-api/media")
    suspend fun uploadMedia(@Part file: MultipartBody.Part): BaseDAO<UploadImage, UploadImageDAO>

    /**
     * Returns the app configuration as an AppConfig model.
     */
    @GET("app-api/app-config")
    suspend fun getAppConfigs(): BaseDAO<AppConfig, AppConfigDAO>

    /**
     * A Response return does not throw on an error status; the caller reads the code, and Unit
     * drops the body.
     */
    @POST("app-api/orders")
    suspend fun createOrder(@Body createOrderDAO: CreateOrderDAO): Response<Unit>

    /**
     * The accept, picked-up and done calls share one body type and differ only in the path's last
     * segment.
     */
    @POST("app-api/orders/{orderId}/accept")
    suspend fun acceptOrder(
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Path("orderId") orderId: String,
        @Body acceptOrderDAO: AcceptOrderDAO
    ): BaseDAO<EmptyModel, EmptyDAO>

    @POST("app-api/orders/{orderId}/picked-up")
    suspend fun pickedUpOrder(
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Path("orderId") orderId: String,
        @Body acceptOrderDAO: AcceptOrderDAO
    ): BaseDAO<EmptyModel, EmptyDAO>

    @POST("app-api/orders/{orderId}/done")
    suspend fun doneOrder(
        @Header("X-Idempotency-Key") idempotencyKey: String,
        @Path("orderId") orderId: String,
        @Body acceptOrderDAO: AcceptOrderDAO
    ): BaseDAO<EmptyModel, EmptyDAO>

    /**
     * Returns the version record as a Version model.
     */
    @GET("app-api/app-version")
    suspend fun appVersion(): BaseDAO<Version, VersionDAO>

    /**
     * The location is sent as a SendLocationDTO body; the reply carries no data.
     */
    @POST("app-api/rider/location")
    suspend fun sendRiderLocation(@Body sendLocationDTO: SendLocationDTO): BaseDAO<EmptyModel, EmptyDAO>

    // The waiting offers.
    @GET("app-api/orders/pending")
    suspend fun getOrder(): BaseDAO<ItemContainer<OrderSummary>, ItemContainerDAO<OrderSummary, OrderSummaryDAO>>

    /**
     * Here the order id travels in the X-OrderId header, not the path, and the key goes in
     * X-Idempotency; there is no body, and the Response return leaves status handling to the
     * caller.
     */
    @POST("app-api/orders/reject")
    suspend fun rejectOrder(
        @Header("X-Idempotency") xidempotency: String,
        @Header("X-OrderId") xorderId: String
    ): Response<Unit>

    // The orders the rider has accepted and not finished.
    @GET("app-api/orders/active")
    suspend fun getCurrentOrders(): BaseDAO<ItemContainer<OrderSummary>, ItemContainerDAO<OrderSummary, OrderSummaryDAO>>
}
