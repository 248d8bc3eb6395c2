package com.dalronix.customer.presentation

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.di.DependencyProvider
import com.dalronix.customer.loyalty.logInFromLauncher
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import jp.beltenor.app.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.loyalty.LoyaltySiteServer
import stubs.server.app.AppServer
import java.io.Closeable

/**
 * Test helper for the in-store screens: the app server and loyalty site stand-ins, the member
 * signed in as users do (the loyalty login from the launcher), and MainActivity started as other
 * screens start it. Waits let the app's calls
 * to the stand-in finish on their own threads.
 */
class InStoreTestApp : Closeable {
    val context: Context = RuntimeEnvironment.getApplication()
    val server: AppServer = AppServer.startFor(context.getString(R.string.app_server_base_url))
    private val site = LoyaltySiteServer().start()
    val useCases = DependencyProvider.provideUseCaseProvider()

    init {
        logInFromLauncher(server, USER, PASSWORD)
    }

    fun start(navigation: ActivityNavigation): MainActivity =
        start(MainActivity.getNavigationIntent(context, navigation))

    fun start(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }

    /**
     * Runs the main looper until [done] holds (the app's requests run on other threads); without
     * [done], for a short while.
     */
    fun settle(done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (done == null) 300 else 5_000
        do {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        } while (done?.invoke() != true && System.currentTimeMillis() < end)
    }

    override fun close() {
        site.close()
        server.stop()
    }

    companion object {
        const val USER = "customer01"
        const val PASSWORD = "password01"
    }
}

fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

fun MainActivity.dialog(): Fragment? = supportFragmentManager.findFragmentById(R.id.dialogContainer)

/** The row a list shows at [position], scrolled to and laid out at a fixed size. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.rowTexts(): List<String> =
    (0 until adapter!!.itemCount).map { row(it).texts().joinToString(" ") }

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
