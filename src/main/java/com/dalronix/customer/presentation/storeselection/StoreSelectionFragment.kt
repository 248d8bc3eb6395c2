/*
 * Renders StoreSelectionViewModel's screen state into two lists. The region list also shows search
 * results, so it mixes region rows and store rows; the store list shows the stores of one region.
 * Taps and typing go back to the view model: a region row selects that region, a store row asks
 * for confirmation, typing filters, and back clears the region. The dialog's OK calls
 * checkAndUpdateStore, and the Close state that follows opens the store map. Loading, errors and
 * authentication failures arrive on separate LiveData streams.
 */
package com.dalronix.customer.presentation.storeselection

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.showDialog
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.storeselection.StoreSelectionViewModel.ScreenState
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentStoreSelectionBinding
import jp.beltenor.app.databinding.RegionRowItemBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding
import jp.beltenor.app.databinding.StoreRegionRowItemBinding

/**
 * Choosing the store the user is in: regions, the stores of a region, or a keyword search; a
 * confirmed store becomes the active one and the store map opens.
 */
class StoreSelectionFragment : BaseFragment<FragmentStoreSelectionBinding, StoreSelectionNavigator>(
    R.layout.fragment_store_selection, StatusBarColor.WHITE
) {

    private val viewModel by viewModels<StoreSelectionViewModel> { viewModelFactory }

    /**
     * Read from the arguments on every access. If they are absent, a default MapNavParams is used.
     */
    private val navParams: MapNavParams
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NAV_PARAMS, MapNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(NAV_PARAMS)
        }) ?: MapNavParams()

    /**
     * Holds both region rows and search results, so it has to handle both kinds of row.
     */
    private val regionAdapter = RowAdapter { item ->
        when (item) {
            is StoreSelectionViewItem.RegionItem -> viewModel.updateRegionName(item.regionName.regionName)
            is StoreSelectionViewItem.StoreItem ->
                viewModel.confirmStore(item.storeData.storeCode, item.storeData.storeName)
        }
    }

    /**
     * Only store rows are submitted to this adapter, so any other row is ignored.
     */
    private val storeAdapter = RowAdapter { item ->
        if (item is StoreSelectionViewItem.StoreItem) {
            viewModel.confirmStore(item.storeData.storeCode, item.storeData.storeName)
        }
    }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun isBottomNavVisible(): Boolean = false

    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            storeSelection.setText(R.string.store_selection)
            regionRv.layoutManager = LinearLayoutManager(requireContext())
            regionRv.adapter = regionAdapter
            storeRv.layoutManager = LinearLayoutManager(requireContext())
            storeRv.adapter = storeAdapter
            backIcon.setSafeOnClickListener { viewModel.resetRegion() }
            clearIcon.setSafeOnClickListener { searchKeyword.text?.clear() }
            // The trimmed text is sent on every change, so clearing the field with clearIcon also
            // sends an empty keyword.
            searchKeyword.doAfterTextChanged { viewModel.showFilterStores(it?.toString().orEmpty().trim()) }
        }
        observeViewModel()
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // The adapters are fields of the fragment and outlive its view. Detaching them here lets
        // the old RecyclerViews be released before the view is destroyed.
        viewBinding.regionRv.adapter = null
        viewBinding.storeRv.adapter = null
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // True shows the refresh spinner and false hides it, so the spinner follows the view
        // model's loading flag instead of the swipe gesture alone.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        viewModel.regionStoreSearchLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            regionAdapter.submit(it)
            // The trace end is logged on each region or search emission, not only on the first
            // load.
            logActualEnd(viewModel.apiTime)
        })
        viewModel.storesLiveData.observe(viewLifecycleOwner, OneTimeObserver { stores ->
            storeAdapter.submit(stores.map { StoreSelectionViewItem.StoreItem(it) })
        })
        // Only ConfirmUpdate is handled. Cancel, or a tap outside the dialog, does nothing, so the
        // active store stays unchanged.
        viewModel.showDialog.observe(viewLifecycleOwner, OneTimeObserver { type ->
            if (type is StoreSelectionViewModel.DialogViewType.ConfirmUpdate) {
                requireActivity().showDialog(
                    title = getString(R.string.store_selection_confirm_title),
                    message = type.storeName,
                    positiveButtonTitle = getString(android.R.string.ok),
                    negativeButtonTitle = getString(android.R.string.cancel),
                    canceledOnTap = true,
                    confirmAction = { viewModel.checkAndUpdateStore(type.storeCode, type.storeName) },
                    cancelAction = {},
                )
            }
        })
        viewModel.screenStateLiveData.observe(viewLifecycleOwner) { state -> render(state) }
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // The error's own message is used first; otherwise the text of its resource id is
            // shown.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
    }

    private fun render(state: ScreenState) {
        with(viewBinding) {
            when (state) {
                // Close opens the map with the incoming navigation parameters, with fromScreen
                // cleared.
                ScreenState.Close -> navigator?.navigateToStoreMap(navParams.copy(fromScreen = null))
                is ScreenState.Region -> {
                    regionStoreSearchGroup.visible()
                    storeGroup.gone()
                    backIcon.gone()
                    // Both empty Region states show the no-store layout and clear the list, so
                    // rows from an earlier state do not remain under it.
                    val empty = state == ScreenState.Region.EmptyStore || state == ScreenState.Region.EmptyRegion
                    if (empty) { noStoreLayout.visible(); regionAdapter.submit(emptyList()) } else noStoreLayout.gone()
                }
                is ScreenState.Store -> {
                    regionStoreSearchGroup.gone()
                    storeGroup.visible()
                    backIcon.visible()
                    // Only StoreData carries a region name; every other Store state shows an empty
                    // title.
                    selectedRegionTv.text = (state as? ScreenState.Store.StoreData)?.region.orEmpty()
                    // EmptyStore clears the store list as well as showing the no-store layout, for
                    // the same reason as in the Region branch.
                    if (state == ScreenState.Store.EmptyStore) { noStoreLayout.visible(); storeAdapter.submit(emptyList()) } else noStoreLayout.gone()
                }
            }
        }
    }

    override fun refreshView() {
        super.refreshView()
        viewModel.refresh()
    }

    /** Rows of regions (with an arrow) and stores. */
    private class RowAdapter(
        private val onClick: (StoreSelectionViewItem) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<StoreSelectionViewItem> = emptyList()

        /**
         * Replaces the whole list and redraws every row. There is no diffing, so rows are not
         * animated individually.
         */
        fun submit(list: List<StoreSelectionViewItem>) {
            items = list
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        /**
         * Any row that is not a region row is drawn as a store row.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is StoreSelectionViewItem.RegionItem) TYPE_REGION else TYPE_STORE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_REGION) {
                RegionHolder(RegionRowItemBinding.inflate(inflater, parent, false))
            } else {
                StoreHolder(StoreRegionRowItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is RegionHolder -> holder.binding.regionTv.text =
                    (item as StoreSelectionViewItem.RegionItem).regionName.regionName
                is StoreHolder -> holder.binding.storeTv.text =
                    (item as StoreSelectionViewItem.StoreItem).storeData.storeName
            }
            // The listener captures the item at bind time. Every submit rebinds all rows, so the
            // listener stays in step with the list.
            holder.itemView.setSafeOnClickListener { onClick(item) }
        }

        class RegionHolder(val binding: RegionRowItemBinding) : RecyclerView.ViewHolder(binding.root)
        class StoreHolder(val binding: StoreRegionRowItemBinding) : RecyclerView.ViewHolder(binding.root)

        private companion object {
            const val TYPE_REGION = 0
            const val TYPE_STORE = 1
        }
    }

    companion object {
        private const val NAV_PARAMS = "nav_params"

        fun newInstance(navParams: MapNavParams) = StoreSelectionFragment().apply {
            arguments = bundleOf(NAV_PARAMS to navParams)
        }
    }
}
