/*
 * Bottom sheet that offers camera, gallery and, when allowed, AR as image sources. newInstance
 * stores whether the caller wants AR. When the view is created, the view model combines that wish
 * with the session's AR feature switch to show or hide the AR row. A tap sends the chosen
 * ProductImageSource's tag as a fragment result and dismisses the sheet. The parent must listen on
 * KEY_IMAGE_CHOOSE_RESULT and map the string back with ProductImageSource.getProductImageType.
 */
package com.dalronix.customer.presentation.bottomsheet.imagechooser

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseBottomSheetDialogFragment
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.bottomsheet.ImageChooserBottomSheetViewModel
import jp.beltenor.app.R
import jp.beltenor.app.databinding.BottomSheetImageChooserBinding

/**
 * Lets the user take a product image with the camera, pick one from the gallery, or measure with
 * AR; the choice goes back under key_image_choose_result / key_image_choose_option.
 */
class ImageChooserBottomSheetFragment :
    BaseBottomSheetDialogFragment<BottomSheetImageChooserBinding>(R.layout.bottom_sheet_image_chooser) {

    private val viewModel by viewModels<ImageChooserBottomSheetViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            tvCamera.setText(R.string.bottom_sheet_camera)
            tvGallery.setText(R.string.bottom_sheet_Gallery)
            tvAR.setText(R.string.bottom_sheet_AR_Camera)
            // A missing argument reads as false, so a sheet created without newInstance never
            // shows the AR row.
            if (viewModel.isArAvailable(arguments?.getBoolean(KEY_AR_ENABLED) == true)) llAR.visible() else llAR.gone()
            llCamera.setSafeOnClickListener { choose(ProductImageSource.Camera) }
            llGallery.setSafeOnClickListener { choose(ProductImageSource.Gallery) }
            llAR.setSafeOnClickListener { choose(ProductImageSource.AR) }
        }
    }

    private fun choose(source: ProductImageSource) {
        // The value sent is the tag string, for example CAMERA, not the enum itself, so the
        // listener has to map it back to a ProductImageSource.
        setFragmentResult(KEY_IMAGE_CHOOSE_RESULT, bundleOf(KEY_IMAGE_CHOOSE_OPTION to source.source))
        dismiss()
    }

    companion object {
        const val KEY_IMAGE_CHOOSE_RESULT = "key_image_choose_result"
        const val KEY_IMAGE_CHOOSE_OPTION = "key_image_choose_option"
        private const val KEY_AR_ENABLED = "key_ar_enabled"

        fun newInstance(arEnabled: Boolean) = ImageChooserBottomSheetFragment().apply {
            arguments = bundleOf(KEY_AR_ENABLED to arEnabled)
        }
    }
}
