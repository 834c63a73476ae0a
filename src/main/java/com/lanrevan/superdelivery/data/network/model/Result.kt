/*
 * Wraps the outcome of a single-model network call as one of four cases: a received model, an
 * empty result with an optional message, an API error code with an optional message, or a caught
 * Throwable.
 */
package com.lanrevan.superdelivery.data.network.model

sealed class Result<out T> {
    data class Data<out T : NetworkReceivedModel>(val model: T) : Result<T>()
    data class Empty(val msg: String?) : Result<Nothing>()
    data class ApiError(val code: Int, val msg: String?) : Result<Nothing>()
    data class NetworkError(val e: Throwable) : Result<Nothing>()
    override fun toString(): String = when (this) {
        is Data -> "Data(model=$model)"
        is Empty -> "Empty(msg=$msg)"
        is ApiError -> "ApiError(code= $code, msg=$msg)"
        is NetworkError -> "NetworkError(e= $e)"

    }
}
