package com.dalronix.customer.data

import android.app.Application
import com.dalronix.customer.common.di.providers.RetrofitProvider
import com.dalronix.customer.common.utils.ApiUrlBuilder
import com.dalronix.customer.data.sources.auth.KeyCloakSource
import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.internet.InternetSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.data.sources.session.SessionSourceImpl
import com.dalronix.customer.loyalty.keepLogin
import jp.beltenor.app.R
import org.robolectric.RuntimeEnvironment
import stubs.server.app.AppServer
import java.io.Closeable

/**
 * Test helper: the app server stand-in on the port app_server_base_url names, and the data
 * sources joined as RepositoryProvider joins them, with a member's loyalty login id and password kept.
 */
class DataTestGraph(val sessionSource: SessionSource = SessionSourceImpl()) : Closeable {
    val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Started in a property initializer, so the server is already listening before any source
     * below is created.
     */
    val server: AppServer = AppServer.startFor(context.getString(R.string.app_server_base_url))
    val internetSource = InternetSource(context)
    /**
     * keepLogin runs right after the cache source is built and stores USER and PASSWORD as the
     * kept login that sign-in uses.
     */
    val cacheSource = CacheSource(context).also { keepLogin(context, USER, PASSWORD) }
    val apiService = RetrofitProvider(context, internetSource).provideApiService()
    val authSource = KeyCloakSource(sessionSource, apiService, cacheSource, context)

    /**
     * init runs after every property initializer above, so the base URL and session id are set
     * once all sources exist and before any test calls them.
     */
    init {
        ApiUrlBuilder.baseUrl = context.getString(R.string.app_server_base_url)
        // The id goes into the sessionSource passed in, so a test that supplies its own session
        // source sees the same id.
        sessionSource.saveSessionId("session-1")
    }

    override fun close() = server.stop()

    companion object {
        const val USER = "customer01"
        const val PASSWORD = "password01"
    }
}
