/*
 * Shows the user's current order: its stage, a pickup QR code, the ordered products and their
 * total, with buttons that lead to the store map. onViewCreated sets the texts and listeners,
 * subscribes to OrderStatusViewModel and asks for the active order. showOrder renders every order
 * value that arrives, whether from that first read or a later update, and switches between the
 * packing, ready and final layouts. Once an order is no longer in progress, a coroutine tied to
 * the view lifecycle waits REDIRECT_DELAY and then asks the navigator to move to the map.
 */
package com.dalronix.customer.presentation.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.data.sources.api.ActiveOrderEntity
import com.dalronix.customer.data.sources.api.CartProductEntity
import com.dalronix.customer.domain.enums.OrderStatus
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentOrderStatusBinding
import jp.beltenor.app.databinding.OrderHeaderRowBinding
import jp.beltenor.app.databinding.OrderStatusProductRowBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * How the user's order stands; the user may look around the store map meanwhile, with the order
 * status kept underneath. Once the order is over, the screen gives way to the store map.
 */
class OrderStatusFragment : BaseFragment<FragmentOrderStatusBinding, OrderStatusNavigator>(
    R.layout.fragment_order_status, StatusBarColor.WHITE, NavTab.CART
) {

    private val viewModel by viewModels<OrderStatusViewModel> { viewModelFactory }

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val productAdapter = OrderProductAdapter()

    /**
     * The pending redirect to the map, kept so that repeated updates of a finished order start
     * only one countdown.
     */
    private var redirectJob: Job? = null

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun isOrderStatusBarVisible(): Boolean = false

    override fun onScreenStart() {
        // Logging is enabled before the trace starts; the loader observer ends the trace with the
        // view model's apiTime once loading stops.
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            title.setText(R.string.order_status)
            explore.setText(R.string.floor_map)
            backHome.setText(R.string.back_home)
            redirectText.setText(R.string.redirecting)
            includeOrderPacked.orderNotify.setText(R.string.order_complete_notify)
            includeOrderReady.storeMap.setText(R.string.store_map)
            includeTotalAmount.totalAmountPrefix.setText(R.string.total_amount_prefix)
            includeTotalAmount.totalAmountSuffix.setText(R.string.tax_included)
            rvOrderProducts.layoutManager = LinearLayoutManager(requireContext())
            rvOrderProducts.adapter = productAdapter
            // Both map buttons go through navigateToStoreMap, so the map always receives the
            // current fragment tag as fromScreen.
            explore.setSafeOnClickListener { navigateToStoreMap() }
            includeOrderReady.storeMap.setSafeOnClickListener { navigateToStoreMap() }
            backHome.setSafeOnClickListener { navigator?.popFromBackStack() }
        }
        observeViewModel()
        // A one-off read; later updates reach orderLiveData through the view model's status
        // stream.
        viewModel.getActiveOrder()
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the old view hierarchy be released while the fragment keeps
        // the adapter.
        viewBinding.rvOrderProducts.adapter = null
        super.onDestroyView()
    }

    private fun navigateToStoreMap() {
        // The tag is read through the nullable navigator, so fromScreen is null when no navigator
        // is attached.
        navigator?.navigateToStoreMap(MapNavParams(fromScreen = navigator?.getCurrentFragmentTag()))
    }

    private fun observeViewModel() {
        viewModel.loaderLiveData.observe(viewLifecycleOwner) {
            if (it) showSwipeRefresh() else {
                hideSwipeRefresh()
                // logActualEnd runs on every change of the loader to false, refreshes included.
                logActualEnd(viewModel.apiTime)
            }
        }
        // Null orders arrive here too, and they hide every state layout.
        viewModel.orderLiveData.observe(viewLifecycleOwner) { showOrder(it) }
        viewModel.barcodeLiveData.observe(viewLifecycleOwner) {
            // One bitmap feeds both layouts, since a status cannot be both Packing and Ready.
            viewBinding.includeOrderPacked.barcode.setImageBitmap(it)
            viewBinding.includeOrderReady.barcode.setImageBitmap(it)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    private fun showOrder(order: ActiveOrderEntity?) {
        val status = order?.status
        // A null order is not treated as over, so it never starts the redirect.
        val isOver = order != null && !order.isInProgress
        with(viewBinding) {
            packingGroup.isVisible = status == OrderStatus.Packing
            readyGroup.isVisible = status == OrderStatus.Ready
            finalGroup.isVisible = isOver
            // Comparing with true turns a null order into false.
            waitingTimeDesc.isVisible = order?.isInProgress == true
            includeTotalAmount.root.isVisible = order != null
        }
        // With no order only the visibility above changes; the texts, the product list and any
        // running redirect keep their last state.
        if (order == null) return
        with(viewBinding) {
            // Ready has its own waiting text; Packing and every other status use the general one.
            waitingTimeDesc.setText(if (status == OrderStatus.Ready) R.string.waiting_time_desc_ready else R.string.waiting_time_desc)
            with(includeOrderPacked) {
                // this.status is the layout's status TextView, not the local status value.
                showHeader(order, orderIdLabel, orderId, orderDateLabel, orderDate, colon1, colon2, this.status, subStatus)
                time.text = getString(R.string.order_pack_time, order.statusTime)
            }
            with(includeOrderReady) {
                showHeader(order, orderIdLabel, orderId, orderDateLabel, orderDate, colon1, colon2, this.status, subStatus)
                time.text = getString(R.string.order_ready_time, order.statusTime)
            }
            with(includeOrderFinal) {
                showHeader(order, orderIdLabel, orderId, orderDateLabel, orderDate, colon1, colon2, this.status, subStatus)
                finalImage.setImageResource(
                    when (status) {
                        OrderStatus.Cancelled -> R.drawable.ic_order_cancelled
                        OrderStatus.Expired -> R.drawable.ic_order_expired
                        else -> R.drawable.ic_order_completed
                    }
                )
            }
            // The total is the sum of price times quantity: for example, two items at 300 and one
            // at 500 give 1100.
            includeTotalAmount.totalAmount.text = getString(R.string.qr_price, order.products.sumOf { it.price * it.quantity })
        }
        productAdapter.submit(order.products)
        // A countdown starts only if none is active; once a job has finished or been cancelled, a
        // later update of a finished order starts a new one.
        if (isOver && redirectJob?.isActive != true) {
            // The view lifecycle scope cancels the countdown when the view is destroyed, so no
            // navigation happens from a view that is gone.
            redirectJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(REDIRECT_DELAY)
                navigator?.navigateToMapOnOrderDismiss()
            }
        }
    }

    /**
     * Fills the header shared by the three state layouts; the caller passes the views one by one
     * because each included layout has its own binding class.
     */
    private fun showHeader(
        order: ActiveOrderEntity, idLabel: TextView, id: TextView, dateLabel: TextView, date: TextView,
        colon1: TextView, colon2: TextView, status: TextView, subStatus: TextView
    ) {
        idLabel.setText(R.string.order_id)
        dateLabel.setText(R.string.order_date_time)
        colon1.setText(R.string.colon)
        colon2.setText(R.string.colon)
        id.text = order.orderId
        date.text = order.orderDate
        // Both the title and the sub-status are string resources taken from the OrderStatus value.
        status.setText(order.status.title)
        subStatus.setText(order.status.subStatus)
    }

    /** The header row, then one row per ordered product. */
    private class OrderProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var products: List<CartProductEntity> = emptyList()

        fun submit(list: List<CartProductEntity>) {
            products = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        /**
         * Position 0 is always the header, and products follow from position 1.
         */
        override fun getItemViewType(position: Int) = if (position == 0) HEADER else PRODUCT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == HEADER) {
                HeaderHolder(OrderHeaderRowBinding.inflate(inflater, parent, false))
            } else {
                ProductHolder(OrderStatusProductRowBinding.inflate(inflater, parent, false))
            }
        }

        /**
         * No products means no header either; three products give four rows.
         */
        override fun getItemCount() = if (products.isEmpty()) 0 else products.size + 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderHolder -> holder.binding.orderedItemHeaderTitle.setText(R.string.order_product_header)
                is ProductHolder -> with(holder.binding) {
                    // Offset by one for the header, so row 1 shows products[0].
                    val product = products[position - 1]
                    val context = root.context
                    title.text = product.productName
                    price.text = context.getString(R.string.qr_price, product.price)
                    taxLabel.setText(R.string.tax_included)
                    quantity.text = context.getString(R.string.product_quantity_param, product.quantity)
                    GlideUtils.loadAndValidateImage(product.imageUrl, itemIv)
                }
            }
        }

        class HeaderHolder(val binding: OrderHeaderRowBinding) : RecyclerView.ViewHolder(binding.root)
        class ProductHolder(val binding: OrderStatusProductRowBinding) : RecyclerView.ViewHolder(binding.root)

        private companion object {
            const val HEADER = 0
            const val PRODUCT = 1
        }
    }

    companion object {
        /**
         * In milliseconds, the unit delay takes: five seconds before the redirect.
         */
        private const val REDIRECT_DELAY = 5000L

        fun newInstance() = OrderStatusFragment()
    }
}
