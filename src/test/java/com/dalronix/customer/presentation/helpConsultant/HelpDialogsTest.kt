package com.dalronix.customer.presentation.helpConsultant

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.utils.FragmentTransactionHelper
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.dialog
import com.dalronix.customer.presentation.helpCategory.HelpCategorySpecialDialogFragment
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A help request made from the help-category dialog (categories chosen), followed and cancelled in the consultant dialog. */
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

        // As the map's help button opens it within store hours (the test runs at any hour).
        FragmentTransactionHelper.replaceSpecialDialogFragment(activity.supportFragmentManager,
            HelpCategorySpecialDialogFragment.newInstance(""), R.id.dialogContainer)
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
