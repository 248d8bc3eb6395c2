/*
 * Implements AuthSource against a token server that speaks two protocol variants, chosen on each
 * call from the version string SessionSource reports: "V2" uses the AuthUrlBuilder endpoints and
 * Auth request models, and any other value uses the KeyCloakUrlBuilder ones. Sign-in hashes the
 * password, posts it form-encoded, and on success stores a KeyCloakEntity in SessionSource, which
 * later calls read tokens back from. getAccessToken reuses the stored access token, refreshes it
 * with the stored refresh token, or signs in again with the credentials held in CacheSource. Every
 * network call catches its own exception and passes the result and the exception to ErrorMapper
 * before mapping to AppResult. getTokens pairs the token with the session id and reports empty
 * values to analytics.
 */
package com.dalronix.customer.data.sources.auth

import android.content.Context
import com.dalronix.customer.common.utils.AuthUrlBuilder
import com.dalronix.customer.common.utils.DateUtils
import com.dalronix.customer.common.utils.HashUtils
import com.dalronix.customer.common.utils.KeyCloakUrlBuilder
import com.dalronix.customer.data.ErrorMapper
import com.dalronix.customer.data.sources.api.ContentType
import com.dalronix.customer.data.sources.api.DefaultHeaderBuilder
import com.dalronix.customer.data.sources.api.DalronixAppService
import com.dalronix.customer.data.sources.api.model.request.AuthRefreshTokenRequest
import com.dalronix.customer.data.sources.api.model.request.AuthRequest
import com.dalronix.customer.data.sources.api.model.request.KeyCloakRequest
import com.dalronix.customer.data.sources.api.model.request.RefreshTokenRequest
import com.dalronix.customer.data.sources.api.model.response.KeyCloakResponse
import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.domain.AppError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.RetrofitResult
import com.dalronix.customer.domain.entities.KeyCloakEntity
import com.dalronix.flow.module.analytics.AnalyticsEventDispatcher
import com.dalronix.flow.module.analytics.AppAnalytics
import timber.log.Timber

/**
 * Keeps no token state of its own: every token read and write goes through sessionSource, and
 * cacheSource supplies only the stored username and password for re-sign-in.
 */
