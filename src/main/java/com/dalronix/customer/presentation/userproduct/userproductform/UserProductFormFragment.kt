/*
 * Drives the add-or-edit form for a user's product. The view model supplies the field list, and a
 * RecyclerView renders it through an adapter whose callbacks route taps back to the view model or
 * the navigator. Results from pickers, bottom sheets and the image preview come back through
 * fragment result listeners and the activity's shared LiveData. Each result updates the view
 * model, and the view model then pushes per-item updates to the adapter. Images go through a fixed
 * sequence: permission check, chooser dialog, camera, gallery or AR capture, and then a
 * full-screen preview. cameraFileUri links the camera launch to its result, and it survives
 * recreation through the saved instance state.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.KeyboardInsetHandler
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.base.ViewErrorType
import com.dalronix.customer.common.extensions.getRootView
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.hideKeyboard
import com.dalronix.customer.common.extensions.showDialog
import com.dalronix.customer.common.extensions.showDialogWithRightButton
import com.dalronix.customer.common.extensions.showImageDialog
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.FileShareUtils
import com.dalronix.customer.common.utils.FileUtils
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.PermissionUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.entities.ProductCategoryEntity
import com.dalronix.customer.domain.entities.QuestionMarkDetailsEntity
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.bottomsheet.BottomSheetType
import com.dalronix.customer.presentation.entities.ConditionalOneTimeObserver
import com.dalronix.customer.presentation.entities.DestinationName
import com.dalronix.customer.presentation.entities.ErrorNavParams
import com.dalronix.customer.presentation.entities.ErrorNavType
import com.dalronix.customer.presentation.entities.NormalObserver
import com.dalronix.customer.presentation.entities.OneTimeObserver
import com.dalronix.customer.presentation.entities.ProductCategoryNavParams
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.entities.SharedData
import com.dalronix.customer.presentation.main.NavTab
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ImageType
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentUserProductFormBinding
import kotlinx.coroutines.launch

class UserProductFormFragment :
    BaseFragment<FragmentUserProductFormBinding, UserProductFormNavigator>(
        R.layout.fragment_user_product_form,
        StatusBarColor.WHITE,
        NavTab.APPLIANCE,
    ) {

    /**
     * Set just before the camera is launched and read when its result returns without a data URI.
     * It is written to the saved state and restored in onCreate, so a captured photo can still be
     * previewed if the fragment is recreated while the camera app is open.
     */
    private var cameraFileUri: Uri? = null

    internal val viewModel: UserProductViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so the activity's root view is looked up only on first access. That first access is in
     * handleKeyboardState, after the view is created, when the activity is attached.
     */
    internal val keyboardHandler by lazy {
        KeyboardInsetHandler(rootView = activity?.getRootView())
    }
    /**
     * Registered as a property initializer because the Activity Result API needs launchers
     * registered while the fragment is being created. If any requested permission is refused, the
     * view model is told and a snackbar is shown. Otherwise the chooser opens with the AR flag
     * that showBottomSheet stored.
     */
    private val requestUploadPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        if (result.values.contains(false)) {
            viewModel.isPermissionDeniedFirstTime()
            showSnackBarErrorView(getString(R.string.required_permission_not_granted))
        } else {
            navigator?.navigateToImageChooserDialog(viewModel.arSectionEnabled)
        }
    }

    /**
     * Passed to checkAndAskForPermissions. Only a true value opens the chooser; false is ignored
     * here.
     */
    private val isUploadPermissionGranted = { granted: Boolean ->
        if (granted) {
            navigator?.navigateToImageChooserDialog(viewModel.arSectionEnabled)
        }
    }

    /**
     * Lazy because the callback properties it receives are declared further down. Property
     * initializers run in declaration order, so an eager initializer here would read them before
     * they are set. The first access comes from setupObservers or setProductFormAdapter, after
     * construction has finished.
     */
    private val userProductFormAdapter by lazy {
        UserProductFormAdapter(
            onDeleteClick = onDeleteClick,
            onSubmitClick = onSubmitClick,
            showBottomSheet = showBottomSheet,
            showFullScreenImage = showFullScreenImage,
            onTextEntered = onTextEntered,
            showMonthPicker = showMonthPicker,
            onQuestionMarkClick = onQuestionMarkClick,
            onMeasurementEnteredValue = onMeasurementEnteredValue,
        )
    }


    override fun swipeRefreshLayout() = viewBinding.swipeRefreshLayout

    override fun getSnackBarErrorView() = viewBinding.includeErrorView

    /**
     * A reload is requested only when an existing product is being edited. A new, unsaved form has
     * no server data to refresh, which matches the swipe gesture being disabled in that case.
     */
    override fun refreshView() {
        super.refreshView()
        if (viewModel.userProductId.isNotEmpty()) {
            viewModel.refreshView(false)
        }
    }

    /**
     * Runs on every creation of the fragment, including recreation. The params update is skipped
     * when no arguments were given.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable overload is used; older versions fall back to the
        // deprecated untyped call. On first creation savedInstanceState is null, so the URI stays
        // null.
        cameraFileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable(KEY_CAMERA_FILE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable(KEY_CAMERA_FILE_URI)
        }
        navParams?.let { param ->
            viewModel.updateProductParams(param)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null URI is stored as null and restored as null in onCreate.
        outState.putParcelable(KEY_CAMERA_FILE_URI, cameraFileUri)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission granted in system settings while the app was in
        // the background is picked up on return.
        if (!PermissionUtils.isUploadPermissionsNeeded(requireContext())) {
            viewModel.isPermissionGranted()
        }
    }


    /**
     * Re-read from the arguments on each access. It is null when newInstance was called without
     * params, because then no arguments bundle is attached.
     */
    private val navParams: ProductFormNavParams?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(NAV_PARAM_KEY, ProductFormNavParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(NAV_PARAM_KEY)
            }
        }

    /**
     * Result listeners and observers are wired before the adapter is attached. The lazy adapter is
     * created by whichever of them touches it first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleKeyboardState()
        handleSwipeRefreshState()
        setFragmentResultListeners()
        setupObservers()
        setProductFormAdapter()
        setOnClickListeners()
    }

    /**
     * The adapter lives as long as the fragment, but the RecyclerView is rebuilt with each view.
     * Detaching it before the view is destroyed keeps the old view tree from staying reachable
     * through the adapter.
     */
    override fun onDestroyView() {
        viewBinding.rvProductField.adapter = null
        super.onDestroyView()
    }

    private fun handleKeyboardState() {
        viewLifecycleOwner.lifecycle.addObserver(keyboardHandler)
        // The resize soft-input mode is applied only on API 29 and below. On newer versions the
        // window mode is left unchanged and only keyboardHandler is registered.
        val window = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) requireActivity().window else null
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Enables logging and starts the trace. The trace is ended by logActualEnd, either when the
     * field list is rendered or when the screen turns out empty.
     */
    override fun onScreenStart() {
        viewModel.setAllowLog(true)
        logActualStart(viewModel.firebaseTrace)
    }

    private fun handleSwipeRefreshState() {
        // Evaluated once per view creation. Swipe-to-refresh is available only when editing an
        // existing product.
        viewBinding.swipeRefreshLayout.isEnabled = viewModel.userProductId.isNotEmpty()
    }

    private fun setFragmentResultListeners() {
        // The chooser dialog returns an option string. It is mapped to a ProductImageSource and
        // dispatched to openCameraArGallery; a missing option is ignored.
        setFragmentResultListener("key_image_choose_result") { _, bundle ->
            bundle.getString("key_image_choose_option")?.let { option ->
                openCameraArGallery(ProductImageSource.getProductImageType(option))
            }
        }

        // The activity-wide shared data carries results from several screens. The lambda returns
        // true only for the purchase-date destination, after handing the value, as a string, to
        // the view model. Any other destination returns false and is left alone.
        activityViewModel.sharedLiveData.observe(
            viewLifecycleOwner,
            ConditionalOneTimeObserver { sharedData ->
                @Suppress("UNCHECKED_CAST")
                (sharedData as SharedData<Any>)

                if (sharedData.destinationName == DestinationName.UserProductPurchaseDate) {
                    viewModel.setSelectedPurchaseDateValue(purchaseDate = sharedData.data.toString())
                    true
                } else {
                    false
                }
            },
        )

        // The sheet returns the chosen item's value. It is mapped back to its title through the
        // radio list saved in the view model. A missing key or an unknown value ends the listener
        // without changing anything.
        setFragmentResultListener("KEY_RADIO_RESULT") { _, bundle ->
            val radioItemId =
                bundle.getString("KEY_RADIO_OPTION") ?: return@setFragmentResultListener
            val result =
                viewModel.getSavedRadioButtonList().firstOrNull { it.value == radioItemId }
                    ?.title ?: return@setFragmentResultListener
            viewModel.setSelectedDropDownItemToView(selectedItemName = result)
        }

        setFragmentResultListener("key_image_delete_option") { _, _ -> viewModel.removeProductImage() }

        // The full-screen preview returns the image entity to keep. On API 33 and above the typed
        // lookup is used. If the entity is absent, nothing changes.
        setFragmentResultListener("key_image_save_option") { _, bundle ->
            val result =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("key_image_reshoot_uri", ProductImageFullScreenEntity::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<ProductImageFullScreenEntity>("key_image_reshoot_uri")
                }) ?: return@setFragmentResultListener
            viewModel.setLocalProductImage(imageItem = result)
        }

    }

    private fun setupObservers() {
        // The view model's loading flag drives the pull-to-refresh spinner in both directions.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { showLoading ->
            if (showLoading) {
                showSwipeRefresh()
            } else {
                hideSwipeRefresh()
            }
        }

        // EMPTY ends the trace and hides the whole form. LOADED shows the form again, and any
        // other state leaves the layout as it is.
        viewModel.screenState.observe(viewLifecycleOwner) {
            when (it) {
                UserProductViewModel.ScreenState.EMPTY -> {
                    logActualEnd(viewModel.apiTime)
                    viewBinding.swipeRefreshLayout.gone()
                }

                UserProductViewModel.ScreenState.LOADED -> {
                    viewBinding.swipeRefreshLayout.visible()
                }

                else -> {}
            }
        }

        viewModel.categoryDetailsLiveData.observe(
            viewLifecycleOwner,
            NormalObserver {
                // The category block is hidden for products flagged isDalronixProduct and shown
                // for all others.
                if (viewModel.isDalronixProduct) {
                    viewBinding.categoryLayout.gone()
                } else {
                    viewBinding.categoryLayout.visible()
                }
                handleCouponState(it)
                // The title prefers the parent category name, while the subtitle always shows the
                // category itself. For example, with an empty parent name and the category
                // "Fridge", both lines read "Fridge".
                if (it.parentCategoryName.isEmpty()) {
                    viewBinding.categoryTitle
                        .text = it.categoryName
                } else {
                    viewBinding.categoryTitle.text = it.parentCategoryName
                }
                viewBinding.categoryName.text = it.categoryName
                GlideUtils.loadAndValidateImage(
                    imageUrl = it.categoryIcon,
                    imageView = viewBinding.categoryIcon,
                )
            },
        )

        // The server message is preferred; the string resource is the fallback when no message is
        // set.
        viewModel.errorLiveData.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                showSnackBarErrorView(it.message ?: getString(it.resID))
            },
        )

        // The emitted value is ignored, and the current list is read from the view model instead.
        // Ending the trace is posted to a later main-thread message rather than run during
        // submitList.
        viewModel.productFieldListLiveData.observe(viewLifecycleOwner, NormalObserver {
            viewBinding.root.hideKeyboard()
            userProductFormAdapter.submitList(viewModel.userProductFieldViewList)
            viewBinding.rvProductField.post {
                logActualEnd(viewModel.apiTime)
            }
        })

        // The scroll to the affected image section happens first, then the adapter refreshes that
        // item by field id and position. A null item yields an empty field id.
        viewModel.productImageUpdateLD.observe(
            viewLifecycleOwner,
            OneTimeObserver<UserProductViewModel.UserProductImageViewItemChange>
            {
                setRecyclerViewScrollToSelectedPosition(viewModel.indexOfSelectedImageSection)
                userProductFormAdapter.handleImageItemUpdate(
                    it.userProductViewItem?.fieldId.orEmpty(),
                    it.userProductPosition,
                )
            },
        )

        viewModel.selectDropDownItemLiveData.observe(
            viewLifecycleOwner,
            OneTimeObserver<UserProductViewModel.UserProductDropDownViewItemChange> {
                userProductFormAdapter.handleDropDownItemUpdate(
                    it.userProductViewItem?.fieldId.orEmpty(),
                    it.userProductPosition,
                )
            },
        )

        viewModel.productDateUpdateLD.observe(
            viewLifecycleOwner,
            OneTimeObserver<UserProductViewModel.UserProductDateViewItemChange> {
                userProductFormAdapter.handleDateItemUpdate(
                    it.userProductViewItem?.fieldId.orEmpty(),
                    it.userProductPosition,
                )
            },
        )

        // Enabled-state changes are forwarded directly to the adapter.
        viewModel.submitButtonStateLD.observe(viewLifecycleOwner) {
            userProductFormAdapter.handleSubmitButtonState(it)
        }

        viewModel.productDeletedLiveData.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                showSuccessDialog(
                    dialogTitle = getString(R.string.product_deleted_title),
                    dialogMessage = getString(R.string.product_deleted_successfully),
                )
            },
        )

        // An issued coupon takes priority. Otherwise an empty userProductId selects the "added"
        // message and a non-empty one selects the "updated" message. For example, a new product
        // with no coupon shows the added-without-coupon text. Every branch returns to the product
        // list when OK is tapped.
        viewModel.userProductSaveLD.observe(viewLifecycleOwner, OneTimeObserver {
            when {
                it.isCouponIssued ->
                    showSuccessDialog(
                        dialogTitle = getString(R.string.product_added_coupon_title),
                        dialogMessage = getString(R.string.product_added_with_coupon),
                    )

                viewModel.userProductId.isEmpty() ->
                    showSuccessDialog(
                        dialogTitle = getString(R.string.product_added_coupon_title),
                        dialogMessage = getString(R.string.product_added_without_coupon),
                    )

                else ->
                    showSuccessDialog(
                        dialogTitle = getString(R.string.product_updated_title),
                        dialogMessage = getString(R.string.product_updated_successfully),
                    )
            }
        })

        // Launched on each view creation. repeatOnLifecycle restarts collection whenever the view
        // reaches STARTED, cancels it below STARTED, and returns once the view lifecycle is
        // destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.collectUserProductFormState(this@UserProductFormFragment)
            }
        }
        // Only a true value has an effect, hiding the permission snackbar; false leaves the
        // snackbar in place.
        viewModel.permissionStateLD.observe(
            viewLifecycleOwner,
        ) { permissionGiven: Boolean ->
            if (permissionGiven) {
                hideSnackBar()
            }
        }
    }

    /**
     * When the coupon card is enabled, its visibility is decided only after the image request
     * finishes. Both the first-resource and failure callbacks apply the same rule, so a failed
     * image still shows the card whenever the title is non-empty.
     */
    private fun handleCouponState(it: ProductCategoryEntity) {
        if (it.isCouponCardVisible) {
            GlideUtils.loadAndValidateImage(
                imageUrl = it.couponImage,
                imageView = viewBinding.couponImage,
                onIsFirstResource = {
                    if (it.couponTitle.validateCouponTitle()) {
                        viewBinding.couponLayout.visible()
                    } else {
                        viewBinding.couponLayout.gone()
                    }
                },
                onImageLoadFailure = {
                    if (it.couponTitle.validateCouponTitle()) {
                        viewBinding.couponLayout.visible()
                    } else {
                        viewBinding.couponLayout.gone()
                    }
                },
            )
        } else {
            viewBinding.couponLayout.gone()
        }
    }

    /**
     * Sets the coupon title and its visibility as a side effect and returns whether the card
     * should show. The Glide callbacks can arrive after onDestroyView; in that case the binding is
     * gone and the result is false.
     */
    private fun String.validateCouponTitle(): Boolean = if (_viewBinding != null) {
        if(this.isNotEmpty()) {
            viewBinding.couponTitle.text = this
            viewBinding.couponTitle.visible()
            true
        } else {
            viewBinding.couponTitle.gone()
            false
        }
    } else {
        false
    }


    /**
     * Every success path ends here. The dialog's single OK button leads to navigateToProductList.
     */
    private fun showSuccessDialog(dialogTitle: String, dialogMessage: String) {
        requireActivity().showDialogWithRightButton(dialogTitle, dialogMessage, getString(R.string.ok), false) {
            navigateToProductList()
        }
    }

    
    /**
     * Each adapter callback ends with Unit so its type is a function returning Unit.
     */
    private val onDeleteClick = {
        viewBinding.root.hideKeyboard()
        requireActivity().showDialog(
            title = getString(R.string.delete_information_confirmation),
            message = getString(R.string.message_manual_registration),
            positiveButtonTitle = getString(R.string.yes),
            negativeButtonTitle = getString(R.string.no),
            canceledOnTap = false,
            confirmAction = DeleteProductAction(this),
            cancelAction = DeleteCancelAction,
        )
        Unit
    }
    
    private val onSubmitClick  = {
        viewBinding.root.hideKeyboard()
        viewModel.saveUserProduct()
        Unit
    }

    /**
     * The field id is stored before the picker opens, because the picker's result, handled in
     * setFragmentResultListeners, carries only the date value.
     */
    private val showMonthPicker = { fieldId: String, purchaseDate: String ->
        viewModel.selectedDateFieldId = fieldId
        navigator?.navigateToYearAndMonthPickerDialog(selectedDate = purchaseDate)
        Unit
    }

    private val onTextEntered = { fieldId: String, text: String, isMandatory: Boolean ->
        viewModel.setSelectedEditTextValue(fieldId, text, isMandatory)
    }

    /**
     * The tapped section id is recorded in the view model before anything opens. For the image
     * chooser, the AR flag is stored too, because the permission callbacks read it later when they
     * open the chooser dialog.
     */
    private val showBottomSheet = { identifier: String?, type: BottomSheetType, sectionId: Int ->
        viewBinding.root.hideKeyboard()
        viewModel.updateSelectedSectionId(selectedSectionId = sectionId)
        when (type) {
            is BottomSheetType.RadioButton ->
                navigator?.navigateToRadioButtonBottomSheetDialog(list = viewModel.renderUserProductDropDownList(fieldId = identifier.orEmpty()))

            is BottomSheetType.ImageChooser -> {
                viewModel.arSectionEnabled = type.arEnabled
                checkImagePermission()
            }

            else -> {}
        }
        Unit
    }

    /**
     * Opens an already saved image, marked ImageType.SAVED. Newly captured or picked images go
     * through prepareDataAndNavigateToPreviewScreen with ImageType.NEW instead.
     */
    private val showFullScreenImage = { imageItem: UserProductImageViewItem.RowData ->
        viewBinding.root.hideKeyboard()
        viewModel.updateSelectedSectionId(selectedSectionId = imageItem.sectionId)
        setRecyclerViewScrollToSelectedPosition(viewModel.indexOfSelectedImageSection)
        val imageFullScreenEntity = viewModel.prepareSelectedImageData(
            imageItem.imageUrl, imageItem.imageTag, imageItem.imageId, ImageType.SAVED
        )
        navigator?.navigateToProductImageFullFragment(productImageFullScreenEntity = imageFullScreenEntity)
        Unit
    }

    private val onQuestionMarkClick = { questionMarkDetailsEntity: QuestionMarkDetailsEntity ->
        viewBinding.root.hideKeyboard()
        requireActivity().showImageDialog(
            title = questionMarkDetailsEntity.title,
            message = questionMarkDetailsEntity.message,
            buttonTitle = getString(R.string.ok),
            imageUrl = questionMarkDetailsEntity.imageUrl,
            canceledOnTap = false,
        )
        Unit
    }

    private val onMeasurementEnteredValue = { fieldId: String, position: Int, value: String ->
        viewModel.setMeasurementValue(fieldId, position, value)
    }

    /**
     * Shared by camera and gallery launches. A gallery pick returns a content URI in the result
     * intent. A camera capture writes to cameraFileUri and returns no data URI, so a null data URI
     * is treated as a camera result. Results other than RESULT_OK are ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (it.data?.data != null) {
                    prepareDataAndNavigateToPreviewScreen(it.data?.data, ProductImageSource.Gallery)
                } else {
                    prepareDataAndNavigateToPreviewScreen(
                        cameraFileUri, ProductImageSource.Camera
                    )
                }
            }
        }

    /**
     * The parent category id is used when it is set, with the category id as the fallback. For
     * example, parent "" and category "12" navigates with "12".
     */
    private fun navigateToProductList() {
        navigator?.let { navigator ->
            navigator.navigateToUserProductCategoriesWithType(
                ProductCategoryNavParams(
                    viewModel.parentCategoryId.ifEmpty { viewModel.categoryId },
                    "USER_PRODUCT_FORM_FRAGMENT_TAG"
                )
            )
        }
    }

    /**
     * stackFromEnd anchors the list to its bottom edge. The item animator is removed so the
     * in-place item updates from the observers are not animated.
     */
    private fun setProductFormAdapter() {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.stackFromEnd = true
        with(viewBinding.rvProductField) {
            layoutManager = linearLayoutManager
            adapter = userProductFormAdapter
            itemAnimator = null
        }
    }

    private fun setOnClickListeners() {
        viewBinding.exit.setSafeOnClickListener {
            showDiscardConfirmation()
        }
    }

    /**
     * Re-evaluated on every read, so it always reflects the view model's current answer.
     */
    val fieldUpdated get() = viewModel.isFieldUpdated()

    /**
     * Only runs while the fragment is resumed. getChildAt takes an index among the RecyclerView's
     * attached child views, and that child's y offset becomes the target in the enclosing scroll
     * view. fling(0) halts any ongoing fling so the smooth scroll starts from rest. Both calls are
     * posted to run after pending layout.
     */
    private fun setRecyclerViewScrollToSelectedPosition(
        scrollPosition: Int,
    ) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val position = viewBinding.rvProductField.getChildAt(scrollPosition).y
            viewBinding.nestedScrollView.post {
                viewBinding.nestedScrollView.fling(0)
                viewBinding.nestedScrollView.smoothScrollTo(0, position.toInt())
            }
        }
    }

    /**
     * Authentication errors are each handled once by sending the user to the login screen.
     */
    override fun handleAuthError() {
        viewModel.authErrorLiveData.observe(viewLifecycleOwner,
            OneTimeObserver {
                navigateToLoginScreenForAuthError()
            },
        )
    }

    /**
     * NonBlocking errors show a snackbar. UnExpected errors open the system-down error screen with
     * the backend code. Maintenance and OutOfService open their own screens, and any other type is
     * ignored.
     */
    override fun handleViewError() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            when (it.viewErrorType) {
                ViewErrorType.NonBlocking -> showSnackBarErrorView(
                    it.message ?: getString(it.resID),
                )

                ViewErrorType.UnExpected ->
                    navigator?.navigateToErrorFragment(
                        ErrorNavParams(
                            viewErrorType = ErrorNavType.SystemDown,
                            backendCode = it.backendCode,
                        ),
                    )

                ViewErrorType.Maintenance ->
                    navigator?.navigateToErrorFragment(ErrorNavParams(viewErrorType = ErrorNavType.Maintenance))

                ViewErrorType.OutOfService ->
                    navigator?.navigateToOutOfServiceSpecialDialogFragment()

                else -> {}
            }
        })
    }
    /**
     * The permission helper either invokes isUploadPermissionGranted or uses the launcher
     * registered above, showing the rationale or denial strings where appropriate.
     */
    private fun checkImagePermission() {
        checkAndAskForPermissions(
            permissions = PermissionUtils.uploadPermissionsArray,
            rationaleMessage = R.string.need_photo_permission,
            deniedMessage = R.string.required_permission_not_granted,
            requestPermissionLauncher = requestUploadPermissionLauncher,
            isGrantedCallback = isUploadPermissionGranted,
        )
    }

    /**
     * Shared by the camera and gallery paths. The source tells the view model where the image came
     * from, and NEW marks it as not yet saved.
     */
    private fun prepareDataAndNavigateToPreviewScreen(
        fileUri: Uri?,
        imageSource: ProductImageSource,
    ) {
        val selectedImage = viewModel.prepareSelectedImageData(
            imageUri = fileUri.toString(),
            imageSource = imageSource,
            imageType = ImageType.NEW,
        )
        navigator?.navigateToProductImageFullFragment(productImageFullScreenEntity = selectedImage)
    }

    /**
     * AR has no file, so an empty URI is passed and the auto-scale screen opens instead of the
     * preview. For the camera, a cache file is created and wrapped in a shareable URI for the
     * camera to write to; if no URI is produced, nothing launches. The gallery opens a file
     * chooser. Any other source is ignored.
     */
    private fun openCameraArGallery(option: ProductImageSource) {
        when (option) {
            ProductImageSource.AR -> {
                val selectedImage =
                    viewModel.prepareSelectedImageData(
                        imageSource = ProductImageSource.AR,
                        imageUri = "",
                        imageType = ImageType.NEW,
                    )
                navigator?.navigateToAutoScaleFragment(userProductImageData = selectedImage)
            }

            ProductImageSource.Camera -> {
                val file =
                    FileUtils.getFile(FileUtils.getCacheDirPath(requireContext(), "userProductImage"))
                cameraFileUri = FileShareUtils.getCaptureImageOutputUri(requireContext(), file)
                cameraFileUri?.let {
                    activityResultLauncher.launch(
                        FileShareUtils.getOnlyCameraChooserIntent(
                            requireContext(),
                            it
                        ),
                    )
                }
            }

            ProductImageSource.Gallery -> {
                activityResultLauncher.launch(
                    FileShareUtils.getFileChooserIntent(
                        requireContext(),
                    ),
                )
            }

            else -> {}
        }
    }

    /**
     * Back is always reported as handled. Whether the screen actually closes is decided by
     * showDiscardConfirmation.
     */
    override fun onBackPressHandled() = true.also {
        showDiscardConfirmation()
    }

    /**
     * The screen closes directly when nothing was edited. Otherwise the user must confirm before
     * losing their changes.
     */
    private fun showDiscardConfirmation() {
        if(viewModel.isFieldUpdated()) {
            requireActivity().showDialog(
                title = getString(R.string.close_form_alert),
                message = getString(R.string.form_exit_alert_message),
                positiveButtonTitle = getString(R.string.yes),
                negativeButtonTitle = getString(R.string.no),
                canceledOnTap = false,
                confirmAction = { navigator?.popFromBackStack() },
                cancelAction = DiscardCancelAction,
            )
        } else {
            navigator?.popFromBackStack()
        }
    }

    override fun isBottomNavVisible() = true

    companion object {
        private const val NAV_PARAM_KEY = "nav_param_key"
        private const val KEY_CAMERA_FILE_URI = "key_camera_file_uri"

        const val MAX_LENGTH_EDITTEXT = 25
        const val DIGITS_BEFORE_ZERO = 4
        const val DIGITS_AFTER_ZERO = 1
        const val IMAGE_NUMBER_LIMIT = 5
        const val INVALID_SECTION_ID = -1

        /**
         * Arguments are attached only when params are given. Without them navParams reads null,
         * and onCreate skips the view model update.
         */
        fun newInstance(navParams: ProductFormNavParams? = null): UserProductFormFragment {
            val fragment = UserProductFormFragment()
            if (navParams != null) {
                val args = Bundle()
                args.putParcelable(NAV_PARAM_KEY, navParams)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
