/*
 * Starts MainActivity under Robolectric through each kind of launch intent and checks which
 * fragment ends up in fragmentContainer. It also checks that back or a back arrow finishes the
 * activity, that an in-app notification opens a dialog whose tap navigates, that the loyalty login
 * redirect starts a browser activity, and that an offline device gets a snackbar. Most tests go
 * through the private start helper, which sets the activity up and drains the main looper before
 * any assertion reads the container. The test that needs a chosen store uses InStoreTestApp's own
 * start and settle instead. currentScreen only ever looks at the fragment filling the container,
 * so every assertion is about the top screen.
 */
package com.dalronix.customer.presentation.main

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.entities.NotificationType
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.data.sources.notification.NotificationSource
import com.dalronix.customer.loyalty.URLNameManager
import com.dalronix.customer.loyalty.appSource
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.main.notification.InAppNotificationDialog
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.errorhandling.ErrorScreenFragment
import com.dalronix.customer.presentation.order.OrderStatusFragment
import com.dalronix.customer.presentation.storemap.StoreMapFragment
import com.dalronix.customer.presentation.storeselection.StoreSelectionFragment
import jp.beltenor.app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * MainActivity opened the ways other screens open it: on a screen, on a notification, and
 * while the device is offline; back from its first screen leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Robolectric's application context, used both to build the launch intents and to reach the
     * shadowed system services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun start(intent: Intent): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // setup() runs create, start and resume, but fragment transactions and other posted work
        // may still be queued; idling here runs them, so the container is filled before the caller
        // asserts on it.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Gives null when the container holds no fragment; callers test it with `is`, so a null result
     * fails their assertion instead of throwing.
     */
    private fun MainActivity.currentScreen() =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun storeSelectionNavigationShowsStoreSelection() {
        val activity = start(MainActivity.getNavigationIntent(context, ActivityNavigation.StoreSelection()))

        assertTrue(activity.currentScreen() is StoreSelectionFragment)
    }

    @Test
    fun errorNavigationShowsTheErrorScreenForItsType() {
        // SystemDown with the code "B42" is expected to show the shut-down layout, hide the
        // maintenance one and carry the code into the message.
        val activity = start(
            MainActivity.getNavigationIntent(
                context, ActivityNavigation.Error(ErrorNavParams(ErrorNavType.SystemDown, "B42"))
            )
        )

        val screen = activity.currentScreen()
        assertTrue(screen is ErrorScreenFragment)
        // assertTrue above already fails the test when screen is null, so the !! here only narrows
        // the type for the view lookups.
        val view = screen!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.shutDownLayout)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.maintenanceLayout)!!.visibility)
        // The code given in ErrorNavParams must appear somewhere inside the shut-down message, not
        // necessarily as the whole text.
        assertTrue(view.findViewById<TextView>(R.id.shutDownMsg)!!.text.contains("B42"))
    }

    @Test
    fun notificationIntentOpensItsScreen() {
        // Native issue type: the notification reaches the activity as a launch intent built by
        // getIntent rather than as a dialog over an open screen.
        val notification = NotificationEntity.OrderStatusNotificationEntity(
            notificationTitle = "Order",
            notificationMessage = "Your order is ready",
            issueType = NotificationIssueType.Native,
        )

        val activity = start(MainActivity.getIntent(context, notification))

        assertTrue(activity.currentScreen() is OrderStatusFragment)

        // One that routes to no screen (a positioning notice) leaves the start to the splash screen.
        val notice = NotificationEntity.GeneralNotificationEntity("家電売り場のセール開催中", "", NotificationType.Navicx, NotificationIssueType.Native)
        // Only the presence of some fragment is asserted, so this line holds whichever screen the
        // splash screen goes on to show.
        assertNotNull(start(MainActivity.getIntent(context, notice)).currentScreen())
    }

    @Test
    fun backFromTheFirstScreenLeavesMainActivity() = InStoreTestApp().use { app ->
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // One session use case serves all four starts below, so each updateActiveStore changes the
        // store that the next start sees.
        val session = app.useCases.provideSessionUseCase()
        // No store chosen: the map a help notification opens gives way to store selection, and back leaves.
        session.updateActiveStore(ActiveStoreEntity("", ""), StoreSourceType.ManualSource(""))
        val helped = app.start(MainActivity.getIntent(context, NotificationEntity.HelpStatusNotificationEntity("Help", "Staff is on the way", issueType = NotificationIssueType.Native)))
        assertTrue(helped.currentScreen() is StoreSelectionFragment)
        // Back is sent through the dispatcher, the same path a system back gesture takes.
        helped.onBackPressedDispatcher.onBackPressed()
        // isFinishing being true shows back left the activity rather than popping to another
        // screen.
        assertTrue(helped.isFinishing)

        session.updateActiveStore(ActiveStoreEntity("S001", "Shinjuku Store"), StoreSourceType.ManualSource("S001"))
        // A plain start: the splash screen opens the chosen store's map.
        val plain = app.start(Intent(context, MainActivity::class.java))
        assertTrue(plain.currentScreen() is StoreMapFragment)
        plain.onBackPressedDispatcher.onBackPressed()
        assertTrue(plain.isFinishing)

        val notification = NotificationEntity.OrderStatusNotificationEntity("Order", "Your order is ready", issueType = NotificationIssueType.Native)
        // Launched as a Native order status notification, so order status is the first and only
        // screen on the stack here.
        val notified = app.start(MainActivity.getIntent(context, notification))
        // Order status opens the map over itself: back returns to order status, then leaves.
        notified.getFragmentNavigator().navigateToStoreMap(MapNavParams(fromScreen = notified.getFragmentNavigator().getCurrentFragmentTag()))
        // Lets the map transaction run before back is pressed; otherwise back would act on order
        // status alone.
        app.settle()
        notified.onBackPressedDispatcher.onBackPressed()
        app.settle()
        assertTrue(notified.currentScreen() is OrderStatusFragment)
        // Checks that the first back only popped the map: the activity must still be alive with
        // order status on top.
        assertFalse(notified.isFinishing)
        notified.onBackPressedDispatcher.onBackPressed()
        assertTrue(notified.isFinishing)

        // The product detail a QR link opens: its back arrow leaves as back does.
        val scanned = app.start(MainActivity.getIntent(context, NotificationEntity.QRProductDetailEntity("S001", "4900000000011")))
        // requireViewById throws when the screen has no backArrow, so this also checks the arrow
        // exists.
        scanned.currentScreen()!!.requireView().requireViewById<View>(R.id.backArrow).performClick()
        assertTrue(scanned.isFinishing)
    }

    @Test
    fun inAppNotificationWhileOpenShowsTheInAppDialogWhoseTapOpensItsScreen() {
        // The store selection start gives an open screen for the in-app notification to appear
        // over.
        val activity = start(MainActivity.getNavigationIntent(context, ActivityNavigation.StoreSelection()))
        val notification = NotificationEntity.OrderStatusNotificationEntity(
            notificationTitle = "Order",
            notificationMessage = "Your order is ready",
            issueType = NotificationIssueType.InApp,
        )
        // The source is fetched by its name, "notificationSource"; runBlocking is needed because
        // sendNotification suspends.
        runBlocking { appSource<NotificationSource>("notificationSource").sendNotification(notification) }
        ShadowLooper.idleMainLooper()

        // single() fails when there is no dialog or more than one, so a doubled delivery would
        // also fail here.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InAppNotificationDialog>().single()
        assertEquals("Your order is ready", dialog.requireView().requireViewById<TextView>(R.id.toastMessage).text.toString())
        // The tap goes to the included message layout, not the dialog root.
        dialog.requireView().requireViewById<View>(R.id.includeInAppNotificationMessage).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.currentScreen() is OrderStatusFragment)
    }

    @Test
    fun loyaltyLoginRedirectOpensTheBrowserOnItsLoginPage() {
        val activity = start(MainActivity.getNavigationIntent(context, ActivityNavigation.StoreSelection()))

        activity.getFragmentNavigator().navigateToLoyaltyLogin()

        // nextStartedActivity takes the most recent intent the activity started, here the one
        // navigateToLoyaltyLogin sent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.dalronix.customer.loyalty.BeltenorBrowser", started.component?.className)
        // The intent data must be exactly the login_url string that URLNameManager gives for this
        // context.
        assertEquals(
            URLNameManager.getInstance(context).getURLString(URLNameManager.URLKey.login_url),
            started.dataString
        )
        // The redirect also finishes MainActivity, so coming back from the browser does not return
        // to store selection.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineDeviceShowsTheOfflineSnackbar() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info is how this shadow reports that no network is connected.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)

        val activity = start(MainActivity.getNavigationIntent(context, ActivityNavigation.StoreSelection()))

        // The snackbar text view is looked up by the material library's id on the decor view; the
        // safe calls turn a missing snackbar into null, and null fails the comparison.
        val snackbarText = activity.window.decorView
            .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(context.getString(R.string.device_offline_error_message), snackbarText?.text?.toString())
    }
}
