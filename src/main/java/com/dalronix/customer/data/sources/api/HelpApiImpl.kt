/*
 * Wraps the help endpoints of the remote service and keeps a background poll of the user's most
 * recent help request. Every request first fetches tokens from authSource, catches any exception
 * from the call, and passes the response or the exception to ErrorMapper to get one result type.
 * The poll runs as a single job in a private IO scope. It restarts after a help is created or
 * updated, and whenever a help-status or clear-all notification arrives. It stops once the last
 * help is inactive or absent, and status reaches collectors of emitHelpStatus as Yes or NO values
 * of LastHelpEntity.
 */
package com.dalronix.customer.data.sources.api

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.api.model.request.HelpRequest
import com.dalronix.customer.data.sources.api.model.request.HelpRequestCategory
import com.dalronix.customer.data.sources.api.model.request.UpdateHelpStatusRequest
import com.dalronix.customer.data.sources.api.model.response.HelpCategoryResponse
import com.dalronix.customer.data.sources.api.model.response.HelpResponse
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.domain.entities.HelpEntity
import com.dalronix.customer.domain.entities.LastHelpEntity
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.enums.HelpStatus

import retrofit2.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Owns a coroutine scope that is never cancelled here, so polling goes on until stopJob cancels
 * the job, whoever started it.
 */
