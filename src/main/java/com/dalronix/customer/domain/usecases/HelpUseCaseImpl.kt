/*
 * Implements HelpUseCase by forwarding each call to HelpRepository. These calls create a help
 * request for a store with chosen categories and a waiting-area category, update a help's
 * HelpStatus, and fetch the last help and a help's categories. The class also exposes the
 * repository's Flow of LastHelpEntity without changing it. checkAndTrigger and restartAndTrigger
 * are passed through as they are, so what they start is decided in the repository.
 */
package com.dalronix.customer.domain.usecases

import com.dalronix.customer.data.repository.HelpRepository
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.enums.HelpStatus
import kotlinx.coroutines.flow.Flow

class HelpUseCaseImpl(
    private val helpRepository: HelpRepository
) : HelpUseCase {
    override suspend fun createHelp(storeCode: String, categoryIds: List<String>, waitingAreaCategoryId: String): AppResult<Unit> =
        helpRepository.createHelp(storeCode, categoryIds, waitingAreaCategoryId)

    override suspend fun updateHelpStatus(helpId: String, status: HelpStatus): AppResult<Unit> =
        helpRepository.updateHelpStatus(helpId, status)

    override suspend fun checkAndTrigger() = helpRepository.checkAndTrigger()

    override suspend fun restartAndTrigger() = helpRepository.restartAndTrigger()

    override fun receiveHelpStatus(): Flow<LastHelpEntity> = helpRepository.receiveHelpStatus()

    override suspend fun getLastHelp(): AppResult<HelpEntity> = helpRepository.getLastHelp()

    override suspend fun getHelpCategories(helpId: String, storeCode: String): AppResult<List<HelpCategory>> =
        helpRepository.getHelpCategories(helpId, storeCode)
}
