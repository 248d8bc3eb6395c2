/*
 * Shows the active store's floor map, position marker and heading from StoreMapViewModel's
 * LiveData. The help button opens one of two help dialogs, depending on whether the last help
 * request is still open. onViewCreated first checks for an active store; without one, it replaces
 * itself with store selection and returns before any observer is set. Otherwise it sets up the
 * observers and loads through viewModel.refresh(). Only on a first creation does it open the
 * dialog named in the navigation parameters, so a restored fragment does not open that dialog a
 * second time. Pull-to-refresh reloads through refreshView.
 */
package com.dalronix.customer.presentation.storemap

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.getTagName
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapDialogNavType
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentStoreMapBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The floor map of the active store with the user's position; the help button asks staff for
 * help. Without an active store, store selection opens instead. A dialog named in the
 * navigation parameters (help, a new help request, survey reminder) opens over the map.
 */
class StoreMapFragment : BaseFragment<FragmentStoreMapBinding, StoreMapNavigator>(
    R.layout.fragment_store_map, StatusBarColor.WHITE, NavTab.MAP
) {

    private val viewModel by viewModels<StoreMapViewModel> { viewModelFactory }

    /**
     * Read from the arguments on every access. From API 33 the typed overload is used and the
     * older call is deprecated. Missing arguments fall back to a default MapNavParams.
     */
    private val navParams: MapNavParams
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NAV_PARAMS, MapNavParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(NAV_PARAMS)
        }) ?: MapNavParams()

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    /**
     * Turns logging on and starts the screen trace. The floor observer later ends it with the API
     * time measured by the view model.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewModel.isStoreSelected()) {
            // Store selection takes the map's place, so back from it does not bring this map back.
            navigator?.popFromBackStack(getTagName())
            navigator?.navigateToStoreSelectionFragment(navParams)
            return
        }
        viewBinding.helpButton.setSafeOnClickListener { viewModel.checkOpenHelp() }
        viewModel.activeStoreLiveData.observe(viewLifecycleOwner) { viewBinding.title.text = it.storeName }
        viewModel.floorLiveData.observe(viewLifecycleOwner) { floor ->
            viewBinding.floorName.text = floor?.floorName.orEmpty()
            // A missing floor or a missing resolution gives 0 for the picture size, and a null
            // floor also passes a null map URL to the loader.
            viewBinding.storeMap.pictureWidth = floor?.mapResolutionX ?: 0
            viewBinding.storeMap.pictureHeight = floor?.mapResolutionY ?: 0
            GlideUtils.loadAndValidateImage(floor?.mapUrl, viewBinding.storeMap)
            hideSwipeRefresh()
            logActualEnd(viewModel.apiTime)
        }
        viewModel.positionLiveData.observe(viewLifecycleOwner) {
            // Each position is drawn with the fixed MARKER_RADIUS and the accuracy the position
            // carries.
            viewBinding.storeMap.plotMarker(it.x, it.y, MARKER_RADIUS, it.accuracy)
        }
        viewModel.directionLiveData.observe(viewLifecycleOwner) { viewBinding.storeMap.updateDirection(it.direction) }
        viewModel.openHelpLiveData.observe(viewLifecycleOwner, OneTimeObserver { isOpen ->
            if (isOpen) {
                navigator?.navigateToHelpConsultantSpecialDialogFragment()
            } else {
                // With no open request, the category dialog opens with an empty category id.
                navigator?.navigateToHelpCategorySpecialDialogFragment("")
            }
        })
        // Runs on every view creation, so a recreated view loads the store and floors again.
        viewModel.refresh()
        if (savedInstanceState == null) {
            when (navParams.mapDialogType) {
                MapDialogNavType.Help -> navigator?.navigateToHelpConsultantSpecialDialogFragment()
                // HelpRequest opens nothing directly. It asks the view model, and the openHelp
                // observer set above chooses the consultant or category dialog, which is why the
                // observers are registered before this point.
                MapDialogNavType.HelpRequest -> viewModel.checkOpenHelp()
                MapDialogNavType.SurveyReminder -> navigator?.navigateToSurveyReminderSpecialDialogFragment()
                null -> {}
            }
        }
    }

    override fun refreshView() {
        super.refreshView()
        viewModel.refresh()
    }

    companion object {
        private const val NAV_PARAMS = "nav_params"
        private const val MARKER_RADIUS = 20f

        fun newInstance(navParams: MapNavParams) = StoreMapFragment().apply {
            arguments = bundleOf(NAV_PARAMS to navParams)
        }
    }
}
