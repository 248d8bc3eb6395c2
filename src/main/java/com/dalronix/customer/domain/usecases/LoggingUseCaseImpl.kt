/*
 * Implements LoggingUseCase around a LoggingRepository and adds no operations of its own.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.LoggingRepository

class LoggingUseCaseImpl(
    private val loggingRepository: LoggingRepository
) : LoggingUseCase
