/*
 * Turns Retrofit service calls into Result or ListResult values, so callers get a value instead of
 * an exception. For single items, the helpers unwrap a data/meta envelope: null or EmptyDAO data
 * becomes Empty carrying the meta message, or "ok" when there is no meta; any other data is mapped
 * to its model. For lists, each element is mapped. A thrown error is logged, and an HttpException
 * error body is parsed back into the same envelope with the Gson from ModelUtils: a parsed meta
 * becomes ApiError with its code and message, and anything else becomes NetworkError. The
 * no-content path reads the status and error body of a Response<Unit> directly.
 */
package com.lanrevan.superdelivery.data.network.repository

import android.util.Log
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanrevan.superdelivery.core.entity.EmptyModel
import com.lanrevan.superdelivery.core.entity.Meta
import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.model.ListResult
import com.lanrevan.superdelivery.data.network.model.MappableDAO
import com.lanrevan.superdelivery.data.network.model.NetworkReceivedModel
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.BaseDAO
import com.lanrevan.superdelivery.data.network.model.dao.BaseListDAO
import com.lanrevan.superdelivery.data.network.model.dao.EmptyDAO
import com.lanrevan.superdelivery.data.network.model.dao.JustMetaDAO
import logging.TagUtils
import retrofit2.HttpException
import retrofit2.Response
import java.io.Reader
import java.io.StringWriter
import java.util.ArrayList

/**
 * Subclasses pass in ModelUtils, whose build() supplies the Gson used for every error-body parse
 * except the Reader overload.
 */
abstract class BaseRepository(private val modelUtils: ModelUtils) {
    /**
     * Pairs the mapped Result with the unmapped DAO, so callers can read fields that the model
     * drops; response stays null on Empty and on every error.
     */
    data class ResultWithRawResponse<M : NetworkReceivedModel, T : MappableDAO<M>>(
        val result: Result<M>,
        val response: T?
    )

    data class ListResultWithRawResponse<M : NetworkReceivedModel, T : MappableDAO<M>>(
        val result: ListResult<M>,
        val response: List<T>?
    )

    data class ResultWithNoContent(
        val result: Result<EmptyModel>
    )

    /**
     * Same flow as safeApiCallWithRawResponse, but only the Result is returned and the raw DAO is
     * discarded.
     */
    inline fun <M : NetworkReceivedModel, T : MappableDAO<M>> safeApiCall(
        apiCall: () -> BaseDAO<M, T>
    ): Result<M> {
        var rawResponse: T? = null
        val result = try {
            val response = apiCall.invoke()
            // An EmptyDAO payload is treated like a missing one, so endpoints that answer with an
            // empty data object yield Empty rather than a mapped model.
            if (response.data == null || response.data is EmptyDAO) {
                if (response.meta == null) Result.Empty("ok")
                else Result.Empty(response.meta!!.message)
            } else {
                rawResponse = response.data
                Result.Data(response.data!!.map())
            }
        } catch (e: Throwable) {
            Timber.e(e, TagUtils.tagOf(this))
            if (e is HttpException) {
                val error = convertErrorBody<M, T>(e)
                // error is null when the body is missing or does not parse as an envelope; an
                // envelope without meta also falls to NetworkError, because ApiError needs meta's
                // code.
                if (error?.meta == null) {
                    Result.NetworkError(e)
                } else {
                    Result.ApiError(error.meta!!.code, error.meta!!.message)
                }
            } else Result.NetworkError(e)
        }

        return ResultWithRawResponse(result, rawResponse).result
    }

    inline fun <M : NetworkReceivedModel, T : MappableDAO<M>> safeApiCallWithRawResponse(
        apiCall: () -> BaseDAO<M, T>
    ): ResultWithRawResponse<M, T> {
        // Assigned only on the success branch, so it stays null for Empty and for both error
        // kinds.
        var rawResponse: T? = null
        val result = try {
            val response = apiCall.invoke()

            if (response.data == null || response.data is EmptyDAO) {
                if (response.meta == null) Result.Empty("ok")
                else Result.Empty(response.meta!!.message)
            } else {
                rawResponse = response.data
                Result.Data(response.data!!.map())
            }
        } catch (e: Throwable) {
            Timber.e(e, TagUtils.tagOf(this))
            if (e is HttpException) {
                val error = convertErrorBody<M, T>(e)
                if (error?.meta == null) {
                    Result.NetworkError(e)
                } else {
                    Result.ApiError(error.meta!!.code, error.meta!!.message)
                }
            } else Result.NetworkError(e)
        }

        return ResultWithRawResponse(result, rawResponse)
    }

