/*
 * Turns a network call into a Paging source with string keys. load passes the key to the
 * subclass's apiCall and maps each Result case either to a page or to a typed PagingExceptions
 * error. Building the page and choosing the next key are left to nextPage.
 */
package com.lanrevan.superdelivery.presentation.ui.common.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel
import com.lanrevan.superdelivery.data.network.model.Result

abstract class BasePagingSource<Response : NetworkReceivedModel, Model : NetworkReceivedModel> :
    PagingSource<String, Model>() {


    /**
     * Lets subclasses return the same key for consecutive pages without the Paging library
     * rejecting it.
     */
    override val keyReuseSupported = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Model> {
        // The first load has a null key, which is passed on as an empty string.
        return when (val result = apiCall(params.key.orEmpty())) {
            is Result.ApiError -> {
                // A 410 code also invalidates this source so the pager creates a new one, but this
                // load still returns an error.
                if (result.code == 410) invalidate()
                LoadResult.Error(PagingExceptions.ApiErrorException(result.code, result.msg))
            }
            is Result.Data -> {
                val data = result.model
                nextPage(data)
            }
            is Result.Empty -> {
                LoadResult.Error(PagingExceptions.EmptyException())
            }
            is Result.NetworkError -> {
                LoadResult.Error(PagingExceptions.NetworkErrorException())
            }
        }
    }

    abstract suspend fun apiCall(key: String?): Result<Response>

    abstract suspend fun nextPage(response: Response): LoadResult.Page<String, Model>

    override fun getRefreshKey(state: PagingState<String, Model>): String? {
        // Returning null makes a refresh start again from the initial key.
        return null
    }
}
