/*
 * Shows the subcategories of one parent category as a two-column grid inside a dialog, and opens
 * the product form for whichever subcategory the user taps. The parent id travels from newInstance
 * through the fragment arguments into the view model in onCreate. onViewCreated then refreshes the
 * view model, builds the grid and subscribes to its LiveData for screen state, loading and the
 * list. Error LiveData is routed by error type to a snackbar, an error screen or an out-of-service
 * dialog.
 */
package com.dalronix.customer.presentation.userproduct.userproductsubcategory

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalronix.customer.common.base.BaseSpecialDialogFragment
import com.dalronix.customer.common.base.ViewErrorType
import com.dalronix.customer.common.customviews.AdaptiveSpacingItemDecoration
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.invisible
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.userproduct.userproductsubcategory.UserProductSubCategoryViewModel.ScreenState
import jp.beltenor.app.R
import jp.beltenor.app.databinding.DialogUserProductSubCategoryBinding

class UserProductSubCategorySpecialDialogFragment :
    BaseSpecialDialogFragment<DialogUserProductSubCategoryBinding, UserProductSubCategoryNavigator>(
        R.layout.dialog_user_product_sub_category
    ) {

    override fun getContainerView() = viewBinding.container

    private val viewModel by viewModels<UserProductSubCategoryViewModel> { viewModelFactory }

    /**
     * Computed once, when the fragment is constructed, from the whole device display. The width
     * left after subtracting 120dp is split evenly across the span count. For example, a 1080px
     * screen where dpToPx(120) returns 360 gives (1080 - 360) / 2 = 360px per item. Integer
     * division drops any remainder.
     */
    private val rvItemWidth =
        ((Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(120)) / SUB_CATEGORY_SPAN_COUNT)

    /**
     * Gives the item a 3:2 width-to-height ratio, truncated by toInt: a 360px width gives 240px.
     */
    private val rvItemHeight = (rvItemWidth * (2.0 / 3.0)).toInt()

    /**
     * Must stay lazy, because onCategoryClick is declared further down and is still unassigned
     * while this property initializes. The adapter is first built in initializeRecyclerView, after
     * construction has finished.
     */
    private val userProductSubCategoryAdapter: UserProductSubCategoryAdapter by lazy {
        UserProductSubCategoryAdapter(
            onCategoryClick,
            rvItemWidth,
            rvItemHeight
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument falls back to an empty category id rather than failing.
        viewModel.updateSelectedCategoryId(arguments?.getString(CATEGORY_ID) ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view reloads its data instead of relying on
        // an earlier fetch.
        viewModel.refresh()
        initializeRecyclerView()
        setupObservers()
        setOnClickListener()
    }

    /**
     * Turns on view-model logging and starts the trace that the logActualEnd calls below close.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    private fun setOnClickListener() {
        viewBinding.exit.setSafeOnClickListener {
            dismiss()
        }
    }

    private fun setupObservers() {
        viewModel.screenStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ScreenState.EMPTY -> {
                    // With no subcategories, timing ends here rather than after a list render. The
                    // grid is made invisible, so it keeps its space.
                    logActualEnd(viewModel.apiTime)
                    viewBinding.subcategoryRv.invisible()
                }
                is ScreenState.SubCategory -> {
                    viewBinding.selectProductMsg.text =
                        getString(R.string.select_sub_categories, it.categoryName)
                    viewBinding.subcategoryRv.visible()
                }
            }
        }

        viewModel.loaderLiveData.observe(viewLifecycleOwner) {
            if (it)
                viewBinding.ProgressBar.visible()
            else
                viewBinding.ProgressBar.gone()
        }

        viewModel.subCategoryListLiveData.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                userProductSubCategoryAdapter.submitList(it)
                // Posting defers the end log until after this observer callback returns, instead
                // of running it inside the list submission.
                viewBinding.subcategoryRv.post {
                    logActualEnd(viewModel.apiTime)
                }
            }
        )
    }

    private fun initializeRecyclerView() {
        viewBinding.subcategoryRv.apply {
            // Reserves at least one row's height, so the dialog does not collapse before items
            // arrive.
            minimumHeight = rvItemHeight
            layoutManager = GridLayoutManager(
                context,
                SUB_CATEGORY_SPAN_COUNT
            )
            adapter = userProductSubCategoryAdapter
            addItemDecoration(
                AdaptiveSpacingItemDecoration(
                    DimensionUtils.dpToPx(SUB_CATEGORY_ITEM_SPACING), false
                )
            )
        }
    }

    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(
            viewLifecycleOwner, OneTimeObserver
            { navigateToLoginScreenForAuthError() }
        )
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // The API error event is sent only when the fragment has a tag to report as the
            // screen.
            tag?.let { screenTag ->
                analytics?.sendErrorEventForAPI(
                    it.backendCode,
                    it.message,
                    screenTag
                )
            }
            when (it.viewErrorType) {
                ViewErrorType.NonBlocking -> {
                    // Prefers the backend message and falls back to the error's string resource.
                    showSnackBarErrorView(it.message ?: getString(it.resID))
                }
                ViewErrorType.UnExpected -> {
                    navigator?.navigateToErrorFragment(
                        ErrorNavParams(
                            ErrorNavType.SystemDown,
                            it.backendCode
                        )
                    )
                }
                ViewErrorType.Maintenance -> {
                    navigator?.navigateToErrorFragment(ErrorNavParams(ErrorNavType.Maintenance))
                }
                ViewErrorType.OutOfService -> {
                    navigator?.navigateToOutOfServiceSpecialDialogFragment()
                }
                else -> {}
            }
        })

    }

    /**
     * Passes the tapped subcategory id together with the parent id held by the view model. The
     * dialog is then dismissed.
     */
    private val onCategoryClick = { categoryId: String ->

        navigator?.navigateToUserProductForm(
            ProductFormNavParams(
                categoryId = categoryId,
                parentCategoryId = viewModel.categoryId
            )
        )
        dismiss()

    }

    companion object {
        private const val CATEGORY_ID = "category_id"
        const val SUB_CATEGORY_SPAN_COUNT = 2
        const val SUB_CATEGORY_ITEM_SPACING = 20
        /**
         * Builds the dialog with the parent category id stored in its arguments, where onCreate
         * reads it back.
         */
        fun newInstance(categoryId: String) =
            UserProductSubCategorySpecialDialogFragment().apply {
                arguments = Bundle().apply { putString(CATEGORY_ID, categoryId) }
            }
    }

}
