package com.dalronix.customer.data

import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.RetrofitResult
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import java.io.IOException

/**
 * Folds the outcome of a Retrofit call (its response, or the exception it threw) into a
 * RetrofitResult. A failed call carries the app's error code, and the server's own code and
 * message from an error body {"error": {"code": ..., "message": ...}}.
 */
object ErrorMapper {
    private const val NETWORK_ERROR = "N002"
    private const val UNKNOWN_ERROR = "N001"
    private const val MAINTENANCE = "N015"
    private const val SYSTEM_DOWN = "N016"
    private const val UNAUTHORIZED = "401"

    private data class ErrorBody(@field:SerializedName("error") val error: ErrorDetail?)
    private data class ErrorDetail(
        @field:SerializedName("code") val code: String?,
        @field:SerializedName("message") val message: String?
    )

    fun <T> checkAndMapError(response: Response<T>?, exception: Exception?): RetrofitResult<T> {
        if (exception != null || response == null) {
            val code = if (exception is IOException) NETWORK_ERROR else UNKNOWN_ERROR
            return RetrofitResult.Failure(AppError(code, message = exception?.message.orEmpty()))
        }
        if (response.isSuccessful) {
            return RetrofitResult.Success(response.body())
        }
        val detail = try {
            response.errorBody()?.string()?.let { Gson().fromJson(it, ErrorBody::class.java)?.error }
        } catch (e: Exception) {
            null
        }
        val code = when (response.code()) {
            401 -> UNAUTHORIZED
            503 -> MAINTENANCE
            in 500..599 -> SYSTEM_DOWN
            else -> UNKNOWN_ERROR
        }
        return RetrofitResult.Failure(
            AppError(code, message = detail?.message.orEmpty(), backendCode = detail?.code ?: response.code().toString())
        )
    }
}
