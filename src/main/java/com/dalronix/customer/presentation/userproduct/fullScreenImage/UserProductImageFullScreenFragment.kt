/*
 * Shows one product image full screen and lets the user replace, upload or delete it. The entity
 * comes from the fragment arguments and is handed to the view model in onCreate. The screen-state
 * observer then fills in the title, caption and image. To replace the image, the user opens a
 * chooser dialog; its fragment result picks camera, gallery or AR. Camera and gallery return
 * through the activity result launcher, which writes the new URI into the view model's entity.
 * Upload and delete progress arrive as LiveData signals, and the final outcome goes back to the
 * caller as a fragment result before this screen is popped.
 */
package com.dalronix.customer.presentation.userproduct.fullScreenImage

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.base.ViewErrorType
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.showDialog
import com.dalronix.customer.common.extensions.showDialogWithRightButton
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.FileShareUtils
import com.dalronix.customer.common.utils.FileUtils
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.ImageUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.entities.OneTimeObserver
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentSingleImageFullScreenBinding

class UserProductImageFullScreenFragment :
    BaseFragment<FragmentSingleImageFullScreenBinding, ProductImageFullScreenNavigator>(
        R.layout.fragment_single_image_full_screen,
        statusBarColor = StatusBarColor.WHITE
    ) {

    private val viewModel: UserProductImageFullScreenViewModel by viewModels { viewModelFactory }
    /**
     * Output location given to the camera intent. A camera result is read from here rather than
     * from the result intent. The field is written in onSaveInstanceState and read back in
     * onCreate, so it survives fragment recreation.
     */
    private var cameraFileUri: Uri? = null

    // Gallery results carry a content URI; camera results are written to cameraFileUri
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri: String
                // A non-null data URI marks a gallery pick. Anything else, including a null result
                // intent, is treated as a camera capture. The source type is set first, so later
                // screen-state and upload handling see the new source.
                if (result.data?.data != null) {
                    viewModel.updateImageSourceType(ProductImageSource.Gallery)
                    uri = result.data?.dataString.toString()
                } else {
                    viewModel.updateImageSourceType(ProductImageSource.Camera)
                    uri = cameraFileUri.toString()
                }
                loadImage(uri)
                // imageUri and imagePath both get the same string. The upload button later parses
                // imageUri, so this is the value handed to handleFileUri.
                viewModel.productImageEntity.imageUri = uri
                viewModel.productImageEntity.imagePath = uri
                // The new URI is checked here; the isServerImageLiveData observer below then
                // enables or dims the upload button.
                viewModel.checkImageIsServerUrl(uri)
            }
        }

    private fun setFragmentListeners() {
        // The chooser dialog sends its pick as a string under this key, and getProductImageType
        // maps it to a source. A missing option string does nothing.
        setFragmentResultListener("key_image_choose_result") { _, bundle ->
            bundle.getString("key_image_choose_option")?.let { imageChooseSource ->
                openCameraArGallery(ProductImageSource.getProductImageType(imageChooseSource))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelable; older versions fall back to the deprecated
        // overload. On first creation savedInstanceState is null, so cameraFileUri stays null.
        cameraFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(KEY_CAMERA_FILE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable(KEY_CAMERA_FILE_URI)
        }
        // The entity is set in onCreate, before onViewCreated registers observers, so the view
        // model already holds it when screenState is first observed.
        initialiseImageEntity()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_FILE_URI, cameraFileUri)
    }

    override fun getSnackBarErrorView() = viewBinding.includeErrorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        setUpObservers()
        setFragmentListeners()
    }

    override fun onScreenStart() {
        // Logging is enabled before the trace start is logged; onResume logs the end with
        // noApiCall = true.
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    override fun onResume() {
        super.onResume()
        logActualEnd(0, noApiCall = true)
    }

    private fun loadImage(imageUrl: String) {
        GlideUtils.loadAndValidateImage(imageUrl, viewBinding.imageViewFullScreen)
    }

    private fun setUpObservers() {
        // The upload is started from this save signal, so it follows saveImageToFolder in
        // handleFileUri.
        viewModel.isProductImageSaveToLocalLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            viewModel.uploadUserProductImage()
        })
        viewModel.screenState.observe(viewLifecycleOwner) {
            // In InitialPreview the delete button is hidden. The label reads "change photos or
            // videos" for a gallery source and "re-shoot" for camera or AR. SavedImagePreview
            // shows delete and always says "re-shoot". Any other state only refreshes the title,
            // caption and image below.
            if (it == UserProductImageFullScreenViewModel.ScreenState.InitialPreview) {
                viewBinding.deletePhoto.gone()
                viewBinding.reTakeImage.text = if (viewModel.productImageEntity.imageSource == ProductImageSource.Gallery) {
                    getString(R.string.change_photos_or_videos)
                } else {
                    getString(R.string.re_shoot)
                }
            } else if (it == UserProductImageFullScreenViewModel.ScreenState.SavedImagePreview) {
                viewBinding.deletePhoto.visible()
                viewBinding.reTakeImage.text = getString(R.string.re_shoot)
            }
            viewBinding.title.text = viewModel.productImageEntity.imageTitle
            viewBinding.imgInstallationMsg.text =
                getString(R.string.register_image_as_installation, viewModel.productImageEntity.imageTitle)
            loadImage(viewModel.productImageEntity.imageUri)
        }

        viewModel.userProductImageLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // After the upload result arrives, the locally cached copy is removed.
            viewModel.deleteImageFromCache()
        })

        viewModel.deletedImageStatusLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // The delete result carries an empty bundle; the caller gets only the key.
            val bundle = bundleOf()
            setFragmentResult("key_image_delete_option", bundle)
            navigator?.popFromBackStack()
        })

        viewModel.deletedImageFromLocalLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            val bundle = bundleOf()
            // The bundle carries the whole entity, including the updated imageUri and source,
            // under key_image_reshoot_uri.
            bundle.putParcelable("key_image_reshoot_uri", viewModel.productImageEntity)
            setFragmentResult("key_image_save_option", bundle)
            navigator?.popFromBackStack()
        })

        // The delete button asks the view model whether this is the last image. True shows an
        // info-only dialog; false asks the user to confirm the deletion.
        viewModel.isLastImageForEditProductLiveData.observe(viewLifecycleOwner) { isLast ->
            if (isLast) {
                restrictToDeleteLastImage()
            } else {
                confirmImageDelete()
            }
        }

        viewModel.loaderLiveData.observe(viewLifecycleOwner) { isLoaderVisible ->
            if (isLoaderVisible) {
                viewBinding.progressBar.visible()
            } else {
                viewBinding.progressBar.gone()
            }
        }

        viewModel.isServerImageLiveData.observe(viewLifecycleOwner) { isServerImage ->
            updateUploadImageButtonState(isServerImage)
        }

        // Only clickability is toggled here, so both buttons keep their look. The upload button's
        // appearance and isEnabled are handled separately in updateUploadImageButtonState.
        viewModel.isDisableButtonLiveData.observe(viewLifecycleOwner) { isButtonReTakeAndUploadDisable ->
            if (isButtonReTakeAndUploadDisable) {
                viewBinding.reTakeImage.isClickable = false
                viewBinding.uploadImage.isClickable = false
            } else {
                viewBinding.reTakeImage.isClickable = true
                viewBinding.uploadImage.isClickable = true
            }
        }
    }

    /**
     * For a server image the upload button gets the dimmed drawable and is disabled. For any other
     * image it gets the full drawable and is enabled.
     */
    private fun updateUploadImageButtonState(isServerImage: Boolean) {
        if (isServerImage) {
            viewBinding.apply {
                uploadImage.background = ContextCompat.getDrawable(root.context, R.drawable.blue_solid_box_10_opacity_50)
                uploadImage.isEnabled = false
            }
        } else {
            viewBinding.apply {
                uploadImage.background = ContextCompat.getDrawable(root.context, R.drawable.blue_solid_box_10)
                uploadImage.isEnabled = true
            }
        }
    }

    private fun setOnClickListeners() {
        viewBinding.backArrow.setSafeOnClickListener {
            // The directory cleanup runs before the back press is dispatched.
            handleBack()
            this.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewBinding.deletePhoto.setOnClickListener {
            viewModel.showDialogOnBasisOfLastImageState()
        }
        viewBinding.uploadImage.setSafeOnClickListener {
            // Uses the current entity URI and source, which the launcher callback may have just
            // replaced.
            handleFileUri(Uri.parse(viewModel.productImageEntity.imageUri), viewModel.productImageEntity.imageSource)
        }
        viewBinding.reTakeImage.setSafeOnClickListener {
            // Passes the entity's arEnabled flag to the chooser. The user's choice comes back
            // through the listener in setFragmentListeners.
            navigator?.navigateToImageChooserDialog(viewModel.productImageEntity.arEnabled)
        }
    }

    /**
     * Runs the same directory cleanup as the back arrow, then returns false.
     */
    override fun onBackPressHandled(): Boolean {
        handleBack()
        return false
    }

    private fun handleBack() {
        viewModel.deleteImageFromDirectory()
    }

    /**
     * Camera creates an output URI under the "userProductImage" cache directory and launches only
     * if that URI is non-null. AR pops this screen first, then opens the auto-scale screen with
     * the current entity. Gallery opens the file chooser. Other sources are ignored.
     */
    private fun openCameraArGallery(option: ProductImageSource) {
        when (option) {
            ProductImageSource.Camera -> {
                cameraFileUri = FileShareUtils.getCaptureImageOutputUri(
                    requireContext(),
                    FileUtils.getFile(FileUtils.getCacheDirPath(requireContext(), "userProductImage"))
                )
                if (cameraFileUri != null) {
                    activityResultLauncher.launch(
                        FileShareUtils.getOnlyCameraChooserIntent(
                            requireContext(),
                            cameraFileUri!!
                        )
                    )
                }
            }

            ProductImageSource.AR -> {
                navigator?.run {
                    popFromBackStack()
                    navigateToAutoScaleFragment(viewModel.productImageEntity)
                }
            }

            ProductImageSource.Gallery -> {
                activityResultLauncher.launch(FileShareUtils.getFileChooserIntent(requireContext()))
            }

            else -> {}
        }
    }

    /**
     * Camera and gallery images are decoded with their rotation corrected, then saved through the
     * view model; a null bitmap stops silently. AR goes straight to upload with no local save.
     */
    private fun handleFileUri(fileURi: Uri?, imageSource: ProductImageSource) {
        fileURi?.let {
            when (imageSource) {
                ProductImageSource.Camera, ProductImageSource.Gallery -> {
                    ImageUtils.correctImageRotation(requireContext(), fileURi)
                        ?.let { bitmap ->
                            viewModel.saveImageToFolder(bitmap, imageSource)
                        }
                }

                ProductImageSource.AR -> viewModel.uploadUserProductImage()
            }
        }
    }

    /**
     * Reads the Parcelable stored by newInstance. If the arguments or the entity are missing, the
     * view model is never given an entity.
     */
    private fun initialiseImageEntity() {
        this.arguments?.let {

            val productImageEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    SINGLE_IMAGE_FULL_SCREEN_ENTITY,
                    ProductImageFullScreenEntity::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SINGLE_IMAGE_FULL_SCREEN_ENTITY)
            }

            productImageEntity?.let {
                viewModel.setProductImageEntity(productImageEntity)
            }
        }
    }

    override fun handleAuthError() {
        // A one-time auth error sends the user to the login screen.
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            navigateToLoginScreenForAuthError()
        })
    }

    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // NonBlocking shows a snackbar with the message, or the resource string if the message
            // is null. UnExpected opens the SystemDown error screen with the backend code.
            // Maintenance and OutOfService each open their own screen. Any other type is ignored.
            when (it.viewErrorType) {
                ViewErrorType.NonBlocking -> {
                    showSnackBarErrorView(it.message ?: getString(it.resID))
                }

                ViewErrorType.UnExpected -> {
                    navigator?.navigateToErrorFragment(
                        ErrorNavParams(
                            ErrorNavType.SystemDown,
                            it.backendCode
                        )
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

    private fun restrictToDeleteLastImage() {
        // This dialog has only an OK button with an empty action, so dismissing it keeps the
        // image.
        requireActivity().showDialogWithRightButton(
            title = getString(R.string.last_image_delete_heading),
            message = getString(R.string.last_image_delete_restriction_message),
            rightButtonText = getString(R.string.ok),
            isLoader = false,
            rightButtonAction = {

            }
        )
    }

    private fun confirmImageDelete() {
        // canceledOnTap = false, so the user must choose Yes or No; only Yes calls
        // deleteUserProductImage.
        requireActivity().showDialog(
            title = getString(R.string.image_delete_confirmation_title),
            message = getString(R.string.image_delete_confirmation_message),
            positiveButtonTitle = getString(R.string.yes),
            negativeButtonTitle = getString(R.string.no),
            confirmAction = {
                viewModel.deleteUserProductImage()
            },
            cancelAction = {},
            canceledOnTap = false
        )
    }

    override fun isBottomNavVisible(): Boolean = false

    override fun isOrderStatusBarVisible(): Boolean = false

    companion object {
        private const val SINGLE_IMAGE_FULL_SCREEN_ENTITY = "single_image_full_screen_entity"
        private const val KEY_CAMERA_FILE_URI = "key_camera_file_uri"

        const val IMAGE_DELAY = 500L

        /**
         * Stores the entity under the same private key that initialiseImageEntity reads.
         */
        fun newInstance(productImageFullScreenEntity: ProductImageFullScreenEntity) =
            UserProductImageFullScreenFragment().apply {
                arguments = bundleOf(SINGLE_IMAGE_FULL_SCREEN_ENTITY to productImageFullScreenEntity)
            }
    }
}
