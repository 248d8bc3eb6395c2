/*
 * Shows a grid of product categories, and after a category is picked, a list of that category's
 * products, above a virtual home image. In onCreate the fragment passes any navigation params to
 * the view model. In onViewCreated it attaches observers, the two RecyclerViews and the click
 * listeners. The view model's screenState decides which list is visible and what the header and
 * register button say. Category taps either switch the category in the view model or navigate
 * away, and product taps open the product form. Timing logs start on screen start or a category
 * switch, and they end after a list renders or an empty state arrives.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.base.ViewErrorType
import com.dalronix.customer.common.customviews.AdaptiveSpacingItemDecoration
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.invisible
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.entities.UserProductCouponDetailEntity
import com.dalronix.customer.domain.enums.ProductCategoryTag
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.entities.NormalObserver
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentUserProductCategoryWithTypeBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The BaseFragment constructor gets the layout, a white status bar and the appliance tab that this
 * screen belongs to.
 */
class UserProductCategoryWithTypeFragment : BaseFragment<FragmentUserProductCategoryWithTypeBinding, UserProductCategoryWithTypeNavigator>(
    R.layout.fragment_user_product_category_with_type, StatusBarColor.WHITE, NavTab.APPLIANCE
){
    /**
     * The view model is built by the factory from BaseFragment and is scoped to this fragment, so
     * it outlives each of its views.
     */
    private val viewModel by viewModels<UserProductCategoryWithTypeViewModel> {
        viewModelFactory
    }

    /**
     * The adapters are lazy fragment fields and outlive each view, so onDestroyView detaches them
     * from their RecyclerViews.
     */
    private val userProductCategoryWithTypeAdapter: UserProductCategoryWithTypeAdapter by lazy {
        UserProductCategoryWithTypeAdapter(onCategoryClick)
    }

    private val userProductAdapter by lazy {
        UserProductAdapter(onProductClick)
    }

        /**
         * Dalronix and outside categories stay on this screen: the view model switches to that
         * category, and logging and the trace start again. A no-product category leaves this
         * screen, but only when it is clickable. Any other productType does nothing.
         */
        private val onCategoryClick: (UserProductCategoryWithTypeRowData) -> Unit = { data ->
        when (data.productType) {
            ProductCategoryTag.DalronixProductCategory.categoryTag,ProductCategoryTag.OutsideProductCategory.categoryTag -> {
                viewModel.updateViewOnCategorySelection(data.categoryId, data.hasSubCategory)
                viewModel.setAllowLog(true)
                updateAllowLog()
                logActualStart(viewModel.firebaseTrace)
            }
            ProductCategoryTag.NoProductCategory.categoryTag -> {
                if (data.isCategoryClickable) {
                    if (data.hasSubCategory)
                        navigator?.navigateToUserProductSubCategorySDFragment(data.categoryId)
                    else
                        navigator?.navigateToUserProductForm(ProductFormNavParams(categoryId = data.categoryId))
                }
            }
        }
    }

    /**
     * The first three arguments come from the tapped row. The fourth is the category currently
     * selected in the view model, passed alongside the row's own categoryId.
     */
    private val onProductClick: (Boolean, String, String) -> Unit = { isDalronixProduct, productId, categoryId ->
        navigator?.navigateToUserProductForm(
            ProductFormNavParams(
                isDalronixProduct,
                categoryId,
                productId,
                viewModel.categoryId
            )
        )
    }

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    /**
     * The base refresh runs first, then the view model reloads its data.
     */
    override fun refreshView() {
        super.refreshView()
        viewModel.refresh()

    }

    /**
     * On API 33 and later the typed getParcelable is used, and older versions fall back to the
     * untyped call. The result is null when there are no arguments, for example when newInstance
     * got no params.
     */
    private fun getNavParams() =
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(NAV_PARAM_KEY, ProductCategoryNavParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(NAV_PARAM_KEY)
            }
        }

    /**
     * showProductsAndCategories matches on these type strings, and each screenState that changes
     * the layout is mapped to one of them.
     */
    enum class CategoryProductState(val type: String) {
        Category("CATEGORY"),
        Product("PRODUCT"),
        NoProduct("NOPRODUCT")
    }

    /**
     * This runs before any view exists, so the view model holds the params before observers
     * attach. It runs on every onCreate, so a recreated fragment hands the same params to the kept
     * view model again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNavParams()?.let {
            viewModel.updateExternalParams(it)
        }
    }

    /**
     * Observers are attached first. The RecyclerViews are set up, listeners bound and the image
     * minimum height set afterwards, all against the freshly inflated binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        initializeRecyclerView()
        setOnClickListeners()
        initialZoom()
    }

    override fun onDestroyView() {
        viewBinding.rvProductCategories.adapter = null
        viewBinding.rvProducts.adapter = null
        super.onDestroyView()
    }

    /**
     * Logging is allowed before the trace starts. The matching logActualEnd calls come from the
     * list observers or an empty screenState.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }


    /**
     * The value is truncated by toInt. For example, a 1080 px wide screen gives 1080 / 1.25 = 864
     * px.
     */
    private fun initialZoom() {
        val screenWidth = resources.displayMetrics.widthPixels
        val minImageHeight = (screenWidth / 1.25).toInt() // 80% of screen width
        viewBinding.imageVirtualHome.minimumHeight = minImageHeight
    }

    private fun setupObservers() {
        // The list is consumed once, and logActualEnd is deferred to a message posted on the
        // RecyclerView so it runs after the submitted list is laid out.
        viewModel.userProductCategoriesLiveData.observe(viewLifecycleOwner, OneTimeObserver { list ->
            userProductCategoryWithTypeAdapter.submitList(list)
            viewBinding.rvProductCategories.post {
                logActualEnd(viewModel.apiTime)   // measure UI time end after rendering
            }
        })

        // Each new bitmap hides the progress bar and is loaded with no disk cache, falling back to
        // the default drawable on error. The image ratio is then updated from the view model's
        // resolution.
        viewModel.virtualHomeImagesLiveData.observe(viewLifecycleOwner, NormalObserver { bitmap ->
            viewBinding.virtualHomeImageProgressBar.gone()
            GlideUtils.loadAndValidateImage(
                src = bitmap,
                viewTarget = viewBinding.imageVirtualHome,
                diskCacheStrategy = DiskCacheStrategy.NONE,
                fadeEnabled = true,
                errorDrawable = R.drawable.img_virtual_home_default
            )
            (viewBinding.imageVirtualHome.layoutParams as ConstraintLayout.LayoutParams)
                .apply {
                    // "H," makes ConstraintLayout derive the height from the width. The ratio
                    // string puts virtualHomeResX first and virtualHomeResY second; for example,
                    // 800 and 600 give "H,800:600".
                    dimensionRatio = "H,${viewModel.virtualHomeResX}:${viewModel.virtualHomeResY}"
                    viewBinding.imageVirtualHome.layoutParams = this
                }

           // Centring is posted so that widths are read after layout with the new ratio. scrollX
           // is the child's centre minus half the viewport width, floored at 0. A 1000 px viewport
           // and a 1600 px child give 800 - 500 = 300. An 800 px child gives 400 - 500, which is
           // clamped to 0. If there is no child, the scroll is 0.
           _viewBinding?.let {
               it.virtualHomeScroll.post {
                   val target = viewBinding.virtualHomeScroll.width / 2
                   val childCenterX = viewBinding.virtualHomeScroll.getChildAt(0)?.width?.div(2) ?: 0
                   val scrollX = (childCenterX - target).coerceAtLeast(0)
                   viewBinding.virtualHomeScroll.scrollTo(scrollX, 0)
               }
           }
        })

        // The emitted value is ignored, and the adapter gets the view model's userProductList
        // instead.
        viewModel.userProductsLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            userProductAdapter.submitList(viewModel.userProductList)
            viewBinding.rvProducts.post {
                logActualEnd(viewModel.apiTime)   // measure UI time end after rendering
            }
        })

        // EmptyCategory and EmptyProduct only end the timing and leave the visible views as they
        // are. The other states switch the layout and apply their coupon entity.
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserProductCategoryWithTypeViewModel.ScreenState.EmptyProductWithName -> {
                    showProductsAndCategories(CategoryProductState.NoProduct.type, state.couponEntity)
                }
                UserProductCategoryWithTypeViewModel.ScreenState.EmptyCategory,
                is UserProductCategoryWithTypeViewModel.ScreenState.EmptyProduct -> {
                    logActualEnd(viewModel.apiTime)
                }
                is UserProductCategoryWithTypeViewModel.ScreenState.CATEGORY -> {
                    showProductsAndCategories(CategoryProductState.Category.type, state.couponEntity)
                }
                is UserProductCategoryWithTypeViewModel.ScreenState.PRODUCT -> {
                    showProductsAndCategories(CategoryProductState.Product.type, state.couponEntity)
                }
            }

        }

        // The swipe refresh indicator doubles as the loading indicator.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showSwipeRefresh() else hideSwipeRefresh()
        }

        // Only a true value triggers the view model update, and false is ignored.
        viewModel.hasVirtualHomeImagesLiveData.observe(viewLifecycleOwner) { hasImage ->
            if (hasImage) {
                viewModel.updateVirtualHomeStatus()

            }
        }
    }

    /**
     * The coupon flags are applied after every branch. So in the Category branch the
     * registerButtonGroup.visible() call is still overridden to gone when showManualRegnButton is
     * false. The Category branch also resets the view model's data before showing the grid.
     */
    private fun showProductsAndCategories(type: String, couponEntity : UserProductCouponDetailEntity) {
        when (type) {
            CategoryProductState.Category.type -> {
                viewModel.resetData()
                viewBinding.rvProductCategories.visible()
                viewBinding.registerButtonGroup.visible()
                viewBinding.rvProducts.gone()
                viewBinding.backArrow.gone()
                viewBinding.homeApplianceListProductsTv.text =
                    getString(R.string.registered_products_list)
                viewBinding.registerProductBtn.text =
                    getString(R.string.register_your_product)
            }

            CategoryProductState.Product.type -> {
                handleProductListState(isProductsVisible = true)
            }

            CategoryProductState.NoProduct.type -> {
                handleProductListState(isProductsVisible = false)
            }
        }
        if (couponEntity.showCouponCard) {
            viewBinding.llRegisterAppliances.visible()
        } else {
            viewBinding.llRegisterAppliances.gone()
        }
        if (couponEntity.showManualRegnButton) {
            viewBinding.registerButtonGroup.visible()
        } else {
            viewBinding.registerButtonGroup.gone()
        }

    }

    /**
     * The nested scroll jumps to the top for both product states. With no products, rvProducts is
     * made invisible rather than gone, so it keeps its space. The header and button texts are
     * formatted with the view model's categoryName.
     */
    private fun handleProductListState(isProductsVisible: Boolean) {
        viewBinding.nestedScroll.scrollTo(0, 0)
        if (isProductsVisible) {
            viewBinding.rvProducts.visible()
        } else {
            viewBinding.rvProducts.invisible()
        }
        viewBinding.backArrow.visible()
        viewBinding.rvProductCategories.gone()
        viewBinding.homeApplianceListProductsTv.text =
            getString(R.string.product_list, viewModel.categoryName)
        viewBinding.registerProductBtn.text =
            getString(R.string.product_list_register_button, viewModel.categoryName)
    }

    /**
     * The back arrow returns to the category grid. The register button opens the category picker
     * when no category is selected (empty categoryId). Otherwise it opens the subcategory screen
     * or the product form, depending on hasSubCategory.
     */
    private fun setOnClickListeners() {
        viewBinding.backArrow.setSafeOnClickListener {
            viewModel.resetSelectedCategory()
        }
        viewBinding.registerProductBtn.setSafeOnClickListener {
            if (viewModel.categoryId.isNotEmpty()) {
                if (viewModel.hasSubCategory) {
                    navigator?.navigateToUserProductSubCategorySDFragment(viewModel.categoryId)
                } else {
                    navigator?.navigateToUserProductForm(ProductFormNavParams(categoryId = viewModel.categoryId))
                }

            } else {
                navigator?.navigateToUserCategoryFragment()
            }
        }
    }

    /**
     * Returning true consumes the back press. This happens for the three product states after the
     * view model returns to the category view. Any other state, including a null value, returns
     * false and leaves the press to the default handling.
     */
    override fun onBackPressHandled(): Boolean {
        return when (val value = viewModel.screenState.value) {
            is UserProductCategoryWithTypeViewModel.ScreenState.PRODUCT -> {
                viewModel.resetSelectedCategory()
                true
            }
            is UserProductCategoryWithTypeViewModel.ScreenState.EmptyProduct -> {
                viewModel.resetSelectedCategory()
                true
            }
            is UserProductCategoryWithTypeViewModel.ScreenState.EmptyProductWithName -> {
                viewModel.resetSelectedCategory()
                true
            }
            else -> {
                false
            }

        }
    }

    /**
     * Each auth error event navigates to login, and the message is not used.
     */
    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { message ->
            navigateToLoginScreenForAuthError()
        })
    }

    /**
     * The analytics event is sent only while the fragment has a tag. A NonBlocking error shows its
     * message, or the resource string when the message is null. UnExpected goes to the system-down
     * screen with the backend code, and error types not listed do nothing.
     */
    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver { viewError ->
            tag?.let {
                analytics.sendErrorEventForAPI(viewError.backendCode, viewError.message, it)
            }
            when (viewError.viewErrorType) {
                ViewErrorType.NonBlocking -> {
                    showSnackBarErrorView(viewError.message ?: getString(viewError.resID))
                }
                ViewErrorType.UnExpected -> {
                    navigator?.navigateToErrorFragment(
                        ErrorNavParams(ErrorNavType.SystemDown, viewError.backendCode)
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
     * Categories use a 3-column grid with 4 dp spacing converted to pixels. Products use a
     * vertical list with dividers.
     */
    private fun initializeRecyclerView() {
        viewBinding.rvProductCategories.apply {
            layoutManager = GridLayoutManager(context, REGISTER_SPAN_COUNT)
            adapter = userProductCategoryWithTypeAdapter
            addItemDecoration(
                AdaptiveSpacingItemDecoration(
                    DimensionUtils.dpToPx(REGISTER_ITEM_SPACING)
                )
            )
        }
        viewBinding.rvProducts.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    RecyclerView.VERTICAL
                )
            )
            layoutManager = LinearLayoutManager(requireContext())
            adapter = userProductAdapter
        }
    }

    override fun isBottomNavVisible(): Boolean = true
    companion object {
        /**
         * Arguments are set only when navParams is non-null. Without them, getNavParams returns
         * null and onCreate skips the view model update.
         */
        fun newInstance(navParams: ProductCategoryNavParams? = null): UserProductCategoryWithTypeFragment {
            return UserProductCategoryWithTypeFragment().apply {
                navParams?.let {
                    arguments = bundleOf(
                        NAV_PARAM_KEY to it
                    )
                }
            }
        }

        /**
         * The same key is used to store the params in newInstance and to read them back in
         * getNavParams.
         */
        private const val NAV_PARAM_KEY = "nav_param_product_category"
        /**
         * The column count and the spacing in dp are used by initializeRecyclerView.
         */
        const val REGISTER_SPAN_COUNT = 3
        const val REGISTER_ITEM_SPACING = 4
        const val CATEGORY_TAG = "VIRTUAL"
    }
}
