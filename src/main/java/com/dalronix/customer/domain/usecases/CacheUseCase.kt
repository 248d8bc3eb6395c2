/*
 * Use case contract with a single call returning the user name as a String.
 */
package com.dalronix.customer.domain.usecases

interface CacheUseCase {
    fun getUserName(): String
}
