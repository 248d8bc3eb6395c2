/*
 * Use case contract with one synchronous query that returns internet availability as a Boolean.
 */
package com.dalronix.customer.domain.usecases

interface InternetUseCase {
    fun getInternetStatus(): Boolean
}