class HelpApiImpl(
    private val authSource: AuthSource,
    private val apiService: DalronixAppService,
    private val notificationSource: NotificationSource
) : HelpApi {

    companion object {
        /**
         * Pause between polls in milliseconds, which is 20 seconds.
         */
        private const val HELP_STATUS_DELAY = 20000L
    }

    /**
     * Non-null only while a poll is running; checkAndTrigger checks it to avoid starting a second
     * loop, and stopJob clears it.
     */
    private var helpStatusJob: Job? = null
    /**
     * Runs both the notification collector and the polling loop off the main thread.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Has no replay and no buffer, so a value emitted while nobody collects is lost, and emit
     * suspends until every current collector has taken it.
     */
    private val _activeHelpFlow: MutableSharedFlow<LastHelpEntity> = MutableSharedFlow()

    init {
        subscribeToHelpStatusNotification()
    }

    /**
     * Consecutive equal values are dropped for each collector, so the repeated emissions from the
     * poll loop and from getLastHelp do not reach a collector twice when they are equal.
     */
    override fun emitHelpStatus(): Flow<LastHelpEntity> =
        _activeHelpFlow.asSharedFlow().distinctUntilChanged()

    private fun subscribeToHelpStatusNotification() {
        // Started from init, so this collector runs for the life of the scope.
        scope.launch {
            notificationSource.emitNotification().collect { notif ->
                notif.peekContent().let {
                    if (it is NotificationEntity.HelpStatusNotificationEntity
                        || it is NotificationEntity.ClearAllNotificationEntity
                    ) {
                        // A matching notification forces an immediate fresh request instead of
                        // waiting for the next 20-second tick.
                        restartAndTrigger()
                    }
                }
            }
        }
    }

    override suspend fun checkAndTrigger() {
        // Does nothing if a poll is already running; restartAndTrigger calls stopJob first to
        // force a new one. Returns right after launching, without waiting for the first request.
        if (helpStatusJob == null) {
            // Polls the last help until it is no longer active or none is found
            helpStatusJob = scope.launch {
                while (isActive) {
                    // getLastHelp itself also emits Yes or NO, so a single poll can emit twice.
                    val result = getLastHelp()
                    if (result is AppResult.Success) {
                        // Skips the emit when the field no longer refers to a live job, such as
                        // after stopJob was called while the request was in flight.
                        if (helpStatusJob?.isActive == true) {
                            _activeHelpFlow.emit(LastHelpEntity.Yes(result.data))
                        }
                        // When the help entity reports true here, the notification with this fixed
                        // id is removed.
                        if (result.data.removeNotification())
                            notificationSource.removeNotification(7173)
                        // An inactive help ends polling: stopJob cancels this very job, so the
                        // loop exits at the delay below, which throws on cancellation.
                        if (!result.data.isActive) {
                            stopJob()
                        }
                    } else if (result is AppResult.Failure) {
                        // getLastHelp returns this code when the response holds no help data; any
                        // other failure, such as a network error, keeps the loop polling.
                        if (result.error.code == "N009001") {
                            _activeHelpFlow.emit(LastHelpEntity.NO)
                            stopJob()
                        }
                    }
                    // Also the point where a cancelled loop stops.
                    delay(HELP_STATUS_DELAY)
                }
            }
        }
    }

    /**
     * Returns true only if a job was running, which checkAndStop uses to decide whether to
     * announce NO.
     */
    private fun stopJob(): Boolean {
        return if (helpStatusJob != null) {
            helpStatusJob?.cancel()
            helpStatusJob = null
            true
        } else {
            false
        }
    }

    /**
     * Cancelling first means a new loop starts with an immediate request even if one was already
     * running.
     */
    override suspend fun restartAndTrigger() {
        stopJob()
        checkAndTrigger()
    }

    /**
     * Emits NO only when a poll was actually stopped; with nothing running the call is silent.
     */
    override suspend fun checkAndStop() {
        if (stopJob()) {
            _activeHelpFlow.emit(LastHelpEntity.NO)
        }
    }


    override suspend fun createHelp(
        storeCode: String,
        categoryIds: List<String>,
        waitingAreaCategoryId: String
    ): AppResult<Unit> {
        var response: Response<*>? = null
        var exception: Exception? = null
        // A token failure returns at once, before any request is built.
        val tokens: Pair<String, String> = when (val tokenResult = authSource.getTokens()) {
            is AppResult.Failure -> return AppResult.Failure(tokenResult.error)
            is AppResult.Success -> tokenResult.data
        }
        try {
            val url = ApiUrlBuilder.createHelpUrl()
            // Unlike the status update and the last-help request, this request carries the store
            // code in its headers.
            val headers = DefaultHeaderBuilder.getHeadersWithStore(
                ContentType.JSON,
                storeCode,
                tokens.first,
                tokens.second
            )
            // Each category id is wrapped in its own request object; an empty list is sent as it
            // is.
            val catIds = categoryIds.map {
                HelpRequestCategory(it)
            }
            val body = HelpRequest(catIds, waitingAreaCategoryId)
            response = apiService.createHelp(
                url = url,
                headers = headers,
                body = body
            )

        } catch (e: Exception) {
            exception = e
        }

        // Exactly one of response and exception is set, depending on whether the call threw.
        when (val result = ErrorMapper.checkAndMapError(response, exception)) {
            is RetrofitResult.Success -> {
                // A successful status with a null body is still reported as failure N001.
                if (result.data == null) {
                    return AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> {
                return AppResult.Failure(result.error)
            }
        }
        // Polling restarts only after a confirmed success, so the new help is fetched right away.
        restartAndTrigger()
        return AppResult.Success(Unit)

    }

    override suspend fun updateHelpStatus(
        helpId: String,
        status: HelpStatus
    ): AppResult<Unit> {
        var response: Response<*>? = null
        var exception: Exception? = null
        val tokens: Pair<String, String> = when (val tokenResult = authSource.getTokens()) {
            is AppResult.Failure -> return AppResult.Failure(tokenResult.error)
            is AppResult.Success -> tokenResult.data
        }
        try {
            val url = ApiUrlBuilder.updateHelpStatusUrl(helpId)
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                tokens.first,
                tokens.second
            )
            val body = UpdateHelpStatusRequest(
                status = status.status
            )
            response = apiService.updateHelpStatus(
                url = url,
                headers = headers,
                body = body
            )

        } catch (e: Exception) {
            exception = e
        }

        when (val result = ErrorMapper.checkAndMapError(response, exception)) {
            is RetrofitResult.Success -> {
                if (result.data == null) {
                    return AppResult.Failure(AppError("N001"))
                }
            }

            is RetrofitResult.Failure -> {
                return AppResult.Failure(result.error)
            }
        }
        // As in createHelp, a status change restarts the poll so the new state is fetched
        // immediately.
        restartAndTrigger()
        return AppResult.Success(Unit)
    }

    /**
     * Besides returning the entity, emits it on the status flow, so calls made outside the poll
     * also update collectors.
     */
    override suspend fun getLastHelp(): AppResult<HelpEntity> {
        var response: Response<HelpResponse>? = null
        var exception: Exception? = null
        val tokens: Pair<String, String> = when (val tokenResult = authSource.getTokens()) {
            is AppResult.Failure -> return AppResult.Failure(tokenResult.error)
            is AppResult.Success -> tokenResult.data
        }

        try {
            val url = ApiUrlBuilder.getLastHelpUrl()
            val headers = DefaultHeaderBuilder.getDefaultHeadersWithContentType(
                ContentType.JSON,
                tokens.first,
                tokens.second
            )
            response = apiService.getLastHelp(
                url,
                headers
            )
        } catch (e: Exception) {
            exception = e
        }
        when (val result = ErrorMapper.checkAndMapError(response, exception)) {
            is RetrofitResult.Success -> {
                // A null body and a null helpData both fall through to the NO branch.
                result.data?.helpData?.let {
                    val entity = helpEntityMapper(it)
                    _activeHelpFlow.emit(LastHelpEntity.Yes(entity))
                    return AppResult.Success(entity)
                }
                _activeHelpFlow.emit(LastHelpEntity.NO)
                // This code tells the poll loop there is no help, and the loop stops on it.
                return AppResult.Failure(AppError("N009001"))
            }

            is RetrofitResult.Failure -> {
                return AppResult.Failure(result.error)
            }
        }
    }

    /**
     * Same request as getLastHelp, including its emission on the status flow.
     */
    override suspend fun getActiveHelp(): AppResult<HelpEntity> = getLastHelp()

    override suspend fun getHelpCategories(
        helpId: String,
        storeCode: String
    ): AppResult<List<HelpCategory>> {
        var response: Response<HelpCategoryResponse>? = null
        var exception: Exception? = null
        val tokens: Pair<String, String> = when (val tokenResult = authSource.getTokens()) {
            is AppResult.Failure -> return AppResult.Failure(tokenResult.error)
            is AppResult.Success -> tokenResult.data
        }
        try {
            val url = ApiUrlBuilder.getHelpCategories(helpId)
            val headers = DefaultHeaderBuilder.getHeadersWithStore(
                ContentType.JSON,
                storeCode,
                tokens.first,
                tokens.second
            )
            response = apiService.getHelpCategories(
                url,
                headers
            )
        } catch (e: Exception) {
            exception = e
        }
        return when (val result = ErrorMapper.checkAndMapError(response, exception)) {
            is RetrofitResult.Success -> {
                result.data?.helpCategory?.let {
                    // An empty list and a missing list both give N009002, so a success always
                    // carries at least one category.
                    if (it.isEmpty())
                        AppResult.Failure(AppError("N009002"))
                    else
                        AppResult.Success(helpEntityCategoryMapper(it))
                } ?: kotlin.run {
                    AppResult.Failure(AppError("N009002"))
                }

            }

            is RetrofitResult.Failure -> {
                AppResult.Failure(result.error)
            }
        }
    }


    /**
     * Missing fields become empty strings or false rather than causing a failure; a null status
     * reaches HelpStatus.getHelpStatus as an empty string.
     */
    private fun helpEntityMapper(helpDataResponse: HelpResponse.HelpData) =
        HelpEntity(
            helpId = helpDataResponse.helpId ?: "",
            status = HelpStatus.getHelpStatus(helpDataResponse.status ?: ""),
            waitingAreaCategoryId = helpDataResponse.waitingAreaCategoryId ?: "",
            storeCode = helpDataResponse.storeCode ?: "",
            hasSurvey = (helpDataResponse.hasSurvey ?: false)
        )

    /**
     * Applies the same null handling to each category and keeps the order of the response list.
     */
    private fun helpEntityCategoryMapper(helpCategories: List<HelpCategoryResponse.HelpCategory>) =
        helpCategories.map {
            HelpCategory(
                categoryId = it.categoryId.orEmpty(),
                categoryName = it.categoryName.orEmpty(),
                hasSurvey = it.hasSurvey ?: false
            )
        }

}
