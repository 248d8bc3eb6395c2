/*
 * Binds the help request dialog to HelpConsultantViewModel. The view model's helpLiveData drives
 * the status text, the cancel button and the survey group. The buttons either call the view model
 * or go through the navigator. onViewCreated sets the texts and listeners, starts observing, and
 * then calls refresh so the latest request is fetched once the observer is in place. Errors arrive
 * through the base class hooks handleViewError and handleAuthError, and each is observed through a
 * OneTimeObserver.
 */
package com.dalronix.customer.presentation.helpConsultant

import android.view.View
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.HelpStatus
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogHelpConsultantBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Shows how the user's help request stands (waiting, staff called, done) and lets the user
 * cancel it, go back to the map, or answer the survey once help is done.
 */
class HelpConsultantSpecialDialogFragment :
    BaseSpecialDialogFragment<DialogHelpConsultantBinding, HelpConsultantNavigator>(R.layout.dialog_help_consultant) {

    /**
     * viewModels without an owner scopes the view model to this fragment, so the request state
     * lasts as long as the dialog does, not the activity.
     */
    private val viewModel by viewModels<HelpConsultantViewModel> { viewModelFactory }

    override fun getContainerView(): View = viewBinding.container

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            consultantTitle.setText(R.string.consultant_call)
            cancelHelp.setText(R.string.call_cancel)
            map.setText(R.string.back_to_map)
            surveyBt.setText(R.string.complete_survey)
            textExit.setText(R.string.close)
            // Cancel only asks the view model. The dialog changes only when helpLiveData emits the
            // updated request.
            cancelHelp.setSafeOnClickListener { viewModel.cancelHelp() }
            // The special dialogs are dismissed first, and then the map opens with default
            // MapNavParams.
            map.setSafeOnClickListener {
                navigator?.dismissSpecialDialogFragments()
                navigator?.navigateToStoreMap(MapNavParams())
            }
            surveyBt.setSafeOnClickListener {
                navigator?.navigateToSurveyCategorySpecialDialogFragment(SurveyCategorySource.HelpConsultant)
            }
            textExit.setSafeOnClickListener { navigator?.dismissSpecialDialogFragments() }
        }
        // A null help means there is no request, and it falls to the else branch together with
        // Completed, so both show the thank you text. For example, status Called shows
        // consultant_come. A null help also hides cancel, because isActive == true fails.
        viewModel.helpLiveData.observe(viewLifecycleOwner) { help ->
            viewBinding.consultantWaitingStatus.setText(
                when (help?.status) {
                    HelpStatus.Waiting -> R.string.consultant_wait
                    HelpStatus.Called -> R.string.consultant_come
                    HelpStatus.Cancelled -> R.string.help_status_cancelled
                    else -> R.string.thank_you
                }
            )
            if (help?.isActive == true) viewBinding.cancelHelp.visible() else viewBinding.cancelHelp.gone()
            // The survey shows only for a completed request that has one. A null help or any other
            // status hides it. The null check on help lets the second condition use help without a
            // null check.
            if (help?.status == HelpStatus.Completed && help.hasSurvey) {
                viewBinding.surveyGroup.visible()
            } else {
                viewBinding.surveyGroup.gone()
            }
            // Every update ends the screen timing with the API time the view model recorded,
            // including updates pushed from receiveHelpStatus.
            logActualEnd(viewModel.apiTime)
        }
        // Called after observe is set up, so the fetched result reaches this observer.
        viewModel.refresh()
    }

    override fun onScreenStart() {
        // Logging is switched on in the view model before the trace it owns is started.
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // The error's own message is used when present; otherwise the string resource the
            // error carries is shown.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
    }

    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    companion object {
        fun newInstance() = HelpConsultantSpecialDialogFragment()
    }
}
