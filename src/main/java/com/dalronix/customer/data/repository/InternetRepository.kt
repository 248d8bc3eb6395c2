/*
 * A single Boolean query, which the implementation answers from InternetSource.
 */
package com.dalronix.customer.data.repository

interface InternetRepository {
    fun getInternetStatus(): Boolean
}