    /**
     * Unlike the single-item helpers, null data gives Data with an empty list rather than Empty,
     * and there is no EmptyDAO check. It catches Exception rather than Throwable and logs only the
     * message through android Log.
     */
    fun <M : NetworkReceivedModel, T : MappableDAO<M>> safeListApiCallWithRawResponse(
        apiCall: () -> BaseListDAO<M, T>
    ): ListResultWithRawResponse<M, T> {
        var rawResponse: List<T>? = null
        val result = try {
            val response = apiCall.invoke()
            // For example, a response whose data is null yields ListResult.Data of an empty list,
            // so callers cannot tell it apart from a real empty page.
            if (response.data == null) {
                ListResult.Data(ArrayList<M>())
            } else {
                rawResponse = response.data
                ListResult.Data(response.data!!.map { it.map() })
            }
        } catch (e: Exception) {
            Log.e(TagUtils.tagOf(this), e.message.toString())
            if (e is HttpException) {
                val error = convertErrorBody<M, T>(e)
                if (error?.meta == null) {
                    ListResult.NetworkError(e)
                } else {
                    ListResult.ApiError(error.meta!!.code, error.meta!!.message)
                }
            } else ListResult.NetworkError(e)
        }

        return ListResultWithRawResponse(result, rawResponse)
    }

    /**
     * Same as safeListApiCallWithRawResponse, returning only the ListResult.
     */
    fun <M : NetworkReceivedModel, T : MappableDAO<M>> safeListApiCall(
        apiCall: () -> BaseListDAO<M, T>
    ): ListResult<M> {
        var rawResponse: List<T>? = null
        val result = try {
            val response = apiCall.invoke()
            if (response.data == null) {
                ListResult.Data(ArrayList<M>())
            } else {
                rawResponse = response.data
                ListResult.Data(response.data!!.map { it.map() })
            }
        } catch (e: Exception) {
            Log.e(TagUtils.tagOf(this), e.message.toString())
            if (e is HttpException) {
                val error = convertErrorBody<M, T>(e)
                if (error?.meta == null) {
                    ListResult.NetworkError(e)
                } else {
                    ListResult.ApiError(error.meta!!.code, error.meta!!.message)
                }
            } else ListResult.NetworkError(e)
        }
        return ListResultWithRawResponse(result, rawResponse).result
    }

