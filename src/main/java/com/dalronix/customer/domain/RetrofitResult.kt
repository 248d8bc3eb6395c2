package com.dalronix.customer.domain

/**
 * Outcome of one HTTP call: a successful response may still have no body, so data is nullable.
 */
sealed class RetrofitResult<out T> {
    data class Success<out T>(val data: T?) : RetrofitResult<T>()
    data class Failure(val error: AppError) : RetrofitResult<Nothing>()
}
