/*
 * Implements the session contract with plain in-memory fields. UserSession holds per-user state,
 * and clearUserSession wipes it. AppSession holds the app configuration and feature flags, which a
 * FirebaseRemoteConfigs instance updates through callbacks handed to it at construction. Each
 * assignment to activeStorePair is also pushed into a StateFlow, so emitActiveStorePair collectors
 * see every change. Getters read the current fields directly, so a written value is returned until
 * it is overwritten or reset.
 */
package com.dalronix.customer.data.sources.session

import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.AppConfiguration
import com.dalronix.customer.domain.entities.BeaconConfig
import com.dalronix.customer.domain.entities.KeyCloakEntity
import com.dalronix.customer.domain.entities.UserEntity
import com.dalronix.customer.domain.enums.UserRole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionSourceImpl : SessionSource {

    private val userSession = UserSession()
    private val appSession = AppSession()

    override fun updateUser(user: UserEntity) {
        userSession.userEntity = user
    }

    /**
     * A missing user yields Failure with error code N012 instead of null. The user is null at
     * start and again after clearUserSession.
     */
    override fun getUser(): AppResult<UserEntity> {
        return userSession.userEntity?.let {
            AppResult.Success(it)
        } ?: run {
            AppResult.Failure(AppError("N012"))
        }
    }

    /**
     * The flow is exposed read-only. New collectors receive the current pair first, and a pair
     * equal to the current one is not emitted again.
     */
    override fun emitActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>> {
        return userSession.activeStorePairFlow.asStateFlow()
    }

    /**
     * This override has no default, so the interface default of false applies only to calls made
     * through SessionSource.
     */
    override fun updateActiveStorePair(
        activeStore: ActiveStoreEntity,
        fromBeacon: Boolean
    ) {
        userSession.activeStorePair = Pair(activeStore, fromBeacon)
    }

    override fun getActiveStore() = userSession.activeStorePair.first

    override fun getActiveStorePair() = userSession.activeStorePair

    override fun updateAuthEntity(keyCloakEntity: KeyCloakEntity) {
        userSession.keyCloakEntity = keyCloakEntity
    }

    override fun getAuthEntity(): KeyCloakEntity? {
        return userSession.keyCloakEntity
    }

    override fun saveSessionId(sessionId: String) {
        userSession.sessionId = sessionId
    }

    override fun getSessionId(): String {
        return userSession.sessionId
    }

    /**
     * The stored name keeps its spacing and only the returned value is trimmed; for example, " Ann
     * " comes back as "Ann".
     */
    override fun getUserName(): String = userSession.userName.trim()

    override fun saveUserName(userName: String) {
        userSession.userName = userName
    }

    override fun getUserRole(): UserRole = userSession.userRole

    override fun saveUserRole(userRole: UserRole) {
        userSession.userRole = userRole
    }

    override fun updateBeaconMapId(mapId: String) {
        userSession.beaconMapId = mapId
    }

    override fun getBeaconMapId(): String = userSession.beaconMapId

    /**
     * Only user state is reset here; the configuration, feature flags and KeyCloak version in
     * appSession stay as they are.
     */
    override fun clearUserSession() {
        userSession.resetUserSession()
    }

    override fun isMVP3Feature(): Boolean = appSession.mvp3Feature

    override fun isBeaconFeature(): Boolean = appSession.beaconFeature

    override fun isARFeature(): Boolean = appSession.arFeature

    override fun getKeyCloakVersion(): String = appSession.keyCloakVersion

    override suspend fun getKeyCloakVersionAsync(): String =
        appSession.getKeyCloakVersionAsync()

    override fun updateAppConfiguration(appConfiguration: AppConfiguration) {
        appSession.appConfiguration = appConfiguration
    }

    /**
     * These getters read the current AppConfiguration, which is a default-constructed instance
     * until updateAppConfiguration replaces it.
     */
    override fun getOrderOffsetTime(): Int = appSession.appConfiguration.orderOffsetTime

    override fun getOrderReadyTitle(): String = appSession.appConfiguration.orderReadyNotificationTitle

    override fun getOrderReadyMessage(): String = appSession.appConfiguration.orderReadyNotificationMessage

    override fun getStoreStartTimeUTC(): String = appSession.appConfiguration.storeStartTimeUTC

    override fun getStoreEndTimeUTC(): String = appSession.appConfiguration.storeEndTimeUTC

    override fun getTestStore(): String = appSession.appConfiguration.testStoreCode

    override fun getBeaconConfig(): BeaconConfig = appSession.appConfiguration.beaconConfig

    inner class UserSession {
        var keyCloakEntity: KeyCloakEntity? = null
        var userEntity: UserEntity? = null
        var sessionId = ""
        var userName: String = ""
        var userRole: UserRole = UserRole.USER_DEFAULT
        var beaconMapId = ""

        /**
         * The custom setter copies each assignment, the reset included, into the flow; the initial
         * value does not go through the setter.
         */
        var activeStorePair: Pair<ActiveStoreEntity, Boolean> = Pair(ActiveStoreEntity(), false)
            set(value) {
                field = value
                _activeStorePairFlow.value = field
            }

        /**
         * Declared after activeStorePair so that its starting value reads the pair that has
         * already been initialised.
         */
        private val _activeStorePairFlow = MutableStateFlow(activeStorePair)
        val activeStorePairFlow: MutableStateFlow<Pair<ActiveStoreEntity, Boolean>>
            get() = _activeStorePairFlow

        fun resetUserSession() {
            userEntity = null
            keyCloakEntity = null
            sessionId = ""
            userName = ""
            userRole = UserRole.USER_DEFAULT
            beaconMapId = ""
            // This assignment goes through the setter, so flow observers receive the empty default
            // pair after a reset.
            activeStorePair = Pair(ActiveStoreEntity(), false)
        }
    }

    /**
     * It is an inner class so the KeyCloak callback can reach userSession on the enclosing
     * instance and clear its auth entity.
     */
    inner class AppSession {
        var appConfiguration = AppConfiguration()
        /**
         * All three features start enabled and change only when the remote config calls the
         * matching callback.
         */
        var mvp3Feature = true
        var beaconFeature = true
        var arFeature = true
        var keyCloakVersion = FirebaseRemoteConfigs.KEYCLOAK_VERSION_DEFAULT
        private val updateMVP3: (Boolean) -> Unit = { mvp3Feature = it }
        private val updateBeacon: (Boolean) -> Unit = { beaconFeature = it }
        private val updateAR: (Boolean) -> Unit = { arFeature = it }

        // A changed version drops the stored auth entity when requested
        private val updateKeyCloakVersion: (String, Boolean) -> Unit = { newValue, shouldClearAuthEntity ->
            if (newValue != keyCloakVersion && shouldClearAuthEntity) userSession.keyCloakEntity = null
            keyCloakVersion = newValue
        }
        /**
         * Declared after the callback lambdas so they are already assigned when passed in;
         * declared earlier, they would still be null at construction.
         */
        private val firebaseRemoteConfig = FirebaseRemoteConfigs(
            updateMVP3,
            updateBeacon,
            updateAR,
            updateKeyCloakVersion
        )

        /**
         * The call is delegated to the remote config instance; the cached keyCloakVersion changes
         * only when updateKeyCloakVersion runs.
         */
        suspend fun getKeyCloakVersionAsync(): String = firebaseRemoteConfig.getKeyCloakVersionAsync()
    }
}
