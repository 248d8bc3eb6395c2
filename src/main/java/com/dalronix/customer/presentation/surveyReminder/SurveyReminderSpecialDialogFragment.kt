/*
 * Dialog asking the user to complete the survey. Its button opens the category dialog with source
 * SurveyReminder, and close dismisses the special dialogs. The view model's screenState decides
 * what shows: LOADED shows the reminder group, and EMPTY hides it and closes the dialog, so an
 * empty reminder is never left open. loaderLiveData drives the swipe-refresh spinner. The first
 * view creation and each refreshView call reload through refresh.
 */
package com.dalronix.customer.presentation.surveyReminder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogSurveyReminderBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Reminds the user to answer the survey of an active help request; with none it closes.
 */
class SurveyReminderSpecialDialogFragment :
    BaseSpecialDialogFragment<DialogSurveyReminderBinding, SurveyReminderNavigator>(R.layout.dialog_survey_reminder) {

    private val viewModel by viewModels<SurveyReminderViewModel> { viewModelFactory }

    override fun getContainerView(): View = viewBinding.container

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            consultantTitle.setText(R.string.survey_reminder_title)
            surveyReminderBt.setText(R.string.complete_survey)
            textExit.setText(R.string.close)
            surveyReminderBt.setSafeOnClickListener {
                navigator?.navigateToSurveyCategorySpecialDialogFragment(SurveyCategorySource.SurveyReminder)
            }
            textExit.setSafeOnClickListener { navigator?.dismissSpecialDialogFragments() }
        }
        // true shows the swipe-refresh spinner and false hides it.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        // logActualEnd runs after every state value, null included.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SurveyReminderViewModel.ScreenState.LOADED -> viewBinding.surveyReminderGroup.visible()
                SurveyReminderViewModel.ScreenState.EMPTY -> {
                    viewBinding.surveyReminderGroup.gone()
                    // With nothing to remind about, the dialog closes itself.
                    navigator?.dismissSpecialDialogFragments()
                }
                // The state can be null here, so the when needs this branch to cover every value;
                // nothing changes on null.
                null -> {}
            }
            logActualEnd(viewModel.apiTime)
        }
        // Loads once the observers are in place, so the first state and loader values reach them.
        viewModel.refresh()
    }

    /**
     * After the base class's own refresh handling, reloads through the same refresh as the first
     * load.
     */
    override fun refreshView() {
        super.refreshView()
        viewModel.refresh()
    }

    override fun handleViewError() {
        // Shows the error's message when it has one, else the string of its resID.
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
    }

    override fun handleAuthError() {
        // An auth error sends the user to the login screen.
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    companion object {
        fun newInstance() = SurveyReminderSpecialDialogFragment()
    }
}
