/*
 * Scans one code at a time with the camera and passes each decoded text to ScanViewModel. The view
 * model answers through two one-shot LiveData events: a product to open, or an invalid code.
 * Camera permission is checked, or asked for, when the view is created. onCameraPermission stores
 * the answer in isCameraAllowed and, when permission is granted, arms a single decode. The scanner
 * is paused in onPause and resumed in onResume only while the camera is allowed.
 */
package com.dalronix.customer.presentation.scan

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.PermissionUtils
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.main.NavTab
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentScanBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The camera scanner: a product's QR code opens its detail; other codes are reported and
 * scanning goes on.
 */
class ScanFragment : BaseFragment<FragmentScanBinding, ScanNavigator>(
    R.layout.fragment_scan, StatusBarColor.WHITE, NavTab.SCAN
) {

    private val viewModel by viewModels<ScanViewModel> { viewModelFactory }

    /**
     * Set only by onCameraPermission. It gates startScan and onResume, so the scanner is never
     * resumed without camera permission.
     */
    private var isCameraAllowed = false

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. Permission
     * counts as granted only when every requested permission was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onCameraPermission(result.values.all { it })
        }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.title.setText(R.string.qr_scan)
        viewModel.productLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            navigator?.navigateToQRProductDetailFragment(it)
        })
        viewModel.invalidQRLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            showSnackBarErrorView(getString(R.string.scan_invalid_qr))
            // decodeSingle stops after one result, so scanning is armed again after an invalid
            // code. A valid product is not followed by a new scan, because the screen navigates
            // away.
            startScan()
        })
        checkAndAskForPermissions(
            PermissionUtils.getCameraPermissionArray(),
            R.string.scan_camera_rationale,
            R.string.scan_camera_denied,
            permissionLauncher,
        ) { onCameraPermission(it) }
    }

    private fun onCameraPermission(granted: Boolean) {
        isCameraAllowed = granted
        if (granted) startScan() else showSnackBarErrorView(getString(R.string.scan_camera_denied))
    }

    private fun startScan() {
        // Returns early without permission, or when the view is already gone, so a late permission
        // result or event never touches a destroyed binding.
        if (!isCameraAllowed || _viewBinding == null) return
        viewBinding.scanner.decodeSingle { result -> viewModel.onScanned(result.text) }
        viewBinding.scanner.resume()
    }

    override fun onResume() {
        super.onResume()
        if (isCameraAllowed) viewBinding.scanner.resume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.scanner.pause()
    }

    companion object {
        fun newInstance() = ScanFragment()
    }
}
