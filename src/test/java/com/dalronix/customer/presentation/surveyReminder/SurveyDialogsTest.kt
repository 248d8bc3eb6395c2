package com.dalronix.customer.presentation.surveyReminder

import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.dialog
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import com.dalronix.customer.presentation.screen
import com.dalronix.customer.presentation.survey.SurveyFragment
import com.dalronix.customer.presentation.surveyCategory.SurveyCategorySpecialDialogFragment
import jp.beltenor.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.app.AppServer

/** The survey reminder of the last help, its survey categories, and the survey screen. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogsTest {

    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    private fun openReminder(status: String): MainActivity {
        app.server.helps.add(AppServer.Help("help-1", InStoreTestApp.USER, "S001", listOf("H01", "H02", "H03"), "", status))
        val activity = app.start(ActivityNavigation.StoreMap())
        activity.getFragmentNavigator().navigateToSurveyReminderSpecialDialogFragment()
        app.settle()
        return activity
    }

    @Test
    fun reminderOpensTheSurveyCategoriesAndACategoryOpensTheSurvey() {
        val activity = openReminder("CALLED")
        activity.dialog()!!.requireView().requireViewById<android.view.View>(R.id.surveyReminderBt).performClick()
        app.settle { activity.dialog() is SurveyCategorySpecialDialogFragment }

        val categories = activity.dialog()!!.requireView().requireViewById<RecyclerView>(R.id.rvSurveyCategory)
        app.settle { categories.adapter!!.itemCount == 2 }
        assertEquals(listOf("Product questions", "Repairs"), categories.rowTexts().map { it.trim() })

        categories.row(1).performClick()
        app.settle { activity.screen() is SurveyFragment }
        assertTrue(activity.screen() is SurveyFragment)
    }

    @Test
    fun reminderOfAHelpNoLongerActiveCloses() {
        val activity = openReminder("COMPLETED")
        app.settle { activity.dialog() == null }

        assertNull(activity.dialog())
    }
}
