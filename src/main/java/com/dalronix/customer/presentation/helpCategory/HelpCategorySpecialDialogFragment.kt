package com.dalronix.customer.presentation.helpCategory

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogHelpCategoryBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Confirms a help request for the category the user is at; once made, the consultant dialog
 * follows.
 */
class HelpCategorySpecialDialogFragment :
    BaseSpecialDialogFragment<DialogHelpCategoryBinding, HelpCategoryNavigator>(R.layout.dialog_help_category) {

    private val viewModel by viewModels<HelpCategoryViewModel> { viewModelFactory }

    override fun getContainerView(): View = viewBinding.container

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.updateCategoryId(arguments?.getString(CATEGORY_ID).orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            helpHeader.setText(R.string.request_for_help)
            helpSubHeader.text = viewModel.getStoreName()
            acceptHelp.setText(R.string.help_decision)
            textExit.setText(R.string.close)
            acceptHelp.setSafeOnClickListener { viewModel.requestHelp() }
            exitLayout.setSafeOnClickListener { navigator?.dismissSpecialDialogFragments() }
        }
        viewModel.helpCreatedLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            navigator?.navigateToHelpConsultantSpecialDialogFragment()
        })
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { viewBinding.acceptHelp.isEnabled = !it }
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
    }

    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    companion object {
        private const val CATEGORY_ID = "category_id"

        fun newInstance(categoryId: String) = HelpCategorySpecialDialogFragment().apply {
            arguments = bundleOf(CATEGORY_ID to categoryId)
        }
    }
}
