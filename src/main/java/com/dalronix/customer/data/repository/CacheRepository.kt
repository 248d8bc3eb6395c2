package com.dalronix.customer.data.repository

/**
 * Data the app keeps on the device between runs.
 */
interface CacheRepository {
    fun getUserName(): String
    suspend fun clearAppDataOnLogout()
}
