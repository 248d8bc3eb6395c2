/*
 * Dialog that confirms a help request and offers a list of help categories to choose from.
 * onCreate passes the category id from the arguments to the view model. onViewCreated sets the
 * texts and buttons, observes the help-created event, the loader and the category list, and then
 * asks for the categories. Tapping a row toggles that category in the view model and rebinds the
 * row. A created help request opens the consultant dialog, and closing dismisses the special
 * dialogs. Error and auth-error observers are registered in the base class's handleViewError and
 * handleAuthError hooks.
 */
package com.dalronix.customer.presentation.helpCategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.entities.HelpCategory
import com.dalronix.customer.presentation.entities.OneTimeObserver
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogHelpCategoryBinding
import jp.beltenor.app.databinding.HelpMultipleCategoryItemRowBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Confirms a help request for the category the user is at, or for the categories chosen from the
 * list when opened without one; once made, the consultant dialog follows.
 */
class HelpCategorySpecialDialogFragment :
    BaseSpecialDialogFragment<DialogHelpCategoryBinding, HelpCategoryNavigator>(R.layout.dialog_help_category) {

    private val viewModel by viewModels<HelpCategoryViewModel> { viewModelFactory }

    override fun getContainerView(): View = viewBinding.container

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string rather than null.
        viewModel.updateCategoryId(arguments?.getString(CATEGORY_ID).orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            helpHeader.setText(R.string.request_for_help)
            // Set once when the view is created; the store name is not observed for changes.
            helpSubHeader.text = viewModel.getStoreName()
            acceptHelp.setText(R.string.help_decision)
            textExit.setText(R.string.close)
            // Each tap starts a request; the loader observer disables the button while one is
            // running.
            acceptHelp.setSafeOnClickListener { viewModel.requestHelp() }
            exitLayout.setSafeOnClickListener { navigator?.dismissSpecialDialogFragments() }
        }
        viewModel.helpCreatedLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // One-time, so a recreated view does not open the consultant dialog again for the same
            // request.
            navigator?.navigateToHelpConsultantSpecialDialogFragment()
        })
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { viewBinding.acceptHelp.isEnabled = !it }
        // Set before the list arrives, since the observer below only swaps adapters.
        viewBinding.rvMultiCategory.layoutManager = LinearLayoutManager(requireContext())
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            viewBinding.rvMultiCategory.adapter = CategoryAdapter(categories, viewModel.selectedCategoryIds) {
                viewModel.toggleCategory(it)
            }
        }
        // Called after the observers are registered, on every view creation.
        viewModel.loadCategories()
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // An error carries either a message or a string resource; the message wins when it is
            // not null.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
    }

    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    /** Rows of help categories; a tap chooses a category or takes it back. */
    private class CategoryAdapter(
        private val categories: List<HelpCategory>,
        private val selected: Set<String>,
        private val onClick: (String) -> Unit,
    ) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            HelpMultipleCategoryItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = categories.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val category = categories[position]
            holder.binding.categoryTitle.text = category.categoryName
            // The selected state of the row drives its selected styling.
            holder.binding.itemLayout.isSelected = category.categoryId in selected
            holder.itemView.setSafeOnClickListener {
                onClick(category.categoryId)
                // Uses the holder's position at click time rather than the position captured at
                // bind, then rebinds the row so it reads its selection again.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }

        class Holder(val binding: HelpMultipleCategoryItemRowBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val CATEGORY_ID = "category_id"

        /**
         * The id goes into the arguments, so it is there again when the dialog is recreated.
         */
        fun newInstance(categoryId: String) = HelpCategorySpecialDialogFragment().apply {
            arguments = bundleOf(CATEGORY_ID to categoryId)
        }
    }
}
