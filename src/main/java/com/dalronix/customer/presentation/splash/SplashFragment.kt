package com.dalronix.customer.presentation.splash

import android.os.Bundle
import android.view.View
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.geofence.GeofenceAlertFragment
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentSplashBinding

/**
 * The first screen of MainActivity when it opens on no particular screen: with location off the
 * geofence alert follows, with an active store the store map, otherwise store selection.
 */
class SplashFragment : BaseFragment<FragmentSplashBinding, SplashFragmentNavigator>(
    R.layout.fragment_splash, StatusBarColor.WHITE
) {

    override fun isBottomNavVisible(): Boolean = false

    override fun isOrderStatusBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post {
            if (!isAdded || requireActivity().isFinishing) return@post
            when {
                !GeofenceAlertFragment.isLocationEnabled(requireContext()) ->
                    navigator?.navigateToGeoFenceAlertFragment()
                activityViewModel.isStoreSelected() -> navigator?.navigateToStoreMap(MapNavParams())
                else -> navigator?.navigateToStoreSelectionFragment(MapNavParams())
            }
        }
    }

    companion object {
        fun newInstance() = SplashFragment()
    }
}
