/*
 * Wraps the user service's calls as suspend functions that return Result values through the
 * inherited execute helper. Most methods build any request objects, call
 * serviceProvider.getUserService() inside execute and return the container's result. login also
 * reads the raw response and writes tokens and the user record to settingRepository once the call
 * returns. The order state-change calls pass a UUID string built inside the block, and uploadImage
 * builds a multipart part before calling execute.
 */
package com.lanrevan.superdelivery.data.network.repository

import android.webkit.MimeTypeMap
import com.lanrevan.superdelivery.core.entity.AppConfig
import com.lanrevan.superdelivery.core.entity.EmptyModel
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
import com.lanrevan.superdelivery.core.util.ModelUtils
import com.lanrevan.superdelivery.data.network.model.Result
import com.lanrevan.superdelivery.data.network.model.dao.AcceptOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.CreateOrderDAO
import com.lanrevan.superdelivery.data.network.model.dao.LoginDAO
import com.lanrevan.superdelivery.data.network.model.dao.UserDAO
import com.lanrevan.superdelivery.data.network.model.dto.CheckInOutDTO
import com.lanrevan.superdelivery.data.network.model.dto.LoginDTO
import com.lanrevan.superdelivery.data.network.model.dto.RegisterLocationDTO
import com.lanrevan.superdelivery.data.network.service.ServiceProvider
import com.lanrevan.superdelivery.data.sharedpreferences.SettingRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID

class UserRepository(
    private val serviceProvider: ServiceProvider,
    utils: ModelUtils,
    private val settingRepository: SettingRepository
) : BaseRepository(utils) {

    suspend fun login(userCode: String, password: String): Result<Login> {
        // The container is kept whole, not reduced to result, because saveProfile needs the raw
        // response as well as the mapped Login.
        val rawResponseContainer = execute {
            val req = LoginDTO(userCode, password)
            serviceProvider.getUserService().login(req)
        }
        val result: Result<Login> = rawResponseContainer.result
        // Tokens are stored before the profile, and only when the result is Result.Data; any other
        // outcome leaves the stored tokens as they were.
        saveToken(result)
        // A null response gives a null userDAO, so saveProfile stores nothing.
        saveProfile((rawResponseContainer.response as LoginDAO?)?.userDAO)
        return result
    }

    suspend fun getProfile(): Result<Profile> = execute {
        serviceProvider.getUserService().getProfile()
    }.result

    suspend fun getOrderById(orderId: String): Result<OrderSummary> = execute {
        serviceProvider.getUserService().getOrderById(orderId)
    }.result

    suspend fun getOrderHistory(date: String): Result<OrderDelivered> = execute {
        serviceProvider.getUserService().getOrderHistory(date)
    }.result

    suspend fun getAssignedZone(): Result<Zone> = execute {
        serviceProvider.getUserService().getAssignedZone()
    }.result

    /**
     * Only latitude and longitude go into the location object; accuracy and its availability flag
     * sit beside it in the check-in/out body.
     */
    suspend fun changeRiderStatus(status: String, latitude: Double, longitude: Double, accuracy: Float, isAccuracyAvailable: Boolean): Result<EmptyModel> = execute {
        val location = RegisterLocationDTO(latitude, longitude)
        val model = CheckInOutDTO(status, location, accuracy, isAccuracyAvailable)
        serviceProvider.getUserService().changeRiderStatus(model)
    }.result

    suspend fun getStatistics(): Result<Statistics> = execute {
        serviceProvider.getUserService().getStatistics()
    }.result

    suspend fun getStatus(): Result<Status> = execute {
        serviceProvider.getUserService().getStatus()
    }.result

    /**
     * page and limit are passed through unchanged; their range is left to the service.
     */
    suspend fun getStatisticsDeliveredHistory(page: Int, limit: Int): Result<StatisticsDeliveredHistory> = execute {
        serviceProvider.getUserService().getStatisticsDeliveredHistory(page, limit)
    }.result

    suspend fun uploadImage(file: File): Result<UploadImage> {
        // The extension is the text after the last dot, or empty if there is none: "photo.png"
        // gives "png" and a MIME type such as "image/png", while "photo" gives "" and most likely
        // null.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.name.substringAfterLast('.', ""))
        // toMediaTypeOrNull already yields null for a string it cannot parse; the catch also maps
        // an IllegalArgumentException to null, so the upload still goes ahead without a type.
        val mediaType = try {
            mimeType?.toMediaTypeOrNull()
        } catch (e: IllegalArgumentException) {
            null
        }
        // With a null media type the file part carries no content type of its own.
        val requestFile = file.asRequestBody(mediaType)
        // The form field is always named "file", and the part keeps the file's own name.
        val requestBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return execute {
            serviceProvider.getUserService().uploadMedia(requestBody)
        }.result
    }

    suspend fun getAppConfigs(): Result<AppConfig> = execute {
        serviceProvider.getUserService().getAppConfigs()
    }.result

    /**
     * Unlike the other calls, this one returns the executeWithNoContent value itself, with no
     * .result to unwrap.
     */
    suspend fun createOrder(req: CreateOrderDAO): ResultWithNoContent = executeWithNoContent {
        serviceProvider.getUserService().createOrder(req)
    }

    // Each state change is sent with a fresh random request id
    suspend fun acceptOrder(orderId: String, req: AcceptOrderDAO): Result<EmptyModel> = execute {
        // The UUID is built inside the block, so a new one is made each time the block runs.
        serviceProvider.getUserService().acceptOrder(UUID.randomUUID().toString(), orderId = orderId, acceptOrderDAO = req)
    }.result

    suspend fun pickedUpOrder(orderId: String, req: AcceptOrderDAO): Result<EmptyModel> = execute {
        serviceProvider.getUserService().pickedUpOrder(UUID.randomUUID().toString(), orderId = orderId, acceptOrderDAO = req)
    }.result

    suspend fun doneOrder(orderId: String, req: AcceptOrderDAO): Result<EmptyModel> = execute {
        serviceProvider.getUserService().doneOrder(UUID.randomUUID().toString(), orderId = orderId, acceptOrderDAO = req)
    }.result

    suspend fun getCheckUpdate(): Result<Version> = execute {
        serviceProvider.getUserService().appVersion()
    }.result

    /**
     * Reads token and refreshToken from the Login model and saves them one after the other.
     */
    private fun saveToken(result: Result<Login>) {
        when (result) {
            is Result.Data -> result.model.run {
                settingRepository.saveToken(token)
                settingRepository.saveRefreshToken(refreshToken)
            }
            else -> {
            }
        }
    }

    private fun saveProfile(userDAO: UserDAO?) {
        // run only guards against null; the original userDAO, not a copy, is passed to
        // saveProfile.
        userDAO?.run {
            settingRepository.saveProfile(userDAO)
        }
    }
}
