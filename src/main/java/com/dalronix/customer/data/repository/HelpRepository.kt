package com.dalronix.customer.data.repository

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.enums.HelpStatus
import kotlinx.coroutines.flow.Flow

/**
 * Help requests in a store and the polling of their status.
 */
interface HelpRepository {
    suspend fun createHelp(storeCode: String, categoryIds: List<String>, waitingAreaCategoryId: String): AppResult<Unit>
    suspend fun updateHelpStatus(helpId: String, status: HelpStatus): AppResult<Unit>

    /**
     * Starts polling the last help unless polling already runs.
     */
    suspend fun checkAndTrigger()
    suspend fun restartAndTrigger()
    fun receiveHelpStatus(): Flow<LastHelpEntity>
    suspend fun getLastHelp(): AppResult<HelpEntity>
    suspend fun getHelpCategories(helpId: String, storeCode: String): AppResult<List<HelpCategory>>
}
