/*
 * Declares the help-request operations: an observable Flow of the last help, three parameterless
 * suspend controls, and AppResult calls that create a help, change its status, and read the last
 * or active help and a help's categories.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.enums.HelpStatus
import kotlinx.coroutines.flow.Flow

interface HelpApi {
    /**
     * This is a plain Flow, unlike OrderApi's StateFlow, so there is no current value to read
     * without collecting.
     */
    fun emitHelpStatus(): Flow<LastHelpEntity>
    suspend fun checkAndTrigger()
    suspend fun restartAndTrigger()
    suspend fun checkAndStop()
    suspend fun createHelp(storeCode: String, categoryIds: List<String>, waitingAreaCategoryId: String): AppResult<Unit>
    suspend fun updateHelpStatus(helpId: String, status: HelpStatus): AppResult<Unit>
    suspend fun getLastHelp(): AppResult<HelpEntity>

    /**
     * The user's current help; failure N009001 when there is none.
     */
    suspend fun getActiveHelp(): AppResult<HelpEntity>
    suspend fun getHelpCategories(helpId: String, storeCode: String): AppResult<List<HelpCategory>>
}
