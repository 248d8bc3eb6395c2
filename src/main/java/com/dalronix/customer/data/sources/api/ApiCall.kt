package com.dalronix.customer.data.sources.api

import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import retrofit2.Response

/**
 * One authorised app server call, as the API classes make it: tokens first (a token failure is
 * returned unchanged), the call with the default JSON headers, then ErrorMapper. A success without
 * a body becomes [emptyError]; [map] turns a body into the result.
 */
internal suspend fun <T, R> callApi(
    authSource: AuthSource,
    call: suspend (headers: Map<String, String>) -> Response<T>,
    emptyError: String = "N001",
    map: (T) -> R
): AppResult<R> {
    val tokens = when (val result = authSource.getTokens()) {
        is AppResult.Failure -> return result
        is AppResult.Success -> result.data
    }
    var response: Response<T>? = null
    var exception: Exception? = null
    try {
        response = call(DefaultHeaderBuilder.getDefaultHeadersWithContentType(ContentType.JSON, tokens.first, tokens.second))
    } catch (e: Exception) {
        exception = e
    }
    return when (val result = ErrorMapper.checkAndMapError(response, exception)) {
        is RetrofitResult.Success -> result.data?.let { AppResult.Success(map(it)) } ?: AppResult.Failure(AppError(emptyError))
        is RetrofitResult.Failure -> AppResult.Failure(result.error)
    }
}
