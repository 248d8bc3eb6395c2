/*
 * Asks the user to turn on location, with one button that opens the system location settings and
 * one that goes back to the loyalty site. onResume checks location each time the screen comes to
 * the front, including its first showing and the return from settings. When location is on, it
 * opens the store map with default params. Bottom navigation is hidden.
 */
package com.dalronix.customer.presentation.geofence

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.location.LocationManagerCompat
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapNavParams
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentGeofenceAlertBinding

/**
 * Asks the user to turn location on, which tells the app the user is in the store. Once it is
 * on, the store map opens; "later" goes back to the loyalty site.
 */
class GeofenceAlertFragment : BaseFragment<FragmentGeofenceAlertBinding, GeofenceAlertNavigator>(
    R.layout.fragment_geofence_alert, StatusBarColor.WHITE
) {

    override fun isBottomNavVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            useLocationLabel.setText(R.string.use_location)
            description.setText(R.string.geofencing_instruction)
            turnOn.setText(R.string.go_to_settings)
            later.setText(R.string.later)
            // Opens the system location settings; when the user returns, onResume checks again.
            turnOn.setSafeOnClickListener { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            later.setSafeOnClickListener { navigator?.navigateToLoyalty() }
        }
    }

    override fun onResume() {
        super.onResume()
        // If location is already on when the screen first appears, it goes straight to the map.
        if (isLocationEnabled(requireContext())) navigator?.navigateToStoreMap(MapNavParams())
    }

    companion object {
        /**
         * In the companion so other code can check location without an instance;
         * LocationManagerCompat reads it from the system LocationManager.
         */
        fun isLocationEnabled(context: Context): Boolean =
            LocationManagerCompat.isLocationEnabled(
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            )

        fun newInstance() = GeofenceAlertFragment()
    }
}
