/*
 * Fetches the current orders from the user service and turns the response or any failure into a
 * Result instead of throwing. Cancellation is the one failure that propagates. A response with no
 * data, or with EmptyDAO as its data, becomes Empty carrying the meta message, or "ok" when meta
 * is absent. Any other data is mapped into an ItemContainer and returned as Data. Failures are
 * logged with Timber and sorted into ApiError or NetworkError.
 */
package com.lanrevan.superdelivery.presentation.paging.activeOrderWebAPI

import android.annotation.SuppressLint
import com.lanrevan.superdelivery.core.entity.ItemContainer
import com.lanrevan.superdelivery.core.entity.OrderSummary
import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.BaseDAO
import com.lanrevan.superdelivery.data.network.model.dao.EmptyDAO
import com.lanrevan.superdelivery.data.network.repository.BaseRepository
import com.lanrevan.superdelivery.data.network.service.ServiceProvider
import logging.TagUtils.className
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.CancellationException

// Active オーダーのリクエストを実装するクラス
class ActiveOrderWebAPIRepository (private val serviceProvider: ServiceProvider, modelUtils: ModelUtils): BaseRepository(modelUtils) {

    // サーバーへアクティブな注文を取得するためのリクエストを実装する
    @SuppressLint("TimberArgCount")
    suspend fun getOrders(): Result<ItemContainer<OrderSummary>>{

        var result: Result<ItemContainer<OrderSummary>>
        var resultDAO: MappableDAO<ItemContainer<OrderSummary>>? = null

        try {
            val response = serviceProvider.userService.getCurrentOrders()
            // If the service returns something other than a BaseDAO, this cast throws
            // ClassCastException, which the catch below turns into NetworkError.
            val dao = response as BaseDAO
            if (dao.data == null || (dao.data as Any?) is EmptyDAO) {
                if (dao.meta == null) {
                    result = Result.Empty("ok")
                } else {
                    result = Result.Empty(dao.meta.message)
                }
            } else {
                resultDAO = dao.data
                result = Result.Data(dao.data.map())
            }
        }catch (e: Throwable) {
            // Rethrowing lets coroutine cancellation stop the caller instead of being reported as
            // a network failure.
            if (e is CancellationException) throw e
            Timber.e(e, this.className)

            // Only an HTTP error with a readable error body becomes ApiError with the server's
            // code and message. Cancellation is passed on; every other failure becomes NetworkError.
            if (e is HttpException) {
                val errResp = e.convertErrorBody()
                result = if (errResp == null) {
                    Result.NetworkError(e)
                } else {
                    Result.ApiError(errResp.meta.code, errResp.meta.message)
                }
            } else {
                result = Result.NetworkError(e)
            }
        }

        // Only the result leaves this method; resultDAO, set only on the Data path, is wrapped and
        // then dropped.
        return BaseRepository.ResultWithRawResponse(result, resultDAO).result
    }
}
