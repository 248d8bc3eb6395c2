/*
 * Exercises the survey flow on MainActivity: the reminder dialog for a help, the category dialog
 * it opens, and the three-page SurveyFragment, checking what reaches the server's surveys list.
 * Each test seeds state through InStoreTestApp, an active store in the session and, for the
 * reminder, a help on app.server, then starts on the store map and opens screens through the
 * fragment navigator. The helpers listOption and dropDownOption pick answers by position, so an
 * answer is addressed by its question's index on the current page and the option's index within
 * that question.
 */
package com.dalronix.customer.presentation.surveyReminder

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.domain.entities.ActiveStoreEntity
import com.dalronix.customer.domain.enums.StoreSourceType
import com.dalronix.customer.presentation.InStoreTestApp
import com.dalronix.customer.presentation.dialog
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import com.dalronix.customer.presentation.entities.SurveyNavParams
import com.dalronix.customer.presentation.main.ActivityNavigation
import com.dalronix.customer.presentation.main.MainActivity
import com.dalronix.customer.presentation.row
import com.dalronix.customer.presentation.rowTexts
import com.dalronix.customer.presentation.screen
import com.dalronix.customer.presentation.storemap.StoreMapFragment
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

/** The survey reminder of the last help, its survey categories, and the survey screen and its answers. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogsTest {

    /**
     * A new app for each test method, closed by tearDown after each.
     */
    private val app = InStoreTestApp()

    @After
    fun tearDown() = app.close()

    /** The map of the user's store, where the survey's dialogs open. */
    private fun startOnMap(): MainActivity {
        // The active store S001 is set before the activity starts, and the help seeded in
        // openReminder uses the same store code.
        app.useCases.provideSessionUseCase().updateActiveStore(
            ActiveStoreEntity("S001", "Shinjuku Store"), StoreSourceType.ManualSource("S001"))
        return app.start(ActivityNavigation.StoreMap())
    }

    private fun openReminder(status: String): MainActivity {
        // The help belongs to InStoreTestApp.USER at store S001 with three category ids; only
        // status varies, and the tests expect CALLED to keep the reminder open and COMPLETED to
        // close it.
        app.server.helps.add(AppServer.Help("help-1", InStoreTestApp.USER, "S001", listOf("H01", "H02", "H03"), "", status))
        val activity = startOnMap()
        // settle with no condition runs pending work so the reminder dialog is attached before the
        // caller looks it up.
        activity.getFragmentNavigator().navigateToSurveyReminderSpecialDialogFragment()
        app.settle()
        return activity
    }

    @Test
    fun reminderOpensTheSurveyCategoriesAndTheAnsweredSurveyReachesTheServer() {
        val activity = openReminder("CALLED")
        activity.dialog()!!.requireView().requireViewById<android.view.View>(R.id.surveyReminderBt).performClick()
        app.settle { activity.dialog() is SurveyCategorySpecialDialogFragment }

        val categories = activity.dialog()!!.requireView().requireViewById<RecyclerView>(R.id.rvSurveyCategory)
        app.settle { categories.adapter!!.itemCount == 2 }
        // Row texts are trimmed before comparing, so surrounding whitespace in the rows does not
        // matter.
        assertEquals(listOf("Product questions", "Repairs"), categories.rowTexts().map { it.trim() })

        categories.row(1).performClick()
        app.settle { activity.screen() is SurveyFragment }
        assertTrue(activity.screen() is SurveyFragment)
        // Choosing a category must close the category dialog as the survey screen opens.
        assertNull(activity.dialog())

        // Page one lists the options, page two drops them down, page three ends with submit.
        val survey = activity.screen()!!.requireView().requireViewById<RecyclerView>(R.id.rvSurveyQuestions)
        // Picks option index 1 of question index 0; the stored answer is one-based, questionNo 1
        // and optionNo 2, as the assertion below expects.
        survey.listOption(0, 1)
        survey.listOption(1, 0)
        // The Next button is looked up in row 2 of the question list on each page.
        survey.row(2).requireViewById<View>(R.id.nextButton).performClick()
        // dropDownOption(0, 3) on page two is stored as questionNo 3, optionNo 4.
        survey.dropDownOption(0, 3)
        survey.dropDownOption(1, 2)
        survey.row(2).requireViewById<View>(R.id.nextButton).performClick()
        survey.listOption(0, 1)
        survey.row(2).requireViewById<View>(R.id.submitSurvey).performClick()
        app.settle { activity.screen() is StoreMapFragment }

        val stored = app.server.surveys.single()
        // Each stored survey is a JSON object; helpId and categoryId are read as strings.
        assertEquals(listOf("help-1", "H03"), listOf(stored["helpId"].asString, stored["categoryId"].asString))
        // Pairs are (questionNo, optionNo), numbered across all pages: page one gives 1 to 2 and 2
        // to 1, page two 3 to 4 and 4 to 3, page three 5 to 2.
        assertEquals(listOf(1 to 2, 2 to 1, 3 to 4, 4 to 3, 5 to 2), stored["answers"].asJsonArray.map {
            it.asJsonObject["questionNo"].asInt to it.asJsonObject["optionNo"].asInt
        })
        assertTrue(activity.screen() is StoreMapFragment)
    }

    @Test
    fun cancelledSurveySendsNothing() {
        val activity = startOnMap()
        // Opens the survey directly with a help and category, skipping the reminder, so no help is
        // seeded on the server.
        activity.getFragmentNavigator().navigateToSurveyFragment(SurveyNavParams("help-1", "H01"), SurveyCategorySource.HelpConsultant)
        app.settle { activity.screen() is SurveyFragment }
        val survey = activity.screen()!!.requireView().requireViewById<RecyclerView>(R.id.rvSurveyQuestions)
        survey.listOption(0, 0)
        // Two Next clicks reach the last page, where cancel is found in row 2.
        repeat(2) { survey.row(2).requireViewById<View>(R.id.nextButton).performClick() }
        survey.row(2).requireViewById<View>(R.id.cancelSurvey).performClick()
        app.settle { activity.screen() is StoreMapFragment }

        assertTrue(activity.screen() is StoreMapFragment)
        // Cancelling returns to the map and posts no survey at all.
        assertTrue(app.server.surveys.isEmpty())
    }

    /**
     * A list question's options sit in a nested RecyclerView found inside the question's row under
     * the same id as the outer list.
     */
    private fun RecyclerView.listOption(question: Int, option: Int) =
        row(question).requireViewById<RecyclerView>(R.id.rvSurveyQuestions).row(option).performClick()

    private fun RecyclerView.dropDownOption(question: Int, option: Int) {
        row(question).requireViewById<View>(R.id.optionSelected).performClick()
        // The drop-down must be opened first through optionSelected; its options are plain
        // children of dropDownLayout, so option is a child index, not an adapter position.
        row(question).requireViewById<LinearLayout>(R.id.dropDownLayout).getChildAt(option).performClick()
    }

    @Test
    fun reminderOfAHelpNoLongerActiveCloses() {
        val activity = openReminder("COMPLETED")
        // With a COMPLETED help, the wait ends once no dialog remains.
        app.settle { activity.dialog() == null }

        assertNull(activity.dialog())
    }
}
