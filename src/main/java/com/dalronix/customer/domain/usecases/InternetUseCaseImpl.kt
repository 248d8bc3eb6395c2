/*
 * Implements InternetUseCase by returning InternetRepository's status directly. The call does not
 * suspend, so it runs on the caller's thread.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.InternetRepository

class InternetUseCaseImpl(
    private val internetRepository: InternetRepository
) : InternetUseCase {
    override fun getInternetStatus(): Boolean = internetRepository.getInternetStatus()
}
