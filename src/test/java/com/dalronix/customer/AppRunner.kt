package com.dalronix.customer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import jp.beltenor.app.R
import org.json.JSONObject
import ppsdkserver.AppAuthServer
import ppsdkserver.S3Server
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the app in Robolectric as Android starts it (the launcher
 * activity from the manifest), with the server stand-ins running. Each screen it shows is saved as
 * a PNG under target/screens and its texts are printed; activities the app starts are followed.
 * With -Dnavigation=<name> it opens MainActivity on that ActivityNavigation instead.
 * Not part of the test suite (surefire excludes it); run it with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppRunner {

    private val outDir = File("target/screens").apply { mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        val stops = startStandIns()
        try {
            var intent: Intent? = System.getProperty("navigation")?.let {
                MainActivity.getNavigationIntent(RuntimeEnvironment.getApplication(), navigation(it))
            } ?: launcherIntent()
            var hops = 0
            while (intent != null && hops++ < 5) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
                    .asSubclass(Activity::class.java), intent).setup().get()
                settle()
                show(activity)
                intent = nextAppIntent()
            }
        } finally {
            stops.forEach { it() }
        }
    }

    /** The server stand-ins on the addresses the app's resources name; gives back how to stop each. */
    private fun startStandIns(): List<() -> Unit> {
        val app = RuntimeEnvironment.getApplication()
        val site = LoyaltySiteServer().start()
        val appServer = AppServer.startFor(app.getString(R.string.app_server_base_url))
        // The PPSDK servers as PpsdkStandIns.kt runs them (res/values/ppsdk.xml: app auth :8610, S3 :8611).
        val s3 = S3Server(PPSDK_KEY_ID, PPSDK_SECRET, 8611).apply { load(app.packageName, File("stubs/server/ppsdk/data")) }
        val credential = JSONObject().put("access_key_id", PPSDK_KEY_ID).put("secret_access_key", PPSDK_SECRET).put("session_token", "")
        val auth = AppAuthServer(app.getString(R.string.ppsdk_app_auth_key), credential, File("stubs/server/ppsdk/data/app_auth.json"), 8610)
        return listOf(site::close, appServer::stop, s3::stop, auth::stop)
    }

    /** The next activity the app started within itself; others (permissions, outside links) are printed. */
    private fun nextAppIntent(): Intent? {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.packageName == app.packageName) return next
            println("== outside the app: $next")
        }
    }

    /** -Dnavigation=StoreSelection|StoreMap|MyAppliances|Scan|OutOfService|Maintenance|SystemDown */
    private fun navigation(name: String): ActivityNavigation = when (name) {
        "StoreSelection" -> ActivityNavigation.StoreSelection()
        "StoreMap" -> ActivityNavigation.StoreMap()
        "MyAppliances" -> ActivityNavigation.MyAppliances()
        "Scan" -> ActivityNavigation.Scan
        "OutOfService" -> ActivityNavigation.OutOfService
        else -> ActivityNavigation.Error(ErrorNavParams(ErrorNavType.valueOf(name)))
    }

    private fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return main.setClassName(app, info.name)
    }

    /** Lets the stand-ins answer and the main looper run what they post. */
    private fun settle() {
        repeat(10) {
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val name = "%02d-%s.png".format(++shot, activity.javaClass.simpleName)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(outDir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.name} (target/screens/$name)")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is WebView -> println("  [web] ${view.url}")
            is TextView -> (view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.let { "($it)" })
                ?.let { println("  $it") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private companion object {
        const val PPSDK_KEY_ID = "standin-access-key"
        const val PPSDK_SECRET = "standin-secret-key"
    }
}