    /**
     * Reads the whole error body as UTF-8 and parses it as a BaseDAO envelope. Any failure gives
     * null: a missing response or body, a Gson exception, or a result that is not a BaseDAO. This
     * lets callers fall back to NetworkError.
     */
    fun <M : NetworkReceivedModel, T : MappableDAO<M>> convertErrorBody(throwable: HttpException): BaseDAO<M, T>? {
        return try {
            val errorJsonString =
                throwable.response()?.errorBody()?.source()?.readUtf8()
            val rawResponse: Any? = try {
                val responseType = object : TypeToken<BaseDAO<M, T>>() {}.type
                modelUtils.build().fromJson<Any>(errorJsonString, responseType)
            } catch (e: Throwable) {
                null
            }
            rawResponse as? BaseDAO<M, T>
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Like convertErrorBody, but it expects the body to be a bare Meta object rather than a
     * data/meta envelope.
     */
    fun convertNoContentErrorBody(throwable: HttpException): Meta? {
        return try {
            val errorJsonString =
                throwable.response()?.errorBody()?.source()?.readUtf8()
            val rawResponse: Any? = try {
                val responseType = object : TypeToken<Meta>() {}.type
                modelUtils.build().fromJson<Any>(errorJsonString, responseType)
            } catch (e: Throwable) {
                null
            }
            rawResponse as? Meta
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Collects the Reader into a string in DEFAULT_BUFFER_SIZE chunks and parses it with a plain
     * Gson as JustMetaDAO. It returns the meta message, or "" if anything fails; a missing meta
     * throws from the !! and is caught here too.
     */
    fun convertNoContentErrorBody(charStream: Reader): String {
        return try {
            val output = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var read = charStream.read(buffer)
            // read returns -1 at end of stream, which ends the loop; a zero-length read just loops
            // again.
            while (read >= 0) {
                output.write(buffer, 0, read)
                read = charStream.read(buffer)
            }
            val rawResponse: String = output.toString()
            return Gson()
                .fromJson(rawResponse, JustMetaDAO::class.java).meta!!.message.orEmpty()
        } catch (exception: Exception) {
            ""
        }
    }

    /**
     * Same parse as the HttpException overload, for a body that has already been read into a
     * string.
     */
    fun convertNoContentErrorBody(rawResponse: String): Meta? {
        return try {
            val rawResponseString: Any? = try {
                val responseType = object : TypeToken<Meta>() {}.type
                modelUtils.build().fromJson<Any>(rawResponse, responseType)
            } catch (e: Throwable) {
                null
            }
            rawResponseString as? Meta
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Any 2xx status code, including 204, counts as success. Any other code becomes an ApiError with that
     * HTTP code and the meta message from the error body, or "" if the body cannot be parsed.
     */
    inline fun safeApiCallWithNoContent(apiCall: () -> Response<Unit>): ResultWithNoContent {
        return try {
            val response = apiCall.invoke()
            when (response.raw().code) {
                in 200..299 -> ResultWithNoContent(Result.Empty("ok"))
                else -> {
                    // If errorBody is null, the !! throws and the outer catch turns it into
                    // NetworkError. For example, a 404 with body {"meta":{"message":"x"}} becomes
                    // ApiError(404, "x").
                    val rawResponseStr = response.errorBody()!!.charStream()
                    val message = convertNoContentErrorBody(rawResponseStr)
                    ResultWithNoContent(
                        Result.ApiError(
                            response.raw().code,
                            message
                        )
                    )
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, TagUtils.tagOf(this))
            // Reached only when the block itself throws. A returned Response reports non-2xx codes
            // through the when branch above instead.
            if (e is HttpException) {
                val error = convertNoContentErrorBody(e)
                if (error == null) {
                    ResultWithNoContent(Result.NetworkError(e))
                } else {
                    // Uses the code and message parsed from the body, not the HTTP status code.
                    ResultWithNoContent(Result.ApiError(error.code, error.message))
                }
            } else ResultWithNoContent(Result.NetworkError(e))
        }
    }

    /**
     * A service call that returns the data/meta envelope, as safeApiCallWithRawResponse. Inline,
     * so the block may call suspend service functions.
     */
    inline fun <M : NetworkReceivedModel, T : MappableDAO<M>> execute(apiCall: () -> BaseDAO<M, T>) =
        safeApiCallWithRawResponse(apiCall)

    /**
     * A service call with no body, as safeApiCallWithNoContent. Inline, like execute.
     */
    inline fun executeWithNoContent(apiCall: () -> Response<Unit>) = safeApiCallWithNoContent(apiCall)

    /**
     * The forms the paging repositories call: the error log, and the converters above in
     * extension form (the String one gives the meta message of a `{"meta": {...}}` body, "" when
     * none).
     */
    fun logError(throwable: Throwable, tag: String) = Timber.e(throwable, tag)

    /**
     * An extension compiles to a method that takes its receiver as the first parameter, which
     * would give it the same JVM signature as the member overload. A distinct JVM name avoids the
     * clash.
     */
    @JvmName("convertErrorBodyOf")
    fun HttpException.convertErrorBody(): BaseDAO<NetworkReceivedModel, MappableDAO<NetworkReceivedModel>>? =
        convertErrorBody<NetworkReceivedModel, MappableDAO<NetworkReceivedModel>>(this)

    @JvmName("convertNoContentErrorBodyOf")
    fun HttpException.convertNoContentErrorBody(): Meta? = convertNoContentErrorBody(this)

    /**
     * Wraps the string in a StringReader so it goes through the Reader overload. It returns the
     * meta message string, not a Meta.
     */
    @JvmName("noContentErrorMessageOf")
    fun String.convertNoContentErrorBody(): String = convertNoContentErrorBody(java.io.StringReader(this))


}
