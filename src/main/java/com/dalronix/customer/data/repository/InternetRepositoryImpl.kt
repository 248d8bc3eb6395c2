/*
 * Forwards each status query to InternetSource; no answer is cached between calls.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.internet.InternetSource

class InternetRepositoryImpl(
    private val internetSource: InternetSource
) : InternetRepository {
    override fun getInternetStatus(): Boolean = internetSource.getInternetStatus()
}
