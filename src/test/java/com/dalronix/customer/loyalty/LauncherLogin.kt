package com.dalronix.customer.loyalty

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.common.di.providers.RepositoryProvider
import com.dalronix.customer.common.di.providers.UseCaseProvider
import com.dalronix.customer.data.sources.cache.CacheSource
import com.dalronix.customer.data.sources.session.SessionSource
import com.dalronix.customer.loyalty.util.PrefKey
import jp.beltenor.app.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.app.AppServer

/** The member the stand-ins know from the start (stubs/server/loyalty/Members.kt). */
const val MEMBER_ID = "customer01"
const val MEMBER_PASSWORD = "password01"

/**
 * Keeps a login id and password as the loyalty account screen does, auto-login on. The app's
 * CacheSource reads them from the preferences of the application it was built on, which in a
 * shared test process is the first test's: those get them too, as one app's would.
 */
fun keepLogin(context: Context, id: String, password: String) {
    val graphPreferences = CacheSource::class.java.getDeclaredField("preferences").apply { isAccessible = true }
        .get(appSource<CacheSource>("cacheSource")) as SharedPreferences
    listOf(context.getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE), graphPreferences).forEach {
        it.edit().putString(PrefKey.login_id.getName(), id).putString(PrefKey.password.getName(), password)
            .putBoolean(PrefKey.auto_login.getName(), true).apply()
    }
}

/** The intent Android starts the app with from the launcher. */
fun launcherIntent(): Intent {
    val app = RuntimeEnvironment.getApplication()
    val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    return main.setClassName(app, app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name)
}

/** Runs the main looper until [what] holds (the app's requests run on other threads), then asserts it. */
fun waitFor(what: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!what() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(what())
}

/** A source of the app's dependency graph, which outlives a test (tests share one process). */
fun <T> appSource(name: String): T {
    val repositories = UseCaseProvider::class.java.getDeclaredField("repositoryProvider")
        .apply { isAccessible = true }.get(DependencyProvider.provideUseCaseProvider())
    @Suppress("UNCHECKED_CAST")
    return RepositoryProvider::class.java.getDeclaredField(name).apply { isAccessible = true }.get(repositories) as T
}

fun appSession(): SessionSource = appSource("sessionSource")

/**
 * Signs the app in as its users do: the member's login id and password kept, the app started
 * afresh from the launcher (BeltenorBrowser), and its auto-login POST played on the loyalty site
 * stand-in (running on its port) until [appServer] has this device registered for the member.
 * Needs PostKeepingShadowWebView (robolectric.properties names it).
 */
fun logInFromLauncher(appServer: AppServer, id: String = MEMBER_ID, password: String = MEMBER_PASSWORD,
                      intent: Intent = launcherIntent()): ActivityController<BeltenorBrowser> {
    val app = RuntimeEnvironment.getApplication()
    keepLogin(app, id, password)
    appSession().clearUserSession() // a fresh start: no sign-in left from another test's server
    appServer.devices.values.remove(id) // registered anew below
    val controller = Robolectric.buildActivity(BeltenorBrowser::class.java, intent).setup()
    val browser = SiteBrowser(controller.get().requireViewById(R.id.beltenor_browser))
    waitFor { browser.posts.isNotEmpty() }
    val (postUrl, body) = browser.posts.last()
    browser.load(postUrl, body)
    waitFor { appServer.devices.containsValue(id) }
    shadowOf(app).clearNextStartedActivities() // the permission requests
    return controller
}
