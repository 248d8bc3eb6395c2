/*
 * Runs BeltenorBrowser under Robolectric against a local loyalty site and app server, with
 * PostKeepingShadowWebView shadowing the WebView. SiteBrowser wraps that WebView, and its posts,
 * loads and follow results are what the tests read. Each test either uses launch(), which waits
 * for the first load or post, or logIn(), which waits until the PPSDK holds the member's point
 * card. The tests then drive menu items, links, new intents and activity results, and check the
 * loaded URL, started intents, dialogs and preferences. setUp clears cookies, and tearDown closes
 * the servers and runs every action that tests add to stops.
 */
package com.dalronix.customer.loyalty

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.entities.NotificationType
import com.dalronix.customer.loyalty.URLNameManager.URLKey
import com.dalronix.customer.loyalty.util.PrefKey
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.order.OrderStatusFragment
import com.sun.net.httpserver.HttpServer
import jp.beltenor.app.R
import jp.co.evvetro.ppsdk.core.PPSDKManager
import jp.co.evvetro.ppsdk.core.l2.PP3CSDKController
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ppsdkserver.AppAuthServer
import ppsdkserver.S3Server
import server.links.LinkServer
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostKeepingShadowWebView::class])
class BeltenorBrowserTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(PrefKey.pref_name.getName(), Context.MODE_PRIVATE)
    private val urls = URLNameManager.getInstance(app)
    private val appServerUrl = app.getString(R.string.app_server_base_url)
    private val site = LoyaltySiteServer().start()
    /**
     * Nullable because the maintenance test stops this server and replaces it with one on the same
     * port that answers 503.
     */
    private var appServer: AppServer? = AppServer.startFor(appServerUrl)
    /**
     * Clean-up actions added by tests for the extra servers and system properties they start or
     * set; tearDown runs them all.
     */
    private val stops = ArrayList<() -> Unit>()
    private lateinit var controller: ActivityController<BeltenorBrowser>
    private lateinit var web: WebView
    private lateinit var browser: SiteBrowser

    @Before
    fun setUp() {
        // Clears cookies so no test starts with a site session left behind by an earlier one.
        CookieManager.getInstance().removeAllCookies(null)
    }

    @After
    fun tearDown() {
        site.close()
        appServer?.stop()
        stops.forEach { it() }
    }

    private fun url(key: URLKey) = urls.getURLString(key)

    /**
     * A getter, so each read returns the WebView's latest load at that moment.
     */
    private val lastLoaded get() = shadowOf(web).lastLoadedUrl

    /** Starts the browser as Android does (the launcher intent unless told) and waits for its first page. */
    private fun launch(intent: Intent = launcherIntent()): BeltenorBrowser {
        controller = Robolectric.buildActivity(BeltenorBrowser::class.java, intent).setup()
        web = controller.get().requireViewById(R.id.beltenor_browser)
        browser = SiteBrowser(web)
        // Auto-login posts instead of loading, so either a load or a post counts as the first
        // page.
        waitFor { lastLoaded != null || browser.posts.isNotEmpty() }
        shadowOf(app).clearNextStartedActivities() // the permission requests
        return controller.get()
    }

    /** The stand-ins' member, kept by the app and logged in from [intent] (the launcher unless told). */
    private fun logIn(intent: Intent = launcherIntent()): BeltenorBrowser {
        controller = logInFromLauncher(appServer!!, intent = intent)
        web = controller.get().requireViewById(R.id.beltenor_browser)
        browser = SiteBrowser(web)
        // Waits until the PPSDK's push member id is the site's point card for MEMBER_ID, the last
        // sign that login has finished.
        waitFor { PPSDKManager.sharedManager(app).pushMemberId == site.pointCard(MEMBER_ID) }
        return controller.get()
    }

    private fun FragmentActivity.hasDialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) != null

    /**
     * Reads started intents until one is for MainActivity, for up to as long as waitFor allows.
     * Intents for other activities are consumed and dropped along the way, and the ?: keeps the
     * first match once it is found.
     */
    private fun startedMainActivity(): Intent {
        var started: Intent? = null
        waitFor {
            started = started ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
            started != null
        }
        return started!!
    }

    @Test
    fun launchShowsTheTopPageAndTheMenuOpensEachPage() {
        val activity = launch()
        // With no login id kept, the first page is the plain top URL.
        assertEquals(url(URLKey.url), lastLoaded)
        browser.load(lastLoaded!!)

        // Each menu item loads its own page. The top item loads the plain top URL while no id is
        // kept.
        for ((item, key) in listOf(R.id.myshop to URLKey.myshop_url, R.id.help to URLKey.help_url, R.id.top_menu to URLKey.url)) {
            shadowOf(activity).clickMenuItem(item)
            assertEquals(url(key), lastLoaded)
        }
        browser.load(url(URLKey.help_url))
        // Top is the member's page once an id is kept.
        prefs.edit().putString(PrefKey.login_id.getName(), MAIL).apply()
        shadowOf(activity).clickMenuItem(R.id.top_menu)
        assertEquals(url(URLKey.mypage_url), lastLoaded)

        // Back and forward are passed to the WebView, once each.
        shadowOf(activity).clickMenuItem(R.id.history_back)
        assertEquals(1, shadowOf(web).goBackInvocations)
        shadowOf(activity).clickMenuItem(R.id.history_forward)
        assertEquals(1, shadowOf(web).goForwardInvocations)
        shadowOf(activity).clickMenuItem(R.id.setting)
        assertEquals(BeltenorSettings::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun autoLoginPostsTheKeptIdAndPasswordAndTheLoginPageAsksForThemWhateverTheirCharacters() {
        site.register(MAIL, PASSWORD)
        keepLogin(app, MAIL, PASSWORD)
        val activity = launch()
        // Auto-login makes exactly one request, a POST to the login URL.
        val (postUrl, body) = browser.posts.single()
        assertEquals(url(URLKey.login_post_url), postUrl)
        // Both values are form-encoded, so characters such as & in the password cannot split the
        // body. For example, "a&b" becomes "a%26b".
        assertEquals("j_username=${URLEncoder.encode(MAIL, "UTF-8")}&j_password=${URLEncoder.encode(PASSWORD, "UTF-8")}&osType=1", String(body))
        // The site accepts the posted id and password and answers with the member page.
        assertEquals(url(URLKey.mypage_url), browser.load(postUrl, body))
        assertTrue(prefs.getBoolean(PrefKey.auto_login.getName(), false))

        // With nothing kept, the site's login page opens the account screen, and what it gives back is posted.
        prefs.edit().clear().apply()
        CookieManager.getInstance().removeAllCookies(null)
        // follow returns false here and, as with the outside host in the next test, another
        // activity is started rather than the page loading in the WebView.
        assertFalse(browser.follow(url(URLKey.login_url)))
        val accountIntent = shadowOf(activity).nextStartedActivity
        val account = Robolectric.buildActivity(AccountActivity::class.java, accountIntent).setup().get()
        account.requireViewById<EditText>(R.id.account_mailaddress).setText(MAIL)
        account.requireViewById<EditText>(R.id.account_password).setText(PASSWORD)
        account.requireViewById<android.view.View>(R.id.account_submit).performClick()
        // Hands the account screen's result code and data back to the browser, which then posts
        // them.
        shadowOf(activity).receiveResult(accountIntent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        val (accountPostUrl, accountBody) = browser.posts.last()
        assertEquals(url(URLKey.login_post_url), accountPostUrl)
        assertEquals(url(URLKey.mypage_url), browser.load(accountPostUrl, accountBody))

        // The registration-complete page hands its id and password to auto-login.
        prefs.edit().clear().apply()
        // The mail is sent encoded as %40. The next assertion shows the browser storing it
        // decoded.
        browser.load(urls.mainDomain + "/website/front/regist", "mail=new%40example.jp&password=${URLEncoder.encode(PASSWORD, "UTF-8")}".toByteArray())
        assertEquals("new@example.jp", prefs.getString(PrefKey.login_id.getName(), null))
        assertEquals(PASSWORD, prefs.getString(PrefKey.password.getName(), null))
        assertTrue(prefs.getBoolean(PrefKey.auto_login.getName(), false))
    }

    @Test
    fun outsideHostsOpenOutsideTheWebView() {
        val activity = launch()
        // A host outside the site's domain is not loaded in the WebView but opened through an
        // ACTION_VIEW intent for the same URL.
        assertFalse(browser.follow(OUTSIDE))
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(OUTSIDE, outside.dataString)

        // A page on the site loads in place and starts no activity.
        assertTrue(browser.follow(url(URLKey.help_url)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun loginFromTheLauncherWithOnlyTheKeptIdAndPasswordSignsTheAppIn() {
        val activity = logIn()
        // The point card went to the PPSDK (logIn waited for it); the session id is the site's
        // cookie, the user name the login id, and the app server has the device for that member
        // (logIn waited for it); new purchases show the purchased-history dialog.
        assertEquals(PPSDKManager.sharedManager(app).pushMemberId, PPSDKManager.sharedManager(app).logLinkId)
        val session = appSession()
        // The session id is the value after JSESSIONID= in the site's cookie for the member page.
        assertEquals(CookieManager.getInstance().getCookie(url(URLKey.mypage_url)).substringAfter("JSESSIONID="), session.getSessionId())
        assertEquals(MEMBER_ID, session.getUserName())
        waitFor { activity.hasDialog("PURCHASED_HISTORY_DIALOG_TAG") }

        // The member card page raises the brightness; leaving it gives it back.
        browser.follow(urls.mainDomain + "/website/front/member/card")
        // A brightness of 1f is full brightness for this window.
        assertEquals(1f, activity.window.attributes.screenBrightness)
        browser.follow(url(URLKey.mypage_url))
        assertTrue(activity.window.attributes.screenBrightness < 1f)
    }

    @Test
    fun logoutSignsOut() {
        logIn()

        // AuthUseCase.doLogout runs: the device leaves the app server.
        browser.follow(url(URLKey.logout_url))
        // Logout runs in the background, so the test waits until the app server has no device
        // left.
        waitFor { appServer!!.devices.isEmpty() }
        assertFalse(prefs.getBoolean(PrefKey.auto_login.getName(), false))
        // Logout turns auto-login off but keeps the login id.
        assertEquals(MEMBER_ID, prefs.getString(PrefKey.login_id.getName(), null))
    }

    @Test
    fun inStoreRedirectOpensTheWelcomeDialogAndMaintenanceTheErrorScreen() {
        val activity = logIn()
        val redirect = urls.mainDomain + "/website/front/member/redirectGlapp"
        assertFalse(browser.follow(redirect))
        waitFor { activity.hasDialog("WELCOME_DIALOG_TAG") }

        // The app server answers 503 (maintenance, N015): MainActivity opens on the maintenance error.
        appServer!!.stop()
        appServer = null
        // Binds to the port from app_server_base_url, so the app reaches this server at an
        // unchanged address.
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", Uri.parse(appServerUrl).port), 0)
        down.createContext("/") { exchange ->
            val body = """{"error":{"code":"MAINTENANCE","message":"maintenance"}}""".toByteArray()
            exchange.sendResponseHeaders(503, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        down.start()
        stops.add { down.stop(0) }
        // Drops earlier starts so that startedMainActivity finds the intent this follow produces.
        shadowOf(app).clearNextStartedActivities()
        assertFalse(browser.follow(redirect))
        assertEquals(ActivityNavigation.Error(ErrorNavParams(ErrorNavType.Maintenance)),
            startedMainActivity().getParcelableExtra("key_activity_navigation", ActivityNavigation::class.java))
    }

    @Test
    fun notificationIntentsWaitForLoginThenOpenTheWelcomeDialogOrMainActivity() {
        val welcome = NotificationEntity.GeneralNotificationEntity("ようこそ", "", NotificationType.Welcome, NotificationIssueType.Native)
        // The notification arrives as an extra on the launcher intent and is acted on only after
        // login, by opening the welcome dialog.
        val activity = logIn(launcherIntent().putExtra(NOTIFICATION, welcome))
        waitFor { activity.hasDialog("WELCOME_DIALOG_TAG") }

        // A notification the app posts opens its screen when tapped: its content intent reaches the browser.
        val order = NotificationEntity.GeneralNotificationEntity("ご注文", "準備ができました", NotificationType.OrderStatus, NotificationIssueType.Native)
        runBlocking { NotificationSource(app).sendNotification(order) }
        // Takes the content intent of the single notification just posted, i.e. what a tap would
        // send.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent
        assertEquals(BeltenorBrowser::class.java.name, tap.component!!.className)
        // Delivers the tap to the running browser, which forwards the notification to
        // MainActivity.
        controller.newIntent(tap)
        assertEquals(order, startedMainActivity().getParcelableExtra(NOTIFICATION, NotificationEntity::class.java))

        // Tapped once the app is closed, with the site session alive: the app starts, logs in and opens order status.
        controller.pause().stop().destroy()
        logIn(tap)
        val main = Robolectric.buildActivity(MainActivity::class.java, startedMainActivity()).setup().get()
        // MainActivity built from the forwarded intent ends up showing OrderStatusFragment.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is OrderStatusFragment }
    }

    @Test
    fun dynamicLinksOpenTheBrowserOnTheirDeepLinkWithTheLinksQueryAndAnUnknownOneLoadsNothing() {
        val service = LinkServer().start()
        stops.add(service::close)
        // Links are built on the configured deep-link host so the manifest's filters route them to
        // the browser.
        val link = "https://${urls.getString(URLKey.deeplink_host)}/card"
        val card = urls.mainDomain + "/website/front/member/card"
        service.links[link] = card
        // The query goes on as the link carries it, still encoded.
        launch(linkIntent("$link?ref=a%26b%2Bc&frag=x%23y"))
        assertEquals("$card?ref=a%26b%2Bc&frag=x%23y", lastLoaded)

        // Links are answered in turn: once the last one loads, the unknown one sent before it was answered, loading nothing.
        controller.newIntent(linkIntent("${link}s?from=mail"))
        controller.newIntent(linkIntent(link))
        // Waits for two loads, the first link's and the last one's. The unknown link between them
        // added none.
        waitFor { browser.loads.size == 2 }
        assertEquals(listOf("$card?ref=a%26b%2Bc&frag=x%23y", card), browser.loads)
    }

    @Test
    fun aPlainHttpLinkOpensOverHttpsWithTheRestOfItsAddressAsItIs() {
        launch()
        // An http address with another http URL in its query.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/website/front?next=http://127.0.0.1/card")))
        // Only the leading scheme changes to https; the URL inside the query stays http.
        assertEquals("https://127.0.0.1/website/front?next=http://127.0.0.1/card", lastLoaded)
    }

    /** A link opened as Android opens it: in the activity the manifest's filters choose. */
    private fun linkIntent(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves which activity the manifest's filters choose for this intent. The !! fails the
        // test if none matches.
        return intent.setClassName(app, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun qrOrderAppLinkOpensTheProductInMainActivity() {
        logIn()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1/qr_order?token=STORE01&signature=4901234567894")))
        // The token and signature query parameters become the store and code of a QR product
        // detail for MainActivity.
        assertEquals(NotificationEntity.QRProductDetailEntity("STORE01", "4901234567894"),
            startedMainActivity().getParcelableExtra(NOTIFICATION, NotificationEntity::class.java))
    }

    @Test
    fun startRunsThePpsdkServiceAgainstItsStandIns() {
        val data = File("stubs/server/ppsdk/data")
        val s3 = S3Server(PPSDK_KEY_ID, PPSDK_SECRET).apply { load(app.packageName, data) }
        val credential = JSONObject().put("access_key_id", PPSDK_KEY_ID).put("secret_access_key", PPSDK_SECRET).put("session_token", "")
        val auth = AppAuthServer(app.getString(R.string.ppsdk_app_auth_key), credential, File(data, "app_auth.json"))
        // These properties point the PPSDK at the local S3 and app-auth servers. The stop action
        // clears them again along with stopping both servers.
        System.setProperty("ppsdk.s3_endpoint", s3.endpoint)
        System.setProperty("ppsdk.app_auth_url", auth.url)
        stops.add { s3.stop(); auth.stop(); System.clearProperty("ppsdk.s3_endpoint"); System.clearProperty("ppsdk.app_auth_url") }

        launch()
        // The remote config (from the S3 stand-in, after app auth) sets the app-auth interval to 3600 s.
        val remoteConfig = PP3CSDKController.get(app).mSdkContext.remoteConfigAccessor
        // 10800 is only the default passed in for when the value is absent; the test waits until
        // the loaded config yields 3600.
        waitFor { remoteConfig.getValue("app_auth_api_update_interval", Int::class.javaPrimitiveType, 10800) == 3600 }
        val manager = PPSDKManager.sharedManager(app)
        // Once started, the PPSDK has its notice, geo and beacon services enabled.
        assertTrue(manager.noticeServiceFlag && manager.geoServiceFlag && manager.beaconServiceFlag)
    }

    private companion object {
        const val MAIL = "hanako+1@example.jp"
        /**
         * The password mixes &, +, % and #, which are special in form bodies and URLs, so tests
         * that use it check the encoding.
         */
        const val PASSWORD = "ha&na+ko%01#"
        const val OUTSIDE = "https://www.google.com/maps"
        const val NOTIFICATION = "key_notification_data"
        const val PPSDK_KEY_ID = "standin-access-key"
        const val PPSDK_SECRET = "standin-secret-key"
    }
}
