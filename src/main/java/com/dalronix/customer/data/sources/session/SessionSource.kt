/*
 * Declares the session store that the data layer reads and writes. It holds the signed-in user,
 * the auth entity, session id, name and role, and the active store paired with a flag saying
 * whether a beacon set it. That pair can also be observed as a flow. It further exposes feature
 * flags, the KeyCloak version, values from the app configuration, and a reset of user state.
 */
package com.dalronix.customer.data.sources.session

import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.AppConfiguration
import com.dalronix.customer.domain.entities.BeaconConfig
import com.dalronix.customer.domain.entities.KeyCloakEntity
import com.dalronix.customer.domain.entities.UserEntity
import com.dalronix.customer.domain.enums.UserRole
import kotlinx.coroutines.flow.Flow

interface SessionSource {

    fun updateUser(user: UserEntity)
    /**
     * The user comes back wrapped in AppResult, so callers handle an absent user as a result case
     * rather than checking for null.
     */
    fun getUser(): AppResult<UserEntity>
    fun emitActiveStorePair(): Flow<Pair<ActiveStoreEntity, Boolean>>
    /**
     * fromBeacon defaults to false, so a call that leaves it out records a store chosen without a
     * beacon.
     */
    fun updateActiveStorePair(
        activeStore: ActiveStoreEntity,
        fromBeacon: Boolean = false
    )

    fun getActiveStore(): ActiveStoreEntity
    /**
     * The second element of the pair is the fromBeacon flag given to the last
     * updateActiveStorePair call.
     */
    fun getActiveStorePair(): Pair<ActiveStoreEntity, Boolean>
    fun updateAuthEntity(keyCloakEntity: KeyCloakEntity)
    fun getAuthEntity(): KeyCloakEntity?
    fun saveSessionId(sessionId: String)
    fun getSessionId(): String
    fun getUserName(): String
    fun saveUserName(userName: String)
    fun getUserRole(): UserRole
    fun saveUserRole(userRole: UserRole)
    fun updateBeaconMapId(mapId: String)
    fun getBeaconMapId(): String
    fun isMVP3Feature(): Boolean
    fun isBeaconFeature(): Boolean
    fun isARFeature(): Boolean
    fun getKeyCloakVersion(): String
    /**
     * This is a suspending counterpart of getKeyCloakVersion, so it can only be called from a
     * coroutine.
     */
    suspend fun getKeyCloakVersionAsync(): String
    fun updateAppConfiguration(appConfiguration: AppConfiguration)
    fun getOrderOffsetTime(): Int
    fun getOrderReadyTitle(): String
    fun getOrderReadyMessage(): String
    fun getStoreStartTimeUTC(): String
    fun getStoreEndTimeUTC(): String
    fun getTestStore(): String
    fun getBeaconConfig(): BeaconConfig
    fun clearUserSession()
}
