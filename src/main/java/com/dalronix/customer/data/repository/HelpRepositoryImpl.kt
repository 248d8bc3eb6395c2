/*
 * Wraps HelpApi behind a connection gate: the request calls first ask InternetSource and, when
 * offline, return a Failure with code N002 without touching the API. The polling controls and the
 * status flow go straight to HelpApi.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.data.sources.api.HelpApi
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.enums.HelpStatus
import kotlinx.coroutines.flow.Flow

class HelpRepositoryImpl(
    private val helpApi: HelpApi,
    private val internetSource: InternetSource
) : HelpRepository {
    /**
     * Returns null when online, so the elvis operator in each caller falls through to the API
     * call; when offline it is the ready-made Failure.
     */
    private fun offline(): AppResult.Failure? =
        if (internetSource.getInternetStatus()) null else AppResult.Failure(AppError("N002"))

    override suspend fun createHelp(storeCode: String, categoryIds: List<String>, waitingAreaCategoryId: String): AppResult<Unit> =
        offline() ?: helpApi.createHelp(storeCode, categoryIds, waitingAreaCategoryId)

    override suspend fun updateHelpStatus(helpId: String, status: HelpStatus): AppResult<Unit> =
        offline() ?: helpApi.updateHelpStatus(helpId, status)

    /**
     * Not gated, so polling can be started or restarted while offline.
     */
    override suspend fun checkAndTrigger() = helpApi.checkAndTrigger()

    override suspend fun restartAndTrigger() = helpApi.restartAndTrigger()

    override fun receiveHelpStatus(): Flow<LastHelpEntity> = helpApi.emitHelpStatus()

    override suspend fun getLastHelp(): AppResult<HelpEntity> = offline() ?: helpApi.getLastHelp()

    override suspend fun getHelpCategories(helpId: String, storeCode: String): AppResult<List<HelpCategory>> =
        offline() ?: helpApi.getHelpCategories(helpId, storeCode)
}
