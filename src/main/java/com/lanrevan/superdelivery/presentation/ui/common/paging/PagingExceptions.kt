package com.lanrevan.superdelivery.presentation.ui.common.paging

/**
 * The errors a paging source hands to Paging's LoadResult.Error, one per failed Result: the
 * server's code and message, an empty reply, or a network failure.
 */
sealed class PagingExceptions(message: String? = null) : Exception(message) {
    class ApiErrorException(val code: Int, message: String?) : PagingExceptions(message)
    class EmptyException : PagingExceptions()
    class NetworkErrorException : PagingExceptions()
}
