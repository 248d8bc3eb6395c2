/*
 * Session state lives in SessionSource, and this repository hands almost every member straight to
 * it: the active store, session id, user name, feature flags, store hours and sign-out clearing.
 * maintainAppConfiguration is the only member with its own logic. It fetches the configuration
 * through callApi with the user's tokens, fills in defaults for missing fields and writes the
 * resulting AppConfiguration back through SessionSource. Stored values, their defaults and
 * persistence therefore come from SessionSource.
 */
package com.dalronix.customer.data.repository

import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.callApi
import com.dalronix.customer.data.sources.auth.AuthSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.AppConfiguration
import kotlinx.coroutines.flow.Flow

/**
 * authSource is used only to supply tokens to callApi, and apiService only for the configuration
 * request.
 */
class SessionRepositoryImpl(
    private val sessionSource: SessionSource,
    private val authSource: AuthSource,
    private val apiService: DalronixAppService
) : SessionRepository {
    override fun getActiveStore(): ActiveStoreEntity = sessionSource.getActiveStore()

    override fun updateActiveStore(activeStore: ActiveStoreEntity) = sessionSource.updateActiveStorePair(activeStore)

    override fun saveSessionId(sessionId: String) = sessionSource.saveSessionId(sessionId)

    override fun saveUserName(userName: String) = sessionSource.saveUserName(userName)

    /**
     * The Boolean in each emitted pair comes from SessionSource; this repository neither sets nor
     * reads it.
     */
    override fun receiveActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>> = sessionSource.emitActiveStorePair()

    /**
     * Reads the remote flags and the app configuration; on failure the session keeps what it had.
     */
    override suspend fun maintainAppConfiguration() {
        // This runs before the configuration request, and its return value is not used here.
        sessionSource.getKeyCloakVersionAsync()
        // callApi returns a token failure unchanged, and a successful response without a body
        // becomes N001. The map picks out configuration, which may be null; a null configuration
        // is a Success with no data.
        val result = callApi(authSource, { apiService.getAppConfiguration(ApiUrlBuilder.getAppConfigurationUrl(), it) }) {
            it.configuration
        }
        // Any Failure is dropped and the function returns Unit, so a token, network or server
        // error leaves the stored configuration as it was and the caller gets no signal.
        if (result is AppResult.Success) {
            result.data?.let {
                // Every field is overwritten, and missing ones are replaced by defaults instead of
                // being kept. For example, a response with only orderOffsetTime = 15 stores 15 and
                // five empty strings.
                sessionSource.updateAppConfiguration(
                    AppConfiguration(
                        orderOffsetTime = it.orderOffsetTime ?: 0,
                        orderReadyNotificationTitle = it.orderReadyNotificationTitle.orEmpty(),
                        orderReadyNotificationMessage = it.orderReadyNotificationMessage.orEmpty(),
                        storeStartTimeUTC = it.storeStartTimeUTC.orEmpty(),
                        storeEndTimeUTC = it.storeEndTimeUTC.orEmpty(),
                        testStoreCode = it.testStoreCode.orEmpty()
                    )
                )
            }
        }
    }

    override fun getStoreStartTimeUTC(): String = sessionSource.getStoreStartTimeUTC()

    override fun getStoreEndTimeUTC(): String = sessionSource.getStoreEndTimeUTC()

    override fun isMVP3Feature(): Boolean = sessionSource.isMVP3Feature()

    override fun isBeaconFeature(): Boolean = sessionSource.isBeaconFeature()

    override fun isARFeature(): Boolean = sessionSource.isARFeature()

    override fun clearUserSession() = sessionSource.clearUserSession()
}
