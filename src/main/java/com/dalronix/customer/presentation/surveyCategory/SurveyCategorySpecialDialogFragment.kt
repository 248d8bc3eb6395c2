/*
 * Dialog listing, in a three-column grid, the categories of the latest help request that have a
 * survey. Each time the view is created it observes the view model and calls refresh, which loads
 * the help request and then its categories. Every list received goes to the adapter and closes the
 * screen's timing trace. Choosing a category passes three things to the navigator: the help id
 * that the view model stored during that load, the chosen category id, and the launch source. It
 * then dismisses the special dialogs.
 */
package com.dalronix.customer.presentation.surveyCategory

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import com.dalronix.customer.presentation.entities.SurveyNavParams
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogSurveyCategoryBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Lists the categories of the latest help request; choosing one opens its survey and closes the dialog.
 */
class SurveyCategorySpecialDialogFragment :
    BaseSpecialDialogFragment<DialogSurveyCategoryBinding, SurveyCategoryNavigator>(R.layout.dialog_survey_category) {

    private val viewModel by viewModels<SurveyCategoryViewModel> { viewModelFactory }

    /**
     * Read from the arguments on each use. Without the argument it is HelpConsultant, and any
     * other string must match an enum name, or valueOf throws IllegalArgumentException.
     */
    private val source: SurveyCategorySource
        get() = SurveyCategorySource.valueOf(
            arguments?.getString(SOURCE) ?: SurveyCategorySource.HelpConsultant.name
        )

    /**
     * refresh sets helpId before the categories are fetched, so any category on screen was loaded
     * together with the help id passed here.
     */
    private val adapter = SurveyCategoryAdapter { categoryId, _ ->
        navigator?.navigateToSurveyFragment(SurveyNavParams(viewModel.helpId, categoryId), source)
        // Dismisses only after the navigator has been asked to open the survey.
        navigator?.dismissSpecialDialogFragments()
    }

    override fun getContainerView(): View = viewBinding.container

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    /**
     * Turns logging on and starts the trace that logActualEnd closes once the categories arrive.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            surveyHeader.setText(R.string.please_select_a_survey_to_answer)
            textExit.setText(R.string.close)
            rvSurveyCategory.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            rvSurveyCategory.adapter = adapter
            exitLayout.setSafeOnClickListener { navigator?.dismissSpecialDialogFragments() }
        }
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            logActualEnd(viewModel.apiTime)
        }
        // Runs on every view creation, so reopening the view reloads both the help request and its
        // categories.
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
        private const val SOURCE = "source"
        /**
         * The grid shows three categories per row.
         */
        private const val SPAN_COUNT = 3

        fun newInstance(source: SurveyCategorySource) = SurveyCategorySpecialDialogFragment().apply {
            arguments = bundleOf(SOURCE to source.name)
        }
    }
}