class KeyCloakSource(
    private val sessionSource: SessionSource,
    private val apiService: DalronixAppService,
    private val cacheSource: CacheSource,
    private val context: Context,
) : AuthSource {

    companion object {
        /**
         * Both constants are passed as expiryTimeMin to DateUtils.isTimeExpired in getAccessToken.
         * The token lifetimes themselves come from the server response in keyCloakEntityMapper.
         */
        private const val AccessTokenExpiryMin = 2L
        private const val RefreshTokenExpiryMin = 2L
    }

    /**
     * Selects the analytics event that logAnalytics sends: Token when no access token could be
     * obtained, Session when the session id is empty.
     */
    enum class EmptyLogType {
        Token, Session
    }

    /**
     * Read from AppAnalytics on first use, not at construction; when it is null, every analytics
     * call below does nothing.
     */
    private val analytics: AnalyticsEventDispatcher? by lazy {
        AppAnalytics.analyticsEventDispatcher
    }

    /**
     * type is the exact string compared with sessionSource.getKeyCloakVersionAsync(), and only V2
     * is matched explicitly.
     */
    enum class KeyCloakVersion(val type: String) {
        V1("V1"), V2("V2")
    }

    override suspend fun signIn(
        username: String,
        password: String,
    ): AppResult<Unit> {
        // Any version string other than "V2" selects the old flow.
        return when (sessionSource.getKeyCloakVersionAsync()) {
            KeyCloakVersion.V2.type -> handleNewSignIn(username, password)
            else -> handleOldSignIn(username, password)
        }
    }

    override suspend fun logout(): AppResult<Unit> {
        // With no stored refresh token there is nothing to send, so logout reports success without
        // a network call.
        val refreshToken = sessionSource.getAuthEntity()?.refreshToken ?: return AppResult.Success(Unit)
        return when (sessionSource.getKeyCloakVersionAsync()) {
            KeyCloakVersion.V2.type -> handleNewLogout(refreshToken = refreshToken)
            else -> handleOldLogout(refreshToken = refreshToken)
        }
    }

    override suspend fun getAccessToken(): AppResult<String> {
        val entity = sessionSource.getAuthEntity()
        // Reuse a valid token, refresh it silently when possible, otherwise sign in again
        val token = when {
            // No stored entity means a full sign-in with the cached credentials.
            entity == null -> fetchAccessToken()

            // The stored access token is returned as is only while this check says it has not
            // expired.
            !DateUtils.isTimeExpired(
                expiryTime = entity.accessTokenExpiry,
                expiryTimeMin = AccessTokenExpiryMin,
            ) -> entity.accessToken

            // The refresh token is checked before refreshing, so an expired one goes straight to a
            // full sign-in instead of a refresh request.
            DateUtils.isTimeExpired(
                expiryTime = entity.refreshTokenExpiry,
                expiryTimeMin = RefreshTokenExpiryMin,
            ) -> fetchAccessToken()

            else -> when (val r = silentRefresh()) {
                is AppResult.Success -> r.data.accessToken ?: fetchAccessToken()
                else -> fetchAccessToken()
            }
        }

        // fetchAccessToken returns "" on any failure, and a stored entity can hold "" because
        // keyCloakEntityMapper uses orEmpty. An empty string is therefore the single failure
        // signal here.
        return if (token.isEmpty()) {
            AppResult.Failure(AppError("401_KEYCLOAK"))
        } else {
            AppResult.Success(token)
        }
    }

    /**
     * The session id is checked first, so an empty one fails with "401_SESSION" without any token
     * lookup or sign-in attempt.
     */
    override suspend fun getTokens(): AppResult<Pair<String, String>> {
        val sessionId = sessionSource.getSessionId()
        if (sessionId.isEmpty()) {
            logAnalytics(logType = EmptyLogType.Session)
            return AppResult.Failure(AppError("401_SESSION"))
        }
        // Any failure from getAccessToken is reported as "401_KEYCLOAK", and the token event goes
        // to analytics.
        return when (val tokenResult = getAccessToken()) {
            is AppResult.Success -> {
                AppResult.Success(tokenResult.data to sessionId)
            }

            is AppResult.Failure -> {
                logAnalytics(logType = EmptyLogType.Token)
                AppResult.Failure(AppError("401_KEYCLOAK"))
            }
        }
    }

    /**
     * Reads stored values only, with no expiry check, refresh or sign-in, so the token may be
     * stale. An empty session id becomes null.
     */
    override suspend fun getAppLogsTokens(): Pair<String?, String?> {
        val sessionId = sessionSource.getSessionId()
        val accessToken = sessionSource.getAuthEntity()?.accessToken
        return sessionId.takeIf { it.isNotEmpty() } to accessToken
    }

    /**
     * Walks the current stack and names the endpoint after the first frame whose class name
     * contains "api". For example, class com.example.api.OrderService with method load gives
     * ".OrderService_load". If no frame matches, the name stays empty. Exceptions are caught and
     * logged so that reporting never fails the caller.
     */
    private fun logAnalytics(logType: EmptyLogType) {
        try {
            // Name the first api-layer caller found on the stack
            var endpointName = ""
            for (stackFrame in Thread.currentThread().stackTrace) {
                if (stackFrame.className.contains("api")) {
                    endpointName = stackFrame.className.substringAfter("api") + "_" + stackFrame.methodName
                    break
                }
            }

            when (logType) {
                EmptyLogType.Token -> analytics?.sendEmptyToken(
                    userId = sessionSource.getUserName(),
                    endpointName = endpointName,
                )

                EmptyLogType.Session -> analytics?.sendEmptySession(
                    userId = sessionSource.getUserName(),
                    endpointName = endpointName,
                )
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    /**
     * Goes through signIn, which picks the protocol variant and stores the new entity, then reads
     * the token back from the session. Every failure collapses to "".
     */
    private suspend fun fetchAccessToken(): String {
        val username = cacheSource.getUserName()
        val password = cacheSource.getUserPassword()
        val signInResult = signIn(username = username, password = password)
        return if (signInResult is AppResult.Success) {
            sessionSource.getAuthEntity()?.accessToken ?: ""
        } else {
            ""
        }
    }

    /**
     * Posts the stored refresh token to the same sign-in URL that the current variant uses for
     * sign-in, with that variant's request model.
     */
    private suspend fun silentRefresh(): AppResult<KeyCloakResponse> {
        val refreshToken = sessionSource.getAuthEntity()?.refreshToken
            ?: return AppResult.Failure(AppError("N001"))

        val isV2 = sessionSource.getKeyCloakVersionAsync() == KeyCloakVersion.V2.type
        val requestBody = if (isV2) {
            AuthRefreshTokenRequest(refreshToken = refreshToken).map
        } else {
            RefreshTokenRequest(refreshToken = refreshToken).map
        }
        // When the call throws, r is null and exception is set; ErrorMapper receives both and
        // builds the failure from them.
        var exception: Exception? = null
        val r = try {
            apiService.getAccessToken(
                url = if (isV2) AuthUrlBuilder.getAuthSignInUrl() else KeyCloakUrlBuilder.getKeyCloakSignInUrl(),
                headers = DefaultHeaderBuilder.getContentHeader(contentType = ContentType.URL_ENCODED),
                requestBody = requestBody,
            )
        } catch (e: Exception) {
            exception = e
            null
        }

        return ErrorMapper.checkAndMapError(r, exception).mapSilentRefresh()
    }

    /**
     * Works like mapSignIn, but a missing token yields "N003002" and the response itself is
     * returned to getAccessToken.
     */
    private fun RetrofitResult<KeyCloakResponse>.mapSilentRefresh(): AppResult<KeyCloakResponse> = when (this) {
        is RetrofitResult.Failure -> AppResult.Failure(error)
        is RetrofitResult.Success -> {
            val token = data
            if (token == null || token.accessToken == null) {
                AppResult.Failure(AppError("N003002"))
            } else {
                // Replacing the stored entity gives later getAccessToken calls the new tokens and
                // expiry times.
                sessionSource.updateAuthEntity(keyCloakEntityMapper(token))
                AppResult.Success(token)
            }
        }
    }

    private suspend fun handleOldSignIn(
        username: String,
        password: String,
    ): AppResult<Unit> {
        // The request carries only the hash that HashUtils computes with the SHA1 type, not the
        // password itself.
        val requestModel = KeyCloakRequest(
            username = username,
            passwordHash = HashUtils.getHash(password, HashUtils.ShaAlgorithmType.SHA1.type),
        )
        var exception: Exception? = null
        val r = try {
            apiService.getAccessToken(
                url = KeyCloakUrlBuilder.getKeyCloakSignInUrl(),
                headers = DefaultHeaderBuilder.getContentHeader(contentType = ContentType.URL_ENCODED),
                requestBody = requestModel.map,
            )
        } catch (e: Exception) {
            exception = e
            null
        }

        // mapSignIn stores the entity on success, which fetchAccessToken relies on when it reads
        // the token back.
        return ErrorMapper.checkAndMapError(r, exception).mapSignIn()
    }

    private fun RetrofitResult<KeyCloakResponse>.mapSignIn(): AppResult<Unit> = when (this) {
        is RetrofitResult.Failure -> AppResult.Failure(error)
        is RetrofitResult.Success -> {
            val token = data
            if (token == null || token.accessToken == null) {
                AppResult.Failure(AppError("401_KEYCLOAK"))
            } else {
                sessionSource.updateAuthEntity(keyCloakEntityMapper(token))
                AppResult.Success(Unit)
            }
        }
    }

    private suspend fun handleOldLogout(refreshToken: String): AppResult<Unit> {
        val requestModel = RefreshTokenRequest(refreshToken = refreshToken)
        var exception: Exception? = null
        val r = try {
            apiService.logout(
                url = KeyCloakUrlBuilder.getKeyCloakLogoutUrl(),
                headers = DefaultHeaderBuilder.getContentHeader(contentType = ContentType.URL_ENCODED),
                requestBody = requestModel.map,
            )
        } catch (e: Exception) {
            exception = e
            null
        }

        return ErrorMapper.checkAndMapError(r, exception).mapLogout()
    }

    /**
     * The response body is ignored: any success result counts as a completed logout.
     */
    private fun RetrofitResult<*>.mapLogout(): AppResult<Unit> = when (this) {
        is RetrofitResult.Failure -> AppResult.Failure(error)
        is RetrofitResult.Success -> AppResult.Success(Unit)
    }

    /**
     * Has the same shape as handleOldSignIn, differing only in the AuthRequest model and the
     * AuthUrlBuilder URL.
     */
    private suspend fun handleNewSignIn(
        username: String,
        password: String,
    ): AppResult<Unit> {
        val requestModel = AuthRequest(
            username = username,
            passwordHash = HashUtils.getHash(password, HashUtils.ShaAlgorithmType.SHA1.type),
        )
        var exception: Exception? = null
        val r = try {
            apiService.getAccessToken(
                url = AuthUrlBuilder.getAuthSignInUrl(),
                headers = DefaultHeaderBuilder.getContentHeader(contentType = ContentType.URL_ENCODED),
                requestBody = requestModel.map,
            )
        } catch (e: Exception) {
            exception = e
            null
        }

        return ErrorMapper.checkAndMapError(r, exception).mapSignIn()
    }

    /**
     * The V2 counterpart of handleOldLogout, using AuthRefreshTokenRequest and the AuthUrlBuilder
     * logout URL.
     */
    private suspend fun handleNewLogout(refreshToken: String): AppResult<Unit> {
        val requestModel = AuthRefreshTokenRequest(refreshToken = refreshToken)
        var exception: Exception? = null
        val r = try {
            apiService.logout(
                url = AuthUrlBuilder.getAuthLogoutUrl(),
                headers = DefaultHeaderBuilder.getContentHeader(contentType = ContentType.URL_ENCODED),
                requestBody = requestModel.map,
            )
        } catch (e: Exception) {
            exception = e
            null
        }

        return ErrorMapper.checkAndMapError(r, exception).mapLogout()
    }

    /**
     * The response expiries are taken as minutes from now and turned into UTC timestamps by
     * DateUtils. For example, accessTokenExpiry 5 gives a time five minutes after mapping. A
     * missing expiry becomes 0 minutes, and a missing token becomes "".
     */
    private fun keyCloakEntityMapper(source: KeyCloakResponse): KeyCloakEntity = KeyCloakEntity(
        accessToken = source.accessToken.orEmpty(),
        accessTokenExpiry = DateUtils.getFutureUTCDateYYYYMMddTHHmmss(
            minutes = source.accessTokenExpiry?.toLong() ?: 0L,
        ),
        refreshToken = source.refreshToken.orEmpty(),
        refreshTokenExpiry = DateUtils.getFutureUTCDateYYYYMMddTHHmmss(
            minutes = source.refreshTokenExpiry?.toLong() ?: 0L,
        ),
    )
}
