/*
 * Shows a fixed survey one page at a time in a RecyclerView, and goes back to the previous screen
 * on back, cancel or a successful submit. onCreate reads the nav params from the arguments and
 * hands them to SurveyViewModel. The view model holds the current page, the chosen answers and the
 * submit call. The fragment only rebuilds the adapter's item list from that state, through
 * showPage. The page LiveData triggers a rebuild and scroll on every page change. Choosing an
 * option rebuilds the same page directly, so the choice appears without any scrolling. Errors and
 * auth failures arrive from the view model as Event values read through OneTimeObserver.
 */
package com.dalronix.customer.presentation.survey

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.SurveyCategorySource
import com.dalronix.customer.presentation.entities.SurveyNavParams
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentSurveyBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The survey of a help request's category, a page of questions at a time. Back, cancel and a
 * submitted survey return to where it was opened from.
 */
class SurveyFragment : BaseFragment<FragmentSurveyBinding, SurveyNavigator>(
    R.layout.fragment_survey, StatusBarColor.WHITE
) {

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory, so answers and the
     * current page live as long as the fragment's ViewModelStore.
     */
    private val viewModel by viewModels<SurveyViewModel> { viewModelFactory }

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it again.
     * onChoose redraws by hand because choose posts no LiveData, while onPage only sets the page
     * and leaves the redraw to the page observer.
     */
    private val adapter = SurveyAdapter(
        onChoose = { question, optionNo ->
            viewModel.choose(question, optionNo)
            showPage(viewModel.page.value ?: 0)
        },
        onPage = { viewModel.showPage(it) },
        onSubmit = { viewModel.submit() },
        onCancel = { navigator?.popFromBackStack() },
    )

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun isBottomNavVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 (TIRAMISU) and above the typed getParcelable is used; below it only the
        // untyped, deprecated overload exists.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NAV_PARAMS, SurveyNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(NAV_PARAMS)
        }
        // Without arguments the view model keeps its default SurveyNavParams.
        params?.let { viewModel.updateNavParams(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.title.setText(R.string.survey_title)
        viewBinding.backArrow.setSafeOnClickListener { navigator?.popFromBackStack() }
        viewBinding.rvSurveyQuestions.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvSurveyQuestions.adapter = adapter
        // The page LiveData starts at 0, so observing it draws the first page at once; each later
        // page also starts at its top.
        viewModel.page.observe(viewLifecycleOwner) {
            showPage(it)
            viewBinding.rvSurveyQuestions.scrollToPosition(0)
        }
        viewModel.submittedLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigator?.popFromBackStack() })
    }

    override fun onDestroyView() {
        // Detached before the view goes, so the RecyclerView of a destroyed view is not left
        // holding the adapter field.
        viewBinding.rvSurveyQuestions.adapter = null
        super.onDestroyView()
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // Shows the error's message when it has one, else the string of its resID.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
    }

    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    /**
     * Builds the page's question items, then one NextPrevious item holding the previous and next
     * page numbers, null at either end, then Submit only on the last page. With 5 questions and
     * PAGE_SIZE 2 there are 3 pages. Page 0 gives questions 1 and 2 with NextPrevious(null, 1).
     * Page 2 gives question 5, NextPrevious(1, null) and Submit.
     */
    private fun showPage(page: Int) {
        val last = page == viewModel.pageCount - 1
        adapter.items = viewModel.questionsOf(page).map { SurveyAdapter.Item.Question(it, viewModel.answerOf(it)) } +
            SurveyAdapter.Item.NextPrevious(if (page > 0) page - 1 else null, if (last) null else page + 1) +
            listOfNotNull(SurveyAdapter.Item.Submit.takeIf { last })
    }

    companion object {
        private const val NAV_PARAMS = "nav_params"
        private const val SOURCE = "source"

        /**
         * The source goes into the arguments as its enum name.
         */
        fun newInstance(navParams: SurveyNavParams, source: SurveyCategorySource) = SurveyFragment().apply {
            arguments = bundleOf(NAV_PARAMS to navParams, SOURCE to source.name)
        }
    }
}
