/*
 * Wraps the outcome of a list-returning network call as one of three cases: a list of received
 * models, an API error code with an optional message, or a caught Throwable.
 */
package com.lanrevan.superdelivery.data.network.model

sealed class ListResult<out T> {
    data class Data<out T : NetworkReceivedModel>(val list: List<T>) : ListResult<T>()
    data class ApiError(val code: Int, val msg: String?) : ListResult<Nothing>()
    data class NetworkError(val e: Throwable) : ListResult<Nothing>()
    /**
     * The Data case prints its list under the label "model".
     */
    override fun toString(): String = when (this) {
        is Data -> "Data(model=$list)"
        is ApiError -> "ApiError(code= $code, msg=$msg)"
        is NetworkError -> "NetworkError(e= $e)"

    }
}
