package com.dalronix.customer.presentation.helpConsultant

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.entities.NotificationEntity
import com.dalronix.customer.domain.entities.NotificationIssueType
import com.dalronix.customer.domain.entities.NotificationType
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.dialog
import com.dalronix.customer.presentation.helpCategory.HelpCategorySpecialDialogFragment
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.outOfStoreHours.OutOfServiceSpecialDialogFragment
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import com.dalronix.customer.presentation.screen
import jp.beltenor.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * The map's help button and the welcome dialog's staff call outside and inside the configured store hours, then a help request made from the help-category
 * dialog (categories chosen), shown again by the help button while open, followed and cancelled in the consultant dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HelpDialogsTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    private val now = Instant.now()

    /** The time of day [hours] hours from now in [zone]. */
    private fun at(hours: Long, zone: String) =
        DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.of(zone)).format(now.plusSeconds(hours * 3600))

    /** The stand-in's store hours from [start] to [end] hours from now, read again by the app. */
    private fun storeHours(start: Long, end: Long) {
        app.server.appConfiguration += mapOf("storeStartTimeUTC" to at(start, "UTC"), "storeEndTimeUTC" to at(end, "UTC"))
        runBlocking { app.useCases.provideSessionUseCase().maintainAppConfiguration() }
    }

    private fun selectStore() = app.useCases.provideSessionUseCase().updateActiveStore(
        ActiveStoreEntity("S001", "Shinjuku Store"), StoreSourceType.ManualSource("S001"))

    @Test
    fun welcomeDialogsStaffCallAsksForHelpOnlyWithinTheStoreHours() {
        selectStore()
        val welcome = NotificationEntity.GeneralNotificationEntity("ようこそ", "", NotificationType.Welcome, NotificationIssueType.Native)
        // The welcome dialog's staff call opens MainActivity on what it asks for.
        fun staffCall(): MainActivity {
            val activity = app.start(MainActivity.getIntent(app.context, welcome))
            val dialog = activity.supportFragmentManager.findFragmentByTag("WELCOME_DIALOG_TAG")!!
            dialog.requireView().requireViewById<View>(R.id.helpLayout).performClick()
            return app.start(shadowOf(activity).nextStartedActivity)
        }

        storeHours(1, 2)
        val outside = staffCall()
        app.settle { outside.dialog() is OutOfServiceSpecialDialogFragment }
        assertTrue(outside.dialog() is OutOfServiceSpecialDialogFragment)

        storeHours(-1, 1)
        val within = staffCall()
        app.settle { within.dialog() is HelpCategorySpecialDialogFragment }
        assertTrue(within.dialog() is HelpCategorySpecialDialogFragment)
    }

    @Test
    fun helpIsCreatedShownWaitingAndCancelled() {
        selectStore()
        val activity = app.start(ActivityNavigation.StoreMap())
        val helpButton = activity.screen()!!.requireView().requireViewById<View>(R.id.helpButton)

        // Outside the store hours help is refused, naming the hours in store time.
        storeHours(1, 2)
        helpButton.performClick()
        app.settle { activity.dialog() is OutOfServiceSpecialDialogFragment }
        val outOfService = activity.dialog()!!.requireView()
        assertEquals("受付時間 ${at(1, "Asia/Tokyo")}〜${at(2, "Asia/Tokyo")}",
            outOfService.requireViewById<TextView>(R.id.outOfServiceHoursTime).text.toString())
        outOfService.requireViewById<View>(R.id.btnOOS).performClick()
        app.settle { activity.dialog() == null }

        // Within them it opens the help category (a second on, past the button's double-tap guard).
        storeHours(-1, 1)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        helpButton.performClick()
        app.settle { activity.dialog() is HelpCategorySpecialDialogFragment }
        val categoryView = activity.dialog()!!.requireView()
        assertEquals("Shinjuku Store", categoryView.requireViewById<TextView>(R.id.helpSubHeader).text.toString())
        val categories = categoryView.requireViewById<RecyclerView>(R.id.rvMultiCategory)
        app.settle { categories.adapter?.itemCount == 3 }
        assertEquals(listOf("Product questions", "Delivery and installation", "Repairs"), categories.rowTexts())
        categories.row(2).performClick()
        categories.row(0).performClick()
        categoryView.requireViewById<View>(R.id.acceptHelp).performClick()
        app.settle { activity.dialog() is HelpConsultantSpecialDialogFragment }

        val help = app.server.helps.single()
        assertEquals(listOf("H03", "H01"), help.categoryIds)
        assertEquals("H03", help.waitingAreaCategoryId)
        assertEquals("S001", help.storeCode)
        // Closed and asked again, the help button shows the open request's status instead of new categories.
        activity.dialog()!!.requireView().requireViewById<View>(R.id.textExit).performClick()
        app.settle { activity.dialog() == null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        helpButton.performClick()
        app.settle { activity.dialog() is HelpConsultantSpecialDialogFragment }
        val view = activity.dialog()!!.requireView()
        val status = view.requireViewById<TextView>(R.id.consultantWaitingStatus)
        app.settle { status.text.toString() == app.context.getString(R.string.consultant_wait) }
        assertEquals(app.context.getString(R.string.consultant_wait), status.text.toString())

        view.requireViewById<View>(R.id.cancelHelp).performClick()
        app.settle { help.status == "CANCELLED" }
        app.settle()

        assertEquals("CANCELLED", help.status)
        assertEquals(app.context.getString(R.string.help_status_cancelled), status.text.toString())
        // A help that is no longer active cannot be cancelled again.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cancelHelp).visibility)
        assertTrue(app.server.helps.size == 1)
    }
}
