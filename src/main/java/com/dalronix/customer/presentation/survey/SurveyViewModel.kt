/*
 * Holds one survey screen's state: a fixed list of five questions split into pages of PAGE_SIZE,
 * the option chosen for each question, and the current page number. The fragment builds each page
 * from pageCount, questionsOf and answerOf. It writes choices through choose and page changes
 * through showPage, and calls submit at the end. submit sends the answers, ordered by question
 * number, with the help and category ids of navParams. Success comes back as an event, and failure
 * goes through the base class's error handling. updateNavParams has to run before submit, or the
 * default params' ids are sent.
 */
package com.dalronix.customer.presentation.survey

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.SurveyAnswer
import com.dalronix.customer.domain.usecases.SurveyUseCase
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.SurveyNavParams
import jp.beltenor.app.R
import kotlinx.coroutines.launch

/**
 * The survey of one category of a help request: its questions in pages, the option chosen for
 * each, and the answers sent with the help and category of [navParams].
 */
class SurveyViewModel(
    private val surveyUseCase: SurveyUseCase,
) : BaseViewModel() {

    /**
     * Stays the default SurveyNavParams until updateNavParams is called.
     */
    var navParams: SurveyNavParams = SurveyNavParams()
        private set

    /** Chosen option number by question number. */
    private val answers = mutableMapOf<Int, Int>()

    private val _page = MutableLiveData(0)
    val page: LiveData<Int> = _page

    private val _submittedLiveData = MutableLiveData<Event<Unit>>()
    val submittedLiveData: LiveData<Event<Unit>> = _submittedLiveData

    /**
     * Ceiling division, so a partly filled last page still counts: (5 + 2 - 1) / 2 = 3 pages.
     */
    val pageCount: Int get() = (QUESTIONS.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun getTraceName(): String = "SurveyScreen"

    fun updateNavParams(params: SurveyNavParams) {
        navParams = params
    }

    /**
     * Slices QUESTIONS by page: page 2 drops 4 and takes question 5 alone. A page past the end
     * gives an empty list.
     */
    fun questionsOf(page: Int): List<SurveyQuestion> = QUESTIONS.drop(page * PAGE_SIZE).take(PAGE_SIZE)

    /**
     * Null while the question has no chosen option.
     */
    fun answerOf(question: SurveyQuestion): Int? = answers[question.number]

    fun choose(question: SurveyQuestion, optionNo: Int) {
        // A second choice for the same question replaces the first. No LiveData changes, so the
        // caller must redraw.
        answers[question.number] = optionNo
    }

    fun showPage(page: Int) {
        // LiveData.setValue must be called on the main thread. The page number is not
        // range-checked here.
        _page.value = page
    }

    fun submit() {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            logApiStartTime()
            // A missing id is sent as an empty string. Questions left unanswered are left out, and
            // the sorted map puts answers in question order: answers {3→2, 1→0} are sent as
            // [SurveyAnswer(1, 0), SurveyAnswer(3, 2)].
            val result = surveyUseCase.submitSurvey(
                navParams.helpId.orEmpty(),
                navParams.categoryId.orEmpty(),
                answers.toSortedMap().map { SurveyAnswer(it.key, it.value) }
            )
            logApiEndTime()
            when (result) {
                is AppResult.Success -> _submittedLiveData.value = Event(Unit)
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    // Only errors that needToHandleAppError accepts become a view error with the
                    // message and backend code.
                    handleViewError(Event(ViewError(result.error.message, result.error.backendCode)))
                }
            }
        }
    }

    /** A question and its options; [dropDown] shows the options in a drop-down, else as a list. */
    data class SurveyQuestion(
        val number: Int,
        @StringRes val question: Int,
        val options: List<Int>,
        val dropDown: Boolean,
    )

    companion object {
        const val PAGE_SIZE = 2

        /**
         * Each number is the key under which answers stores the chosen option; question and
         * options are string resource ids.
         */
        val QUESTIONS = listOf(
            SurveyQuestion(1, R.string.survey_question_one, listOf(
                R.string.survey_question_one_option_one, R.string.survey_question_one_option_two,
                R.string.survey_question_one_option_three), dropDown = false),
            SurveyQuestion(2, R.string.survey_question_two, listOf(
                R.string.survey_question_two_option_one, R.string.survey_question_two_option_two), dropDown = false),
            SurveyQuestion(3, R.string.survey_question_three, listOf(
                R.string.survey_question_three_option_one, R.string.survey_question_three_option_two,
                R.string.survey_question_three_option_three, R.string.survey_question_three_option_four), dropDown = true),
            SurveyQuestion(4, R.string.survey_question_four, listOf(
                R.string.survey_question_four_option_one, R.string.survey_question_four_option_two,
                R.string.survey_question_four_option_three, R.string.survey_question_four_option_four), dropDown = true),
            SurveyQuestion(5, R.string.survey_question_five, listOf(
                R.string.survey_question_five_option_one, R.string.survey_question_five_option_two,
                R.string.survey_question_five_option_three), dropDown = false),
        )
    }
}
