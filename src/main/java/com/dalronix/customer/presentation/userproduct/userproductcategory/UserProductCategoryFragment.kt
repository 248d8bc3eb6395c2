/*
 * Grid screen, three columns wide, for choosing the category of an appliance to register by hand.
 * A tapped category with sub-categories opens the sub-category dialog for its id; any other opens
 * the product form with that category id. onViewCreated registers every observer on the view model
 * and then calls refresh. The view model then supplies the list, the loader state, the screen
 * state and errors. refreshView repeats the same load, and onDestroyView detaches the adapter,
 * which lives as long as the fragment.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentUserProductCategoryBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The grid of categories for registering an appliance by hand: a category with sub-categories
 * opens their dialog, any other opens the product form.
 */
class UserProductCategoryFragment :
    BaseFragment<FragmentUserProductCategoryBinding, UserProductCategoryNavigator>(
        R.layout.fragment_user_product_category, StatusBarColor.WHITE, NavTab.APPLIANCE
    ) {

    private val viewModel by viewModels<UserProductCategoryViewModel> { viewModelFactory }

    /**
     * The adapter reports whether the category has sub-categories, and that flag alone picks the
     * destination.
     */
    private val adapter = UserProductCategoryAdapter { hasSubCategory, categoryId ->
        if (hasSubCategory) {
            navigator?.navigateToUserProductSubCategorySDFragment(categoryId)
        } else {
            // Only categoryId is set; every other ProductFormNavParams field keeps its default.
            navigator?.navigateToUserProductForm(ProductFormNavParams(categoryId = categoryId))
        }
    }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            title.setText(R.string.manually_register_product)
            categoryRv.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            categoryRv.adapter = adapter
            exit.setSafeOnClickListener { navigator?.popFromBackStack() }
        }
        // true shows the swipe-refresh spinner and false hides it.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        // The list arrives as an Event read through OneTimeObserver. Each list received also
        // closes the screen's timing trace.
        viewModel.categoryListLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            adapter.submitList(it)
            logActualEnd(viewModel.apiTime)
        })
        // The coupon message shows only in the CATEGORY state and is hidden in every other state.
        viewModel.screenStateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is UserProductCategoryViewModel.ScreenState.CATEGORY) {
                viewBinding.couponMsgLayout.visible()
            } else {
                viewBinding.couponMsgLayout.gone()
            }
        }
        // Errors and auth errors are observed here in onViewCreated, alongside the other
        // observers.
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
        // Runs after all observers are registered, so none misses the first values.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives this view, so it is detached from the
        // RecyclerView here.
        viewBinding.categoryRv.adapter = null
        super.onDestroyView()
    }

    override fun refreshView() {
        super.refreshView()
        // Reloads through the same refresh as the first load.
        viewModel.refresh()
    }

    companion object {
        private const val SPAN_COUNT = 3

        fun newInstance() = UserProductCategoryFragment()
    }
}
