package com.lanrevan.superdelivery.presentation.paging.pagingWebAPI

import com.lanrevan.superdelivery.core.entity.EmptyModel
import com.lanrevan.superdelivery.core.entity.ItemContainer
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.EmptyDAO
import com.lanrevan.superdelivery.data.network.repository.BaseRepository
import com.lanrevan.superdelivery.data.network.service.ServiceProvider
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import logging.TagUtils.tagOf
import retrofit2.HttpException

/**
 * 1. Responsible for retrieving data from the remote source
 * 2. Mapping the remote data to the business layer models
 */
class PagingWebAPIRepository(
    private val serviceProvider: ServiceProvider,
    modelUtils: ModelUtils) : BaseRepository(modelUtils)
{
    // Idempotency key per order, kept until the server answers.
    private val rejectIdempotencyKeys = ConcurrentHashMap<String, String>()


    /**
     * Response body may have data or message.
     */
    suspend fun getOrders(): Result<ItemContainer<OrderSummary>>
    {
        // Set only when a body was mapped to data.
        var rawResponse: MappableDAO<ItemContainer<OrderSummary>>? = null
        val result: Result<ItemContainer<OrderSummary>> = try {
            val response = serviceProvider.userService.getOrder()

            // An EmptyDAO body counts as no data, the same as a missing body.
            if (response.data != null && (response.data as Any?) !is EmptyDAO)
            {
                // Model data mapping
                // Data is existing
                rawResponse = response.data
                Result.Data(response.data.map())
            }
            else
            {
                // Otherwise, return the metadata message
                response.meta?.let { Result.Empty(it.message) } ?: Result.Empty("ok")
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            logError(throwable, tagOf())
            when (throwable) {
                is HttpException -> {
                    // Receiving Http network error. May be a server error or network client error
                    // Get error from body response
                    val body = throwable.convertErrorBody()
                    // When the error body cannot be converted, the HttpException is kept as a
                    // NetworkError.
                    body?.let { Result.ApiError(it.meta.code, it.meta.message) } ?: Result.NetworkError(throwable)
                }
                else -> Result.NetworkError(throwable)
            }
        }
        return ResultWithRawResponse(result, rawResponse).result
    }


    suspend fun rejectOrder(orderId: String): ResultWithNoContent
    {
        val response: Result<EmptyModel> = try {

            // The same key is reused for an order until the server answers, so retries share it.
            val response = serviceProvider.userService.rejectOrder(
                xidempotency = rejectIdempotencyKeys.getOrPut(orderId) { UUID.randomUUID().toString() },
                xorderId = orderId)
            rejectIdempotencyKeys.remove(orderId)

            // Any 2xx code, including 204, counts as success. Any other code becomes an
            // ApiError.
            when (response.isSuccessful) {
                true ->  Result.Empty("ok")
                else -> {
                    // A missing error body throws here. The catch below then turns it into a
                    // NetworkError.
                    val message = response.errorBody()!!.let {
                        it.string().convertNoContentErrorBody()
                    }
                    Result.ApiError(response.raw().code, message)
                }
            }


        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            logError(throwable, tagOf())
            when (throwable) {
                is HttpException -> {
                    // Receiving Http network error. May be a server error or network client error
                    // Get error from body response
                    val body = throwable.convertNoContentErrorBody()
                    body?.let { Result.ApiError(it.code, it.message) } ?: Result.NetworkError(throwable)
                }
                else -> Result.NetworkError(throwable)
            }
        }
        return ResultWithNoContent(response)
    }
}
