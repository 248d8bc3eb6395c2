/*
 * Shows one scanned product with an image carousel, its colour variants, price and quantity
 * counter, and adds it to the cart. Navigation parameters arrive as a Parcelable in the arguments
 * and are handed to QRProductDetailViewModel only on first creation. The variants are fetched on
 * the first view and on refresh; a recreated view rebuilds the variant list from the view model's
 * current rows. showSelectedProduct fills the title, price, counter and carousel from the selected
 * product. The screen state hides everything when EMPTY and hides the editing controls when
 * READ_ONLY.
 */
package com.dalronix.customer.presentation.productdetail

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductDetailNavParams
import com.dalronix.customer.presentation.fullscreen.ImageFullScreenEntity
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentQrProductDetailBinding
import jp.beltenor.app.databinding.ProductImageCarouselItemBinding
import jp.beltenor.app.databinding.QrProductVariantItemRowBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * A product scanned in the store: its images, variants, price and quantity, and adding it to the
 * cart.
 */
class QRProductDetailFragment : BaseFragment<FragmentQrProductDetailBinding, QRProductDetailNavigator>(
    R.layout.fragment_qr_product_detail, StatusBarColor.WHITE, NavTab.SCAN
) {

    private val viewModel by viewModels<QRProductDetailViewModel> { viewModelFactory }

    /**
     * A tap on an image opens the full-screen viewer on the selected product's large images at the
     * tapped page; it does nothing when no product is selected.
     */
    private val imageAdapter = ImageAdapter { position ->
        viewModel.selectedProduct?.let {
            navigator?.navigateToImageFullFragment(ImageFullScreenEntity(it.productImagesLg, position))
        }
    }

    /**
     * A tap on a variant passes the row's product id and its current adapter position to the view
     * model.
     */
    private val variantAdapter = VariantAdapter { productId, position ->
        viewModel.onQRProductVariantClicked(productId, position)
    }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NAV_PARAMS, ProductDetailNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(NAV_PARAMS)
        }
        // Params are handed over only on a fresh start, so a recreated fragment does not pass them
        // again; missing params become a default ProductDetailNavParams.
        if (savedInstanceState == null) viewModel.updateExternalParams(params ?: ProductDetailNavParams())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            addToCart.setText(R.string.add_to_cart)
            backScanBt.setText(R.string.return_to_scan)
            carouselRv.adapter = imageAdapter
            dotsIndicator.attachTo(carouselRv)
            rvProduct.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rvProduct.adapter = variantAdapter
            addToCart.setSafeOnClickListener { viewModel.addToCart() }
            backScanBt.setSafeOnClickListener { navigator?.navigateToScan() }
            backArrow.setSafeOnClickListener { navigator?.popFromBackStack() }
            // The counter buttons pass an intervalMillis of 0, while the other buttons use the
            // default.
            includeCounter.increment.setSafeOnClickListener(intervalMillis = 0L) { viewModel.incrementQuantity() }
            includeCounter.decrement.setSafeOnClickListener(intervalMillis = 0L) { viewModel.decrementQuantity() }
        }
        observeViewModel()
        // A recreated view does no fetch: its rows are rebuilt from the view model's current
        // variant list.
        if (savedInstanceState == null) viewModel.getQRProductVariants()
        else variantAdapter.submit(viewModel.qrProductVariantViewList.map { it.variantRow })
    }

    override fun onDestroyView() {
        // Both adapters belong to the fragment and outlive the view, so they are detached here.
        viewBinding.carouselRv.adapter = null
        viewBinding.rvProduct.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        viewModel.qrProductListLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // The LiveData value itself goes unused; the rows come from qrProductVariantViewList,
            // each mapped to its variantRow.
            variantAdapter.submit(viewModel.qrProductVariantViewList.map { it.variantRow })
            logActualEnd(viewModel.apiTime)
        })
        viewModel.variantSelectLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // Only the old and new rows rebind: moving from variant 0 to variant 2 refreshes rows
            // 0 and 2.
            variantAdapter.notifyItemChanged(it.oldPosition)
            variantAdapter.notifyItemChanged(it.newPosition)
        })
        viewModel.productDetailLiveData.observe(viewLifecycleOwner) { showSelectedProduct() }
        viewModel.quantityLiveData.observe(viewLifecycleOwner) {
            viewBinding.includeCounter.quantity.text = it.toString()
        }
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            with(viewBinding) {
                when (state) {
                    // EMPTY hides the whole container, READ_ONLY shows it without the editing
                    // group, and any other state only makes the container visible.
                    QRProductDetailViewModel.ScreenState.EMPTY -> container.gone()
                    QRProductDetailViewModel.ScreenState.READ_ONLY -> {
                        container.visible()
                        userEditUIGroup.gone()
                    }
                    else -> container.visible()
                }
            }
        }
        viewModel.itemAddedCartLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigator?.navigateToCart() })
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    private fun showSelectedProduct() {
        // Called on every productDetailLiveData change; it ignores the value and reads
        // selectedProduct, so a null selection leaves the screen unchanged.
        val product = viewModel.selectedProduct ?: return
        with(viewBinding) {
            productTitle.text = product.productTitle
            productDescription.text = product.productDescription
            productModel.text = product.model
            productAmount.text = getString(R.string.qr_price, product.price)
            // Shows the product's stored quantity; later counter changes arrive through
            // quantityLiveData.
            includeCounter.quantity.text = product.selectedQuantity.toString()
            // With no medium-size images the no-image layout is shown, and the carousel receives
            // the empty list.
            if (product.productImagesMd.isEmpty()) noImageLayout.visible() else noImageLayout.gone()
        }
        imageAdapter.submit(product.productImagesMd)
    }

    override fun refreshView() {
        super.refreshView()
        // A pull to refresh fetches the whole variant list again, not just the selected product.
        viewModel.getQRProductVariants()
    }

    private class ImageAdapter(
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ImageAdapter.Holder>() {
        /**
         * Medium-size image URLs of the selected product, one page each.
         */
        private var urls: List<String> = emptyList()

        fun submit(list: List<String>) {
            urls = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        // A page of a ViewPager2 must fill it.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            ProductImageCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        )

        override fun getItemCount() = urls.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            GlideUtils.loadAndValidateImage(urls[position], holder.binding.carouselIv)
            // bindingAdapterPosition is read at tap time instead of being captured from position.
            holder.itemView.setSafeOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        class Holder(val binding: ProductImageCarouselItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private class VariantAdapter(
        private val onClick: (String, Int) -> Unit
    ) : RecyclerView.Adapter<VariantAdapter.Holder>() {
        /**
         * Rows as last submitted; a selection change rebinds rows from this same list.
         */
        private var rows: List<QRProductDetailViewModel.QRProductVariantRowData> = emptyList()

        fun submit(list: List<QRProductDetailViewModel.QRProductVariantRowData>) {
            rows = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            QrProductVariantItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            GlideUtils.loadAndValidateImage(row.thumbnailUrl, holder.binding.variantIv)
            holder.binding.colorCode.text = row.colorCode
            holder.binding.variantLayout.isSelected = row.isSelected
            // The product id is captured from the row at bind time, while the position is read at
            // tap time.
            holder.itemView.setSafeOnClickListener { onClick(row.productId, holder.bindingAdapterPosition) }
        }

        class Holder(val binding: QrProductVariantItemRowBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val NAV_PARAMS = "nav_params"

        fun newInstance(productDetailNavParams: ProductDetailNavParams) = QRProductDetailFragment().apply {
            // bundleOf stores the params as a Parcelable, which onCreate reads back under
            // NAV_PARAMS.
            arguments = bundleOf(NAV_PARAMS to productDetailNavParams)
        }
    }
}
