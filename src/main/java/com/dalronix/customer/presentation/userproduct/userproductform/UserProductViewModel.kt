/*
 * Backs a form for registering or editing a user's product. It loads the form definition from the
 * use case, by existing product id or else by category id, and turns each field into a view item
 * in one in-place list, with a submit item added at the end. The screen's edits to dropdowns, text
 * fields, dates, images and image measurements change those items in place. Each edit posts the
 * changed item with its list position and works out again whether submit is enabled. Calls must
 * come in order: a load must finish first, renderUserProductDropDownList sets the dropdown target,
 * selectedDateFieldId must be assigned before a date is applied, and prepareSelectedImageData sets
 * the image attachment that the image methods read.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.common.extensions.convertToDouble
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.ImageMeasurements
import com.dalronix.customer.domain.entities.ProductCategoryEntity
import com.dalronix.customer.domain.entities.ProductImageData
import com.dalronix.customer.domain.entities.SaveUserProductEntity
import com.dalronix.customer.domain.entities.TypeEntity
import com.dalronix.customer.domain.entities.UserProductFormEntity
import com.dalronix.customer.domain.entities.UserProductImageDetails
import com.dalronix.customer.domain.entities.UserSaveProductEntity
import com.dalronix.customer.domain.entities.UserSaveProductFormEntity
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.domain.enums.UserProductViewType
import com.dalronix.customer.domain.usecases.UserProductUseCase
import com.dalronix.customer.presentation.bottomsheet.RadioOptionData
import com.dalronix.customer.presentation.entities.Event
import com.dalronix.customer.presentation.entities.ProductFormNavParams
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ImageType
import com.dalronix.customer.presentation.userproduct.fullScreenImage.ProductImageFullScreenEntity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class UserProductViewModel(private val userProductUseCase: UserProductUseCase) : BaseViewModel() {
    /**
     * Set to true before each use-case call and back to false once its result has been handled,
     * whether it succeeded or failed.
     */
    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> get() = _loaderLiveData

    /**
     * The one source of form state: every setter finds its item here and changes it in place, and
     * the posted positions are indexes into this list.
     */
    private val _userProductFieldViewList = arrayListOf<UserProductFormViewItem>()
    /**
     * Returns a copy of the list, but the copy holds the same item objects, so changes made later
     * by the setters show through it.
     */
    val userProductFieldViewList: List<UserProductFormViewItem>
        get() = _userProductFieldViewList.toList()

    /**
     * Carries no data; it only tells the screen to re-read userProductFieldViewList after a load
     * has rebuilt it.
     */
    private val _productFieldListLiveData = MutableLiveData<Event<Unit>>()
    val productFieldListLiveData: LiveData<Event<Unit>> get() = _productFieldListLiveData

    private val _categoryDetailsLiveData = MutableLiveData<Event<ProductCategoryEntity>>()
    val categoryDetailsLiveData: LiveData<Event<ProductCategoryEntity>> get() = _categoryDetailsLiveData

    private val _selectDropDownItemLiveData = MutableLiveData<Event<UserProductDropDownViewItemChange>>()
    val selectDropDownItemLiveData: LiveData<Event<UserProductDropDownViewItemChange>> get() = _selectDropDownItemLiveData

    private val _productDeletedLiveData = MutableLiveData<Event<String>>()
    val productDeletedLiveData: LiveData<Event<String>> = _productDeletedLiveData

    private val _productImageUpdateLD = MutableLiveData<Event<UserProductImageViewItemChange>>()
    val productImageUpdateLD: LiveData<Event<UserProductImageViewItemChange>> get() = _productImageUpdateLD

    private val _productDateUpdateLD = MutableLiveData<Event<UserProductDateViewItemChange>>()
    val productDateUpdateLD: LiveData<Event<UserProductDateViewItemChange>> get() = _productDateUpdateLD

    private val _userProductSaveLD = MutableLiveData<Event<SaveUserProductEntity>>()
    val userProductSaveLD: LiveData<Event<SaveUserProductEntity>> get() = _userProductSaveLD

    /**
     * EMPTY is set only when a load fails and the error is handled; LOADED is set after the field
     * list has been rebuilt.
     */
    private val _screenState = MutableLiveData<ScreenState>()
    val screenState: LiveData<ScreenState> = _screenState

    /**
     * Holds the result of enableSubmit after each edit; refreshView can also force it to false
     * before a reload.
     */
    private val _submitButtonStateLD = MutableLiveData<Boolean>()
    val submitButtonStateLD: LiveData<Boolean> = _submitButtonStateLD

    /**
     * Set by renderUserProductDropDownList and read by setSelectedDropDownItemToView, which
     * applies the chosen value to this field.
     */
    private var selectedDropDownFieldId: String = ""

    internal var userProductId = ""
        private set

    internal var categoryId = ""
        private set

    /**
     * The image section that later image actions work on; it starts as the invalid id until
     * updateSelectedSectionId or setLocalProductImage sets it.
     */
    private var selectedSectionId = UserProductFormFragment.INVALID_SECTION_ID

    /**
     * Shared option list for the dropdown bottom sheet; it is refilled only when the chosen
     * dropdown has values, and it is handed out as the same mutable instance.
     */
    private val radioButtonDropDownViewItemList = arrayListOf<RadioOptionData>()

    /**
     * lateinit: getSelectedImageItem and removeProductImage read it, so prepareSelectedImageData
     * must have run first or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var productImageAttachment: ProductImageFullScreenEntity

    private val _permissionStateLD = MutableLiveData<Boolean>()
    val permissionStateLD: LiveData<Boolean> = _permissionStateLD

    var arSectionEnabled = false

    internal var parentCategoryId: String = ""

    internal var isDalronixProduct = false
        private set

    internal var selectedDateFieldId: String = ""

    /**
     * Product id sent with a save and with image attachments: an existing product's id, or a new
     * random UUID on each refresh for a product not yet created.
     */
    private var customerTempProductId = ""

    override fun getTraceName(): String = "UserProductFormScreen"

    fun updateProductParams(navParams: ProductFormNavParams) {
        // Null or empty values keep the current ids, so a later call can update isDalronixProduct
        // without wiping ids.
        if (navParams.categoryId.isNullOrEmpty().not()) navParams.categoryId?.let { categoryId = it }
        if (navParams.userProductId.isNullOrEmpty().not()) navParams.userProductId?.let { userProductId = it }
        if (navParams.parentCategoryId.isNullOrEmpty().not()) navParams.parentCategoryId?.let { parentCategoryId = it }
        // isDalronixProduct is always overwritten, even when the ids are kept, and every call
        // starts a new form fetch.
        isDalronixProduct = navParams.isDalronixProduct
        refreshView()
    }

    fun isPermissionDeniedFirstTime() {
        // Only a value set to false here lets isPermissionGranted later emit true.
        _permissionStateLD.value = false
    }

    fun isPermissionGranted() {
        // Emits true only after a denial has been recorded; if the value is unset or already true,
        // nothing is posted.
        if (_permissionStateLD.value == false) {
            _permissionStateLD.value = true
        }
    }

    fun refreshView(submitButtonEnabled: Boolean = true) {
        // Passing false forces the button off until the next edit; true leaves the current value
        // as it is and does not enable it.
        if (!submitButtonEnabled) _submitButtonStateLD.value = false
        if (userProductId.isNotEmpty()) {
            customerTempProductId = userProductId
            // A product id takes priority, so the category id is ignored when both are set.
            fetchUserProductForm(userProductId = userProductId)
        } else {
            // A new UUID is made on every refresh of a new product, so images attached before a
            // refresh carry the old id.
            customerTempProductId = UUID.randomUUID().toString()
            fetchUserProductForm(categoryId = categoryId)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchUserProductForm(userProductId: String? = null, categoryId: String? = null) {
        // Set outside the coroutine so the loader shows at once, before the request starts.
        _loaderLiveData.value = true
        viewModelScope.launch {
            logApiStartTime()
            when (val response = userProductUseCase.getUserProductForm(userProductId, categoryId)) {
                is AppResult.Success -> {
                    handleUserProductFormViewList(response.data.userProductEntityList)
                    handleCategoryDetail(response.data.categoryEntity)
                }
                is AppResult.Failure -> {
                    // Errors that needToHandleAppError turns down change neither the screen state
                    // nor the error view; only the loader is reset.
                    if (needToHandleAppError(response.error)) {
                        handleViewError(
                            Event(
                                ViewError(
                                    message = response.error.message,
                                    backendCode = response.error.backendCode
                                )
                            ),
                            true
                        )
                        _screenState.value = ScreenState.EMPTY
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    /**
     * Rebuilds the whole list. The typeData cast in each mapper must match the field type, or a
     * ClassCastException stops the load.
     */
    private fun handleUserProductFormViewList(productFieldList: List<UserProductFormEntity>) {
        _userProductFieldViewList.clear()
        _userProductFieldViewList.addAll(
            productFieldList.map {
                when (it.fieldType) {
                    UserProductViewType.Instruction -> {
                        UserProductFormViewItem.UserProductTextViewItem(
                            product = getProductTextViewData(it)
                        )
                    }
                    UserProductViewType.Dropdown -> {
                        UserProductFormViewItem.UserProductDropDownItem(
                            product = getProductDropDownViewData(it)
                        )
                    }
                    UserProductViewType.EditText -> {
                        UserProductFormViewItem.UserProductEditTextItem(
                            product = getProductEditTextViewData(it)
                        )
                    }
                    UserProductViewType.Image -> {
                        UserProductFormViewItem.UserProductImageItem(
                            product = getProductImageViewData(it)
                        )
                    }
                    UserProductViewType.Date -> {
                        UserProductFormViewItem.UserProductDateItem(
                            product = getProductDateViewData(it)
                        )
                    }
                }
            }
        )
        logApiEndTime()

        // The submit item always comes last, and it is added after the fields.
        _userProductFieldViewList.add(
            UserProductFormViewItem.SubmitFormItem(
                deleteTextVisibilityState = userProductId.isNotEmpty(),
                registrationBTVisibilityState = userProductFieldViewList.size == disabledFieldCount()
            )
        )
        _productFieldListLiveData.value = Event(Unit)
        _screenState.value = ScreenState.LOADED
    }

    private fun handleCategoryDetail(productCategoryEntity: ProductCategoryEntity) {
        // Kept for the screen to read through categoryName after the category event.
        categoryName = productCategoryEntity.categoryName
        _categoryDetailsLiveData.value = Event(productCategoryEntity)
    }

    /**
     * This and the mappers below copy shared fields from the entity and cast typeData to the
     * subtype for their view type.
     */
    private fun getProductEditTextViewData(userProductFormEntity: UserProductFormEntity): ProductEditTextViewData {
        return ProductEditTextViewData(fieldId = userProductFormEntity.fieldId,
            title = userProductFormEntity.title,
            hint = (userProductFormEntity.typeData as TypeEntity.EditTextType).hint,
            fieldValue = (userProductFormEntity.typeData as TypeEntity.EditTextType).fieldValue,
            typeData = (userProductFormEntity.typeData as TypeEntity.EditTextType),
            isDisable = userProductFormEntity.isDisable,
            questionMark = userProductFormEntity.questionMark,
            isMandatory = userProductFormEntity.isMandatory
        )
    }

    private fun getProductTextViewData(userProductFormEntity: UserProductFormEntity): ProductTextViewData {
        return ProductTextViewData(fieldId = userProductFormEntity.fieldId,
            title = userProductFormEntity.title,
            hint = (userProductFormEntity.typeData as TypeEntity.TextViewType).hint,
            fieldValue = (userProductFormEntity.typeData as TypeEntity.TextViewType).fieldValue,
            typeData = (userProductFormEntity.typeData as TypeEntity.TextViewType),
            questionMark = userProductFormEntity.questionMark,
            isMandatory = userProductFormEntity.isMandatory,
            isDisable = userProductFormEntity.isDisable
        )
    }

    private fun getProductDropDownViewData(userProductFormEntity: UserProductFormEntity): ProductDropDownViewData {
        return ProductDropDownViewData(fieldId = userProductFormEntity.fieldId,
            title = userProductFormEntity.title,
            typeData = (userProductFormEntity.typeData as TypeEntity.DropDownType),
            fieldValue = (userProductFormEntity.typeData as TypeEntity.DropDownType).fieldValue,
            hint = (userProductFormEntity.typeData as TypeEntity.DropDownType).hint,
            isDisable = userProductFormEntity.isDisable,
            questionMark = userProductFormEntity.questionMark,
            isMandatory = userProductFormEntity.isMandatory
        )
    }

    private fun getProductImageViewData(userProductFormEntity: UserProductFormEntity): ProductImageViewData {
        return ProductImageViewData(
            fieldId = userProductFormEntity.fieldId,
            title = userProductFormEntity.title,
            typeData = (userProductFormEntity.typeData as TypeEntity.ImageType),
            isDisable = userProductFormEntity.isDisable,
            questionMark = userProductFormEntity.questionMark,
            isMandatory = userProductFormEntity.isMandatory,
            measurementInstruction = (userProductFormEntity.typeData as TypeEntity.ImageType).measurementInstruction,
            imageMeasurements = userProductFormEntity.imageMeasurements
        )
    }

    private fun getProductDateViewData(userProductFormEntity: UserProductFormEntity): ProductDateViewData {
        return ProductDateViewData(fieldId = userProductFormEntity.fieldId,
            title = userProductFormEntity.title,
            fieldValue = (userProductFormEntity.typeData as TypeEntity.DateType).fieldValue,
            typeData = (userProductFormEntity.typeData as TypeEntity.DateType),
            isDisable = userProductFormEntity.isDisable,
            questionMark = userProductFormEntity.questionMark,
            isMandatory = userProductFormEntity.isMandatory
        )
    }

    /**
     * If no dropdown has this fieldId, the previous option list and the previous target field are
     * left as they were.
     */
    fun renderUserProductDropDownList(fieldId: String): ArrayList<RadioOptionData> {
        _userProductFieldViewList.filterIsInstance<UserProductFormViewItem.UserProductDropDownItem>()
            .find { it.product.fieldId == fieldId }?.let {
                renderRadioButtonBottomSheetViewItemList(it)
                selectedDropDownFieldId = fieldId
            }
        return radioButtonDropDownViewItemList
    }

    /**
     * Each value's itemName is used as both title and value. Empty or missing values return an
     * empty list and keep the shared list as it was.
     */
    private fun renderRadioButtonBottomSheetViewItemList(dropDownItemList: UserProductFormViewItem.UserProductDropDownItem?): List<RadioOptionData> {
        val list = arrayListOf<RadioOptionData>()
        if (!dropDownItemList?.product?.typeData?.values.isNullOrEmpty()) {
            dropDownItemList?.product?.typeData?.values?.forEach { value ->
                list.add(
                    RadioOptionData(
                        title = value.itemName,
                        value = value.itemName,
                        isSelected = value.isValueSelected
                    )
                )
            }
            radioButtonDropDownViewItemList.clear()
            radioButtonDropDownViewItemList.addAll(list)
        }
        return list
    }

    /**
     * Adds a NEW image to the matching section and focuses that section. In any other case (a
     * non-NEW type, or no matching section) it finds the image whose id matches
     * productImageAttachment and replaces its URL and source tag.
     */
    fun setLocalProductImage(imageItem: ProductImageFullScreenEntity) {
        val localProductImageItem =
            getUserProductFormImageItems().find { it.product.typeData?.sectionId == imageItem.sectionId }
        localProductImageItem?.takeIf { imageItem.imageType == ImageType.NEW }?.run {
            updateSelectedSectionId(imageItem.sectionId)
            isFieldUpdated = true
            product.isFilled = true
            product.typeData?.apply {
                // Serial number and name are computed before the add: with 2 images present, the
                // new one gets serialNo 3 and the name "<source>_3".
                images.productImageList.add(
                    ProductImageData(
                        serialNo = images.productImageList.size + 1,
                        imageName = "${imageItem.imageSource.source}_${images.productImageList.size + 1}",
                        imageUrl = imageItem.imageUrl,
                        imageId = imageItem.imageId,
                        imageTag = imageItem.imageSource,
                        arEnabled = imageItem.arEnabled
                    )
                )
            }
        } ?: (getSelectedImageItem(localProductImageItem?.product?.typeData?.images?.productImageList
            ?: arrayListOf())?.apply {
            imageUrl = imageItem.imageUrl
            imageTag = imageItem.imageSource
        })

        // For AR images the update is posted AR_DELAY ms later from a coroutine; any other source
        // posts it at once. Both post the same event.
        localProductImageItem?.takeIf { imageItem.imageSource == ProductImageSource.AR }?.run {
            viewModelScope.launch {
                delay(AR_DELAY)
                _productImageUpdateLD.value = Event(
                    UserProductImageViewItemChange(
                        product,
                        _userProductFieldViewList.indexOf(localProductImageItem)
                    )
                )
            }
        } ?: localProductImageItem?.run {
            _productImageUpdateLD.value = Event(
                UserProductImageViewItemChange(
                    product,
                    _userProductFieldViewList.indexOf(localProductImageItem)
                )
            )
        }
        // Submit state is recomputed only when a matching section was found.
        localProductImageItem?.run {
            _submitButtonStateLD.value = enableSubmit()
        }
    }

    /**
     * Matches typeData.filedId against the field chosen in renderUserProductDropDownList, so that
     * call must come first.
     */
    fun setSelectedDropDownItemToView(selectedItemName: String) {
        _userProductFieldViewList.filterIsInstance<UserProductFormViewItem.UserProductDropDownItem>()
            .find { it.product.typeData?.filedId == selectedDropDownFieldId }?.let {
                // Marks only the item whose name matches; an empty name clears every selection.
                it.product.typeData?.values?.forEach { item ->
                    item.isValueSelected = item.itemName == selectedItemName
                }
                it.product.typeData?.fieldValue = selectedItemName
                // An empty selection is not counted as an update for the save payload, but the
                // field still counts as filled for enableSubmit.
                it.isFieldUpdated = selectedItemName.isNotEmpty()
                it.product.isFilled = true

                _selectDropDownItemLiveData.value = Event(
                    UserProductDropDownViewItemChange(
                        it.product, _userProductFieldViewList.indexOf(it)
                    )
                )
                // Rebuilds the shared options so getSavedRadioButtonList shows the new selection.
                renderRadioButtonBottomSheetViewItemList(it)
                _submitButtonStateLD.value = enableSubmit()
            }
    }

    /**
     * The mandatory flag comes from the caller, not from the stored field. An empty value on an
     * optional field still counts as filled and updated.
     */
    fun setSelectedEditTextValue(fieldId: String, fieldValue: String, isMandatory: Boolean) {
        var isNotEmpty = true
        // Starts as true, so if no field matches the fieldId, submit state is still recomputed.
        var isValueChanged = true
        _userProductFieldViewList.filterIsInstance<UserProductFormViewItem.UserProductEditTextItem>()
            .find { it.product.fieldId == fieldId }?.let {
                isValueChanged = fieldValue != it.product.fieldValue
                // For example, clearing a mandatory field sets filled and updated to false, so
                // enableSubmit returns false.
                if (isMandatory && fieldValue.isEmpty()) {
                    isNotEmpty = false
                }
                it.product.fieldValue = fieldValue
                it.isFieldUpdated = isNotEmpty
                it.product.isFilled = isNotEmpty
            }
        if (isValueChanged) _submitButtonStateLD.value = enableSubmit()
    }

    fun setMeasurementValue(fieldId: String, sectionId: Int, fieldValue: String) {
        val imageFormItem =
            getUserProductFormImageItems().find { it.product.typeData?.sectionId == sectionId }
        // The section is marked updated whenever the new value is non-empty, even if no
        // measurement matches the fieldId.
        imageFormItem?.isFieldUpdated = fieldValue.isNotEmpty()
        var isNotEmpty = true
        val measureMentItem = imageFormItem?.product?.imageMeasurements?.find {
            it.fieldId == fieldId
        }
        // If no measurement matches, the comparison is against null, which counts as a change and
        // triggers a recompute.
        val isValueChanged = fieldValue != measureMentItem?.fieldValue

        // Only a mandatory measurement with an empty value becomes unfilled; an empty optional one
        // stays filled.
        if(measureMentItem?.isMandatory == true && fieldValue.isEmpty()) {
            isNotEmpty = false
        }
        measureMentItem?.apply {
            this.fieldValue = fieldValue
            this.isFieldUpdated = isNotEmpty
            this.isFilled = isNotEmpty
        }

        if (isValueChanged) {
            _submitButtonStateLD.value = enableSubmit()
        }
    }

    /**
     * Applies the date to the field named by selectedDateFieldId, which the caller sets
     * beforehand. An empty date clears both the filled and updated flags.
     */
    fun setSelectedPurchaseDateValue(purchaseDate: String) {
        _userProductFieldViewList.filterIsInstance<UserProductFormViewItem.UserProductDateItem>()
            .find { it.product.typeData?.fieldId == selectedDateFieldId }?.let {
                it.product.typeData?.fieldValue = purchaseDate
                it.product.isFilled = purchaseDate.isNotEmpty()
                it.isFieldUpdated = purchaseDate.isNotEmpty()
                _productDateUpdateLD.value = Event(
                    UserProductDateViewItemChange(
                        it.product, _userProductFieldViewList.indexOf(it)
                    )
                )
                _submitButtonStateLD.value = enableSubmit()
            }
    }

    /**
     * Uses productImageAttachment's section id and image id, so prepareSelectedImageData must have
     * run first.
     */
    fun removeProductImage() {
        val imageFormItem =
            getUserProductFormImageItems().find { it.product.typeData?.sectionId == productImageAttachment.sectionId }
        // Marked updated even when no image matches and nothing is removed.
        imageFormItem?.isFieldUpdated = true

        imageFormItem?.product?.apply {
            val productImageList = this.typeData?.images?.productImageList
            getSelectedImageItem(productImageList ?: arrayListOf())?.let {
                productImageList?.remove(it)
            }
            // The section stays filled only while it still has at least one image.
            this.isFilled = !productImageList.isNullOrEmpty()
        }
        imageFormItem?.run {
            _productImageUpdateLD.value = Event(
                UserProductImageViewItemChange(
                    product, _userProductFieldViewList.indexOf(imageFormItem)
                )
            )
            _submitButtonStateLD.value = enableSubmit()
        }
    }

    private fun getSelectedImageItem(productImages: List<ProductImageData>) =
        productImages.find { it.imageId == productImageAttachment.imageId }

    private fun getUserProductFormImageItems() =
        _userProductFieldViewList.filterIsInstance<UserProductFormViewItem.UserProductImageItem>()

    val indexOfSelectedImageSection: Int
        get() {
            val imageView =
                getUserProductFormImageItems().find { it.product.typeData?.sectionId == selectedSectionId }
            return _userProductFieldViewList.indexOf(imageView as UserProductFormViewItem.UserProductImageItem)
        }

    // True when any form field, or any image measurement, has been edited and holds a value
    fun isFieldUpdated(): Boolean {
        return _userProductFieldViewList.any {
            when (it.viewType) {
                ViewType.EditTextItem -> {
                    val item = it as UserProductFormViewItem.UserProductEditTextItem
                    item.isFieldUpdated && item.product.isFilled
                }
                ViewType.DropDownItem -> {
                    val item = it as UserProductFormViewItem.UserProductDropDownItem
                    item.isFieldUpdated && item.product.isFilled
                }
                ViewType.ImageViewItem -> {
                    val item = it as UserProductFormViewItem.UserProductImageItem
                    val isImageUpdated = item.isFieldUpdated && item.product.isFilled
                    val isMeasurementUpdated = item.product.imageMeasurements.any { measurement ->
                        measurement.isFilled && measurement.isFieldUpdated
                    }
                    isImageUpdated || isMeasurementUpdated
                }
                ViewType.DateItem -> {
                    val item = it as UserProductFormViewItem.UserProductDateItem
                    item.isFieldUpdated && item.product.isFilled
                }
                // Display text and the submit item never count as edits.
                ViewType.TextViewItem, ViewType.SubmitItem -> false
            }
        }
    }

    fun updateSelectedSectionId(selectedSectionId: Int) {
        this.selectedSectionId = selectedSectionId
    }

    /**
     * Counts every disabled item except the submit item; it is called before that item is added,
     * so the counts line up.
     */
    private fun disabledFieldCount(): Int {
        return _userProductFieldViewList.count {
            when (it.viewType) {
                ViewType.EditTextItem -> {
                    (it as UserProductFormViewItem.UserProductEditTextItem).product.isDisable
                }
                ViewType.DropDownItem -> {
                    (it as UserProductFormViewItem.UserProductDropDownItem).product.isDisable
                }
                ViewType.ImageViewItem -> {
                    (it as UserProductFormViewItem.UserProductImageItem).product.isDisable
                }
                ViewType.TextViewItem -> {
                    (it as UserProductFormViewItem.UserProductTextViewItem).product.isDisable
                }
                ViewType.DateItem -> {
                    (it as UserProductFormViewItem.UserProductDateItem).product.isDisable
                }
                else -> false
            }
        }
    }

    /**
     * The loader is turned on inside the coroutine here, unlike in the load. The payload holds
     * only updated fields and the updated measurement sections; image lists are not part of it.
     */
    fun saveUserProduct() {
        viewModelScope.launch {
            _loaderLiveData.value = true
            val response = userProductUseCase.saveUserProduct(
                UserSaveProductFormEntity(
                    productId = customerTempProductId,
                    categoryId = categoryId,
                    userSaveProductEntityList = renderUserSaveProductEntityList(),
                    userProductImageDetailsList = renderImageMeasurementList()
                )
            )
            when (response) {
                is AppResult.Success ->
                    _userProductSaveLD.value = Event(response.data)

                is AppResult.Failure -> {
                    if (needToHandleAppError(response.error)) {
                        handleViewError(
                            Event(
                                ViewError(
                                    message = response.error.message,
                                    backendCode = response.error.backendCode
                                )
                            ),
                            true
                        )
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    /**
     * Deletes by userProductId. On success it emits categoryId, not the deleted product's id.
     */
    fun deleteProduct() {
        viewModelScope.launch {
            _loaderLiveData.value = true
            val response = userProductUseCase.deleteUserProduct(userProductId = userProductId)
            when (response) {
                is AppResult.Success -> _productDeletedLiveData.value = Event(categoryId)

                is AppResult.Failure -> {
                    if (needToHandleAppError(response.error)) {
                        handleViewError(
                            Event(
                                ViewError(
                                    message = response.error.message,
                                    backendCode = response.error.backendCode
                                )
                            ),
                            true
                        )
                    }
                }
            }
            _loaderLiveData.value = false
        }
    }

    /**
     * Returns false at the first mandatory item that is not filled. Otherwise it returns true only
     * if at least one input item was checked, so a form with only text and the submit item gives
     * false.
     */
    private fun enableSubmit(): Boolean {
        var hasCheckedField = false
        for (item in _userProductFieldViewList) {
            when (item.viewType) {
                ViewType.EditTextItem -> {
                    val product =
                        (item as UserProductFormViewItem.UserProductEditTextItem).product
                    hasCheckedField = true
                    // For example, an empty optional text field next to a filled mandatory date
                    // lets the loop finish, and the method returns true.
                    if (product.isMandatory && product.isFilled.not()) return false
                }
                ViewType.DropDownItem -> {
                    val product =
                        (item as UserProductFormViewItem.UserProductDropDownItem).product
                    hasCheckedField = true
                    if (product.isMandatory && product.isFilled.not()) return false
                }
                ViewType.ImageViewItem -> {
                    val product = (item as UserProductFormViewItem.UserProductImageItem).product
                    hasCheckedField = true
                    if (product.isMandatory && product.isFilled.not()) return false

                    // Every mandatory measurement must be filled to pass this check.
                    if (product.imageMeasurements.any { it.isMandatory && !it.isFilled }) return false
                }
                ViewType.DateItem -> {
                    val product = (item as UserProductFormViewItem.UserProductDateItem).product
                    hasCheckedField = true
                    if ((product.isMandatory) && (product.isFilled.not())) return false
                }
                else -> {}
            }
        }
        return hasCheckedField
    }

    /**
     * Only items flagged isFieldUpdated are sent. A text field sends product.fieldValue, while
     * date and dropdown fields send typeData.fieldValue; images are left out.
     */
    private fun renderUserSaveProductEntityList(): List<UserSaveProductEntity> =
        arrayListOf<UserSaveProductEntity>().apply {
            _userProductFieldViewList.forEach {
                when (it.viewType) {
                    ViewType.EditTextItem -> {
                        (it as UserProductFormViewItem.UserProductEditTextItem).run {
                            if (isFieldUpdated) {
                                add(
                                    UserSaveProductEntity(
                                        fieldId = product.fieldId, fieldValue = product.fieldValue
                                    )
                                )
                            }
                        }
                    }
                    ViewType.DateItem -> {
                        (it as UserProductFormViewItem.UserProductDateItem).run {
                            if (isFieldUpdated) {
                                add(
                                    UserSaveProductEntity(
                                        fieldId = product.fieldId,
                                        fieldValue = product.typeData?.fieldValue
                                    )
                                )
                            }
                        }
                    }
                    ViewType.DropDownItem -> {
                        (it as UserProductFormViewItem.UserProductDropDownItem).run {
                            if (isFieldUpdated) {
                                add(
                                    UserSaveProductEntity(
                                        fieldId = product.fieldId,
                                        fieldValue = product.typeData?.fieldValue
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }.toList()

    /**
     * A section is included once any of its measurements has been edited, even if the edit cleared
     * it.
     */
    private fun renderImageMeasurementList(): List<UserProductImageDetails> =
        arrayListOf<UserProductImageDetails>().apply {
            getUserProductFormImageItems().forEach { imageItem ->
                if (imageItem.product.imageMeasurements.any { it.isFieldUpdated }) {
                    add(
                        UserProductImageDetails(
                            sectionId = imageItem.product.typeData.sectionId,
                            imageMeasurements = ImageMeasurements(
                                height = imageItem.product.imageMeasurements.find { it.fieldId.equals(MeasurementType.HEIGHT.name, ignoreCase = true) }?.fieldValue.orEmpty().convertToDouble(),
                                width = imageItem.product.imageMeasurements.find { it.fieldId.equals(MeasurementType.WIDTH.name, ignoreCase = true) }?.fieldValue.orEmpty().convertToDouble(),
                                length = imageItem.product.imageMeasurements.find { it.fieldId.equals(MeasurementType.LENGTH.name, ignoreCase = true) }?.fieldValue.orEmpty().convertToDouble(),
                            )
                        )
                    )
                }
            }
        }.toList()

    /**
     * Stores the result as productImageAttachment, which setLocalProductImage, removeProductImage
     * and getSelectedImageItem later read for the section and image id.
     */
    fun prepareSelectedImageData(
        imageUri: String,
        imageSource: ProductImageSource,
        imageId: String = "",
        imageType: ImageType
    ): ProductImageFullScreenEntity {
        val imageFormItem =
            getUserProductFormImageItems().find { it.product.typeData?.sectionId == selectedSectionId }
        //the current mandatory section already has one image which represents that we cannot remove the last image
        val isLastImage = userProductId.isNotEmpty() && imageFormItem?.product?.isMandatory == true
                && imageFormItem.product.typeData?.images?.productImageList?.size == 1
        productImageAttachment = ProductImageFullScreenEntity(
            imageTitle = imageFormItem?.product?.title ?: "",
            userProductId = customerTempProductId,
            categoryId = categoryId,
            imageUri = imageUri,
            imageId = imageId,
            sectionId = selectedSectionId,
            imageSource = imageSource,
            fieldId = imageFormItem?.fieldId ?: "",
            imageType = imageType,
            isLastImage = isLastImage,
            arEnabled = imageFormItem?.product?.typeData?.arEnabled ?: false
        )
        return productImageAttachment
    }

    /**
     * Names are matched to measurement field ids, ignoring case, when a save builds its
     * measurement list.
     */
    enum class MeasurementType {
        HEIGHT,
        WIDTH,
        LENGTH
    }

    sealed class ScreenState {
        data object EMPTY : ScreenState()
        data object LOADED : ScreenState()
    }

    companion object {
        /**
         * Delay in milliseconds before the update event for an AR image is posted.
         */
        private const val AR_DELAY = 100L
    }

    /**
     * Returns the shared mutable list itself, not a copy, so later renders change what the caller
     * holds.
     */
    fun getSavedRadioButtonList() = radioButtonDropDownViewItemList

    /**
     * These change events carry the changed item's data and its index in the field list, so the
     * screen can refresh only that row.
     */
    data class UserProductDropDownViewItemChange(
        val userProductViewItem: ProductDropDownViewData?, val userProductPosition: Int
    )

    data class UserProductImageViewItemChange(
        val userProductViewItem: ProductImageViewData?, val userProductPosition: Int
    )

    data class UserProductDateViewItemChange(
        val userProductViewItem: ProductDateViewData?, val userProductPosition: Int
    )

    /**
     * Set only from the category returned by a successful load; it stays empty until then.
     */
    internal var categoryName = ""
        private set
}
