package com.dalronix.customer.presentation.helpConsultant

import android.view.View
import android.widget.TextView
import com.dalronix.customer.common.utils.FragmentTransactionHelper
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.dialog
import com.dalronix.customer.presentation.helpCategory.HelpCategorySpecialDialogFragment
import com.dalronix.customer.presentation.main.ActivityNavigation
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A help request made from the help-category dialog, followed and cancelled in the consultant dialog. */
@RunWith(RobolectricTestRunner::class)
class HelpDialogsTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun helpIsCreatedShownWaitingAndCancelled() {
        app.useCases.provideSessionUseCase().updateActiveStore(
            ActiveStoreEntity("S001", "Shinjuku Store"), StoreSourceType.ManualSource("S001"))
        val activity = app.start(ActivityNavigation.StoreMap())

        // As the navigator opens it within store hours (the test runs at any hour).
        FragmentTransactionHelper.replaceSpecialDialogFragment(activity.supportFragmentManager,
            HelpCategorySpecialDialogFragment.newInstance("H01"), R.id.dialogContainer)
        app.settle { activity.dialog() is HelpCategorySpecialDialogFragment }
        val categoryView = activity.dialog()!!.requireView()
        assertEquals("Shinjuku Store", categoryView.requireViewById<TextView>(R.id.helpSubHeader).text.toString())
        categoryView.requireViewById<View>(R.id.acceptHelp).performClick()
        app.settle { activity.dialog() is HelpConsultantSpecialDialogFragment }

        val help = app.server.helps.single()
        assertEquals(listOf("H01"), help.categoryIds)
        assertEquals("S001", help.storeCode)
        val view = activity.dialog()!!.requireView()
        val status = view.requireViewById<TextView>(R.id.consultantWaitingStatus)
        app.settle { status.text == app.context.getString(R.string.consultant_wait) }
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
