package com.dalronix.customer.domain

/**
 * Result of a use case or repository call. Failure carries no data, so one Failure can be returned
 * wherever any AppResult is expected.
 */
sealed class AppResult<out T> {
    data class Success<out T>(val data: T) : AppResult<T>()
    data class Failure(val error: AppError) : AppResult<Nothing>()
}
