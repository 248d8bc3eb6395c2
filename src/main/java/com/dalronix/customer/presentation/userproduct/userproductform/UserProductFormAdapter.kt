/*
 * Renders a product form as a RecyclerView list in which each row type (text input, drop-down,
 * image set, month date, read-only text, and a closing submit/delete row) gets its own view
 * holder, chosen from the ordinal of the item's viewType. Holders never edit the list: user
 * actions leave through the constructor callbacks, and the owner later calls the handle...Update
 * methods, which find the row by fieldId and notify it. All binding goes through the payload
 * overload of onBindViewHolder, where an empty payload list means a full bind and a non-empty one
 * lets a holder refresh only its changing value. Image rows read positionOfHorizontalRvScroll,
 * which handleImageItemUpdate sets just before its notify, to decide whether to scroll their
 * thumbnail strip. UserProductDiffCallback matches rows by type and fieldId whenever a new list is
 * submitted.
 */
package com.dalronix.customer.presentation.userproduct.userproductform

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dalronix.customer.common.extensions.FilterSpecialCharacters
import com.dalronix.customer.common.extensions.doAfterTextChangedWithDebounce
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.recycler.RecyclerErrorViewHolder
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.ImageUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.common.utils.TextFormatUtil
import com.dalronix.customer.domain.entities.QuestionMarkDetailsEntity
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.bottomsheet.BottomSheetType
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageAdapter
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem.RowData

import jp.beltenor.app.R
import jp.beltenor.app.databinding.RecyclerErrorViewBinding
import jp.beltenor.app.databinding.UserProductDateItemRowBinding
import jp.beltenor.app.databinding.UserProductDropItemRowBinding
import jp.beltenor.app.databinding.UserProductEdittextItemRowBinding
import jp.beltenor.app.databinding.UserProductImageItemRowBinding
import jp.beltenor.app.databinding.UserProductSubmitItemRowBinding
import jp.beltenor.app.databinding.UserProductTextviewItemRowBinding

/**
 * The constructor callbacks are the adapter's only way to report input. The inner holders call
 * them from their listeners and pass the row's fieldId, or a sectionId for image rows, so the
 * owner can update its data and then call back into the handle methods.
 */
class UserProductFormAdapter(
    val onDeleteClick: () -> Unit,
    val onSubmitClick: () -> Unit,
    val showBottomSheet: (fieldId: String?, type: BottomSheetType, sectionId: Int) -> Unit,
    val showFullScreenImage: (rowData: RowData) -> Unit,
    val onTextEntered: (fieldId: String, text: String, isMandatoryField: Boolean) -> Unit,
    val showMonthPicker: (fieldId: String, fieldText: String) -> Unit,
    val onQuestionMarkClick: (QuestionMarkDetailsEntity) -> Unit,
    val onMeasurementEnteredValue: (fieldId: String, sectionId: Int, fieldText: String) -> Unit
) :
    ListAdapter<UserProductFormViewItem, RecyclerView.ViewHolder>(UserProductDiffCallback()) {

    /**
     * Each branch inflates its row without attaching it to parent, because RecyclerView adds the
     * view itself. Any viewType without a branch gets a RecyclerErrorViewHolder, which no branch
     * of onBindViewHolder binds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.EditTextItem.ordinal -> {
                val binding = UserProductEdittextItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                UserProductEditTextViewHolder(binding)
            }

            ViewType.DropDownItem.ordinal -> {
                val binding = UserProductDropItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                UserProductDropDownViewHolder(binding)
            }

            ViewType.ImageViewItem.ordinal -> {
                val binding = UserProductImageItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                UserProductImageViewHolder(binding)
            }

            ViewType.DateItem.ordinal -> {
                val binding = UserProductDateItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                UserProductDateViewHolder(binding)
            }

            ViewType.TextViewItem.ordinal -> {
                val binding = UserProductTextviewItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                UserProductTextViewViewHolder(binding)
            }

            ViewType.SubmitItem.ordinal -> {
                val binding = UserProductSubmitItemRowBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                SubmitViewHolder(binding)
            }

            else -> {
                val binding = RecyclerErrorViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                RecyclerErrorViewHolder(binding)
            }
        }
    }

    /**
     * Both this method and onCreateViewHolder use the ordinal, so, for example, an item whose
     * viewType is DropDownItem gets a UserProductDropDownViewHolder. Each item's viewType must
     * match its class, or the casts in onBindViewHolder fail.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // isPayload is true whenever the notify carried any payload. For example,
        // notifyItemChanged(pos, Unit) from handleDropDownItemUpdate produces a non-empty list,
        // and holders then skip their one-time setup.
        val item = getItem(position)
        // The holder is chosen by the item's class and cast without a check. The submit row
        // ignores payloads and always binds from its three flags.
        if (item is UserProductFormViewItem.UserProductEditTextItem)
            (holder as UserProductEditTextViewHolder).bind(item, payloads.isNotEmpty())
        else if (item is UserProductFormViewItem.UserProductDropDownItem)
            (holder as UserProductDropDownViewHolder).bind(item, payloads.isNotEmpty())
        else if (item is UserProductFormViewItem.UserProductImageItem)
            (holder as UserProductImageViewHolder).bind(item, payloads.isNotEmpty())
        else if (item is UserProductFormViewItem.UserProductDateItem)
            (holder as UserProductDateViewHolder).bind(item, payloads.isNotEmpty())
        else if (item is UserProductFormViewItem.UserProductTextViewItem)
            (holder as UserProductTextViewViewHolder).bind(item, payloads.isNotEmpty())
        else if (item is UserProductFormViewItem.SubmitFormItem)
            (holder as SubmitViewHolder).bind(
                item.enabled,
                item.deleteTextVisibilityState,
                item.registrationBTVisibilityState
            )
    }

    /**
     * This overload is left empty because RecyclerView calls the three-argument overload above,
     * and only that overload's superclass default would forward here, which is overridden. Every
     * bind therefore goes through the payload version.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}


    /**
     * The Unit payload makes the drop-down holder skip its full bind and refresh only the
     * selected-option text and the question mark.
     */
    fun handleDropDownItemUpdate(fieldId: String, userProductPosition: Int) {
        val updatedPosition = getSanitisedPosition(fieldId, userProductPosition)
        notifyItemChanged(updatedPosition, Unit)
    }


    /**
     * The true payload makes the date holder set only the date text from the item's fieldValue.
     */
    fun handleDateItemUpdate(fieldId: String, userProductPosition: Int) {
        val updatedPosition = getSanitisedPosition(fieldId, userProductPosition)
        notifyItemChanged(updatedPosition, true)
    }


    /**
     * Holds the adapter position of the image row most recently passed to handleImageItemUpdate,
     * and stays 0 until the first such call. Image holders compare their absoluteAdapterPosition
     * against it on a full bind and scroll their strip only on a match.
     */
    private var positionOfHorizontalRvScroll: Int = 0

    fun handleImageItemUpdate(fieldId: String, position: Int) {
        // The position is stored before notifying, so the rebinding holder can compare its own
        // position against it. No payload: the image row rebinds in full to show the new list.
        positionOfHorizontalRvScroll = getSanitisedPosition(fieldId, position)
        notifyItemChanged(positionOfHorizontalRvScroll)
    }

    fun getScrollPosition(): Int = positionOfHorizontalRvScroll

    fun handleSubmitButtonState(enabled: Boolean) {
        // Expects a non-empty list whose last item is the submit row. If the last item is any
        // other type, nothing changes.
        val viewItem = currentList.last()
        if (viewItem is UserProductFormViewItem.SubmitFormItem) {
            // The flag is changed on the existing item object and no new list is submitted, so the
            // change reaches the screen only through the notify below.
            viewItem.enabled = enabled
            // SubmitViewHolder ignores payloads, so this Unit payload still causes a full rebind
            // that reapplies the background and the click listener from enabled.
            notifyItemChanged(currentList.size - 1, Unit)
        }
    }

    /**
     * Returns the given position if the item there has the given fieldId,
     * otherwise the position of the item with that fieldId in the current list.
     */
    private fun getSanitisedPosition(fieldId: String, userProductPosition: Int): Int {
        // Example: a caller passes position 3 for fieldId "color", but the list has shifted and
        // "color" is now at 4. The item at 3 has another fieldId, so the list is searched and 4 is
        // returned.
        val getItem = getItem(userProductPosition)
        return if (getItem.fieldId != fieldId) {
            val currentList = currentList
            // find returns null when no item has the fieldId, and indexOf(null) then gives -1.
            currentList.indexOf(currentList.find { userProductFormViewItem -> userProductFormViewItem.fieldId == fieldId })
        } else
            userProductPosition
    }

    inner class UserProductEditTextViewHolder(private val binding: UserProductEdittextItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserProductFormViewItem.UserProductEditTextItem, isPayload: Boolean) {
            // Everything in this block runs only on a full bind. A payload bind refreshes only the
            // question mark.
            if (!isPayload) {
                binding.brand.apply {
                    if (item.product.isMandatory)
                        binding.tvTitle.text =
                            TextFormatUtil.formatTitleWithRedAsterisk(
                                binding.root.context, item.product.title
                            )
                    else
                        binding.tvTitle.text = item.product.title
                    hint = item.product.hint
                    // The stored value is written back on every full bind because a recycled
                    // EditText keeps the text of whichever row used it before.
                    setText(item.product.fieldValue)
                    // Assigning filters replaces any earlier array, so repeated full binds do not
                    // stack them. Input passes FilterSpecialCharacters and is capped at
                    // MAX_LENGTH_EDITTEXT characters.
                    filters = arrayOf<InputFilter>(
                        FilterSpecialCharacters(),
                        InputFilter.LengthFilter(UserProductFormFragment.MAX_LENGTH_EDITTEXT)
                    )
                    clearFocus()
                    // After the debounce, each edit reports this item's fieldId, the whole current
                    // text and its mandatory flag, all captured at this full bind.
                    doAfterTextChangedWithDebounce { editable ->
                        onTextEntered(
                            item.product.fieldId, editable.toString(), item.product.isMandatory
                        )
                    }
                }
                updateEditTextState(item.product.isDisable)
            }

            /* QUESTION MARK - START */
            if (item.product.questionMark.hasQuestionMark) {
                // The listener is set on every bind, payload or not, so it sends the details of
                // the item now shown.
                binding.questionMarkIv.apply {
                    visible()
                    setSafeOnClickListener {
                        onQuestionMarkClick(item.product.questionMark.details)
                    }
                }
            } else
                binding.questionMarkIv.gone()
            /* QUESTION MARK - END */
        }

        /**
         * Both branches set the enabled flag, the text colour and the background. A recycled row
         * therefore never keeps another row's look. Disabled rows get edit_text_color on a grey
         * box; enabled rows get dalronix_black on a blue box.
         */
        private fun updateEditTextState(isDisable: Boolean) {
            binding.brand.apply {
                isEnabled = !isDisable
                setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isDisable) R.color.edit_text_color else R.color.dalronix_black
                    )
                )
            }
            binding.brandLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isDisable) R.drawable.light_grey_round_box else R.drawable.light_blue_round_box
            )
        }
    }

    inner class UserProductDropDownViewHolder(private val binding: UserProductDropItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserProductFormViewItem.UserProductDropDownItem, isPayload: Boolean) {
            if (!isPayload) {
                binding.tvTitle.apply {
                    if (item.product.isMandatory)
                        binding.tvTitle.text =
                            TextFormatUtil.formatTitleWithRedAsterisk(
                                binding.root.context, item.product.title
                            )
                    else
                        text = item.product.title
                }

                // The listener is set only on full binds and reads isDisable from the item
                // captured then, so a tap on a disabled row does nothing. The RadioButton sheet is
                // keyed by fieldId and gets INVALID_SECTION_ID in place of a section.
                binding.dropDownLayout.setSafeOnClickListener {
                    if (!item.product.isDisable)
                        showBottomSheet(
                            item.product.fieldId, BottomSheetType.RadioButton, UserProductFormFragment.INVALID_SECTION_ID
                        )
                }
            }

            // This runs on every bind, payload or not, so a selection reported through
            // handleDropDownItemUpdate appears here. The text is cleared before the hint is set
            // because a hint shows only while the text is empty, and a recycled view could still
            // hold an old value.
            if (item.product.typeData.fieldValue.isEmpty()) {
                binding.optionSelected.text = ""
                binding.optionSelected.hint = item.product.typeData.hint
            } else
                binding.optionSelected.text = item.product.typeData.fieldValue

            /* QUESTION MARK - START */
            if (item.product.questionMark.hasQuestionMark) {
                binding.questionMarkIv.apply {
                    visible();
                    setSafeOnClickListener {
                        onQuestionMarkClick(item.product.questionMark.details)
                    }
                }
            } else
                binding.questionMarkIv.gone()
            /* QUESTION MARK - END */
        }
    }

    inner class UserProductImageViewHolder(private val binding: UserProductImageItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy creation defers the adapter to the first bind. A plain initializer would run before
         * onAddImageClick and onImageItemClick, which are declared below, had been assigned.
         */
        private val userProductImageAdapter by lazy {
            UserProductImageAdapter(onAddImageClick, onImageItemClick)
        }

        /**
         * Each holder owns one horizontal layout manager and reuses it across binds, since a
         * LayoutManager can be attached to only one RecyclerView.
         */
        private val linearLayoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

        /**
         * Called by UserProductImageAdapter with a sectionId and an AR flag. It opens the
         * ImageChooser sheet with no fieldId.
         */
        val onAddImageClick = { sectionId: Int, isArEnabled: Boolean ->
            showBottomSheet(
                null,
                BottomSheetType.ImageChooser(isArEnabled),
                sectionId
            )
        }


        /**
         * Forwards the RowData of the tapped thumbnail so the owner can show it full screen.
         */
        val onImageItemClick = { imageItem: RowData ->
            showFullScreenImage(imageItem)
        }


        /**
         * Every step is inside the full-bind block; image updates notify this row without a
         * payload.
         */
        fun bind(item: UserProductFormViewItem.UserProductImageItem, isPayload: Boolean) {
            if (!isPayload) {
                binding.rvImages.apply {
                    layoutManager = linearLayoutManager
                    adapter = userProductImageAdapter
                }

                val product = item.product

                binding.tvTitle.apply {
                    if (product.isMandatory)
                        binding.tvTitle.text =
                            TextFormatUtil.formatTitleWithRedAsterisk(
                                binding.root.context, product.title
                            )
                    else
                        text = product.title
                }

                // The subtitle reuses the row's hint text.
                binding.tvSubTitle.text = product.typeData.hint

                // An empty instruction hides its view, so a recycled row does not show another
                // row's text.
                if (product.typeData.measurementInstruction.isEmpty())
                    binding.tvInstruction.gone()
                else {
                    binding.tvInstruction.visible()
                    binding.tvInstruction.text = product.typeData.measurementInstruction
                }

                // The product placeholder image is loaded and shown only when typeData gives a
                // non-empty source, and hidden otherwise.
                binding.ivProduct.apply {
                    if (product.typeData.placeHolder.isNotEmpty()) {
                        GlideUtils.loadAndValidateImage(
                            product.typeData.placeHolder,
                            binding.ivProduct
                        )
                        visible()
                    } else
                        gone()
                }

                // Opens the same chooser as onAddImageClick, but the section and AR flag come from
                // this row's typeData. Disabled rows ignore the tap.
                binding.imagePlaceHolder.setSafeOnClickListener {
                    if (!product.isDisable)
                        showBottomSheet(
                            null,
                            BottomSheetType.ImageChooser(product.typeData.arEnabled),
                            product.typeData.sectionId
                        )
                }

                // The non-empty check also keeps the grid's span count at 1 or more, which
                // GridLayoutManager requires.
                if (!product.imageMeasurements.isEmpty()) {
                    // A new measurement adapter is built on each full bind. Its callback adds this
                    // row's sectionId to the fieldId and value it reports.
                    val adapter = UserProductImageMeasurementAdapter(
                        { fieldId: String, fieldValue: String ->
                            onMeasurementEnteredValue(
                                fieldId,
                                product.typeData.sectionId,
                                fieldValue
                            )
                        }
                    )
                    binding.rvMeasurement.apply {
                        visible()
                        // The span count equals the number of measurements, so with 3 measurements
                        // all three sit side by side in a single row.
                        layoutManager =
                            GridLayoutManager(binding.root.context, product.imageMeasurements.size)
                        this.adapter = adapter
                    }
                    adapter.submitList(product.imageMeasurements)
                } else
                    binding.rvMeasurement.gone()

                // With no images, the placeholder group takes the place of the thumbnail strip.
                if (product.typeData.images.productImageList.isEmpty()) {
                    binding.imagePlaceholderGroup.visible()
                    binding.rvImages.gone()
                } else {
                    binding.imagePlaceholderGroup.gone()
                    binding.rvImages.visible()
                    // Only the row last passed to handleImageItemUpdate scrolls. For example, with
                    // 2 images the strip holds two thumbnails plus the add tile, so scrolling to
                    // index 2 brings the add tile into view.
                    if (absoluteAdapterPosition == getScrollPosition()) {
                        binding.rvImages.smoothScrollToPosition(product.typeData.images.productImageList.size)
                    }
                    setImagesInHorizontalRecyclerView(item)
                }

                /* QUESTION MARK - START */
                if (product.questionMark.hasQuestionMark) {
                    binding.questionMarkIv.apply {
                        visible();
                        setSafeOnClickListener {
                            onQuestionMarkClick(item.product.questionMark.details)
                        }
                    }
                } else
                    binding.questionMarkIv.gone()
                /* QUESTION MARK - END */
            }
        }



        /**
         * Builds the strip's list with one ImageViewItem per stored image, followed by the add
         * tile, then cuts it to IMAGE_NUMBER_LIMIT entries.
         */
        private fun setImagesInHorizontalRecyclerView(productImageItem: UserProductFormViewItem.UserProductImageItem) {
            val listItem = ArrayList<UserProductImageViewItem>()
            // map is used only to append. Each entry keeps its image's serial, id, tag and AR
            // flag, while imageName and sectionId come from the row.
            productImageItem.product.typeData.images.productImageList.map {
                listItem.add(
                    UserProductImageViewItem.ImageViewItem(
                        data = RowData(
                            imageUrl = it.imageUrl,
                            serialNo = it.serialNo,
                            imageName = productImageItem.product.title,
                            imageId = it.imageId,
                            sectionId = productImageItem.product.typeData.sectionId,
                            imageTag = it.imageTag,
                            arEnabled = it.arEnabled
                        )
                    )
                )
            }

            // The add tile gets a freshly generated imageId on every bind, with serialNo 0 and the
            // gallery source.
            listItem.add(
                UserProductImageViewItem.AddImageViewItem(
                    data = RowData(
                        serialNo = 0,
                        imageId = ImageUtils.generateImageId(),
                        sectionId = productImageItem.product.typeData.sectionId,
                        imageTag = ProductImageSource.Gallery,
                        arEnabled = productImageItem.product.typeData.arEnabled
                    )
                )
            )

            // Trimming the List item size to 5
            val limitedList = listItem.take(UserProductFormFragment.IMAGE_NUMBER_LIMIT)
            // The add tile is the last entry, so when the images alone fill the limit it is the
            // one dropped and no add tile is shown.
            userProductImageAdapter.submitList(limitedList)
        }
    }

    inner class UserProductDateViewHolder(private val binding: UserProductDateItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserProductFormViewItem.UserProductDateItem, isPayload: Boolean) {
            // A payload bind from handleDateItemUpdate only sets the date text. The title, hint,
            // state and listener stay from the last full bind, so an empty value shows the earlier
            // hint.
            if (!isPayload) {
                binding.tvTitle.apply {
                    if (item.product.isMandatory)
                        binding.tvTitle.text =
                            TextFormatUtil.formatTitleWithRedAsterisk(
                                binding.root.context, item.product.title
                            )
                    else
                        text = item.product.title
                }
                // The text is cleared before the hint is set because the hint shows only while the
                // text is empty.
                if (item.product.typeData.fieldValue.isEmpty()) {
                    binding.date.text = ""
                    binding.date.hint = item.product.typeData.hint
                } else
                    binding.date.text = item.product.typeData.fieldValue
                updateDateState(item.product.isDisable)
                // The tap passes the fieldId and the current value captured at this full bind to
                // the month picker. Disabled rows ignore the tap.
                binding.date.setSafeOnClickListener {
                    if (!item.product.isDisable)
                        showMonthPicker(
                            item.product.fieldId, item.product.typeData.fieldValue
                        )
                }
            } else
                binding.date.text = item.product.typeData.fieldValue

            /* QUESTION MARK - START */
            if (item.product.questionMark.hasQuestionMark) {
                binding.questionMarkIv.apply {
                    visible();
                    setSafeOnClickListener {
                        onQuestionMarkClick(item.product.questionMark.details)
                    }
                }
            } else
                binding.questionMarkIv.gone()
            /* QUESTION MARK - END */
        }

        /**
         * Both branches set the enabled flag, the colour and the background, matching the EditText
         * row's disabled and enabled looks.
         */
        private fun updateDateState(isDisable: Boolean) {
            binding.date.apply {
                isEnabled = !isDisable
                setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isDisable) R.color.edit_text_color else R.color.dalronix_black
                    )
                )
            }
            binding.dateLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                if (isDisable) R.drawable.light_grey_round_box else R.drawable.light_blue_round_box
            )
        }
    }

    inner class UserProductTextViewViewHolder(private val binding: UserProductTextviewItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: UserProductFormViewItem.UserProductTextViewItem, isPayload: Boolean) {
            // A payload bind leaves this row unchanged.
            if(!isPayload) {
                // Rows with an empty value hide their text view. The title is assigned on every
                // full bind.
                binding.tvTitle.text = item.product.title
                if (item.product.typeData.fieldValue.isEmpty())
                    binding.text.gone()
                else {
                    binding.text.visible()

                    binding.text.text = item.product.typeData.fieldValue
                }
            }
        }
    }


    inner class SubmitViewHolder(private val binding: UserProductSubmitItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            enabled: Boolean,
            deleteTextVisibilityState: Boolean,
            registrationBTVisibilityState: Boolean,
        ) {
            binding.productRegistration.run {
                // The button is hidden when registrationBTVisibilityState is true and shown when
                // it is false.
                if (registrationBTVisibilityState)
                    gone()
                else
                    visible()
                // Enabled means a blue background and a listener that calls onSubmitClick.
                // Disabled means a grey background.
                if (enabled) {
                    setBackgroundResource(R.drawable.blue_solid_box_10)
                    setSafeOnClickListener {
                        onSubmitClick()
                    }
                } else {
                    setBackgroundResource(R.drawable.grey_solid_box)
                    // The empty listener replaces any submit listener left from an earlier enabled
                    // bind of this reused holder.
                    setSafeOnClickListener { }
                }
            }

            binding.deleteProduct.run {
                // The delete action is shown and wired to onDeleteClick only when
                // deleteTextVisibilityState is true.
                if (deleteTextVisibilityState) {
                    visible();
                    setSafeOnClickListener {
                        onDeleteClick()
                    }
                } else
                    gone()
            }
        }

    }


    private class UserProductDiffCallback : DiffUtil.ItemCallback<UserProductFormViewItem>() {
        override fun areItemsTheSame(
            oldItem: UserProductFormViewItem,
            newItem: UserProductFormViewItem,
        ) = when {
            // Two rows count as the same only when they share a class and a fieldId. Any other
            // pair, including two submit rows, falls to false, so DiffUtil treats the submit row
            // as removed and re-inserted on every new list.
            oldItem is UserProductFormViewItem.UserProductImageItem && newItem is UserProductFormViewItem.UserProductImageItem ->
                oldItem.product.fieldId == newItem.product.fieldId

            oldItem is UserProductFormViewItem.UserProductDropDownItem && newItem is UserProductFormViewItem.UserProductDropDownItem ->
                oldItem.product.fieldId == newItem.product.fieldId

            oldItem is UserProductFormViewItem.UserProductDateItem && newItem is UserProductFormViewItem.UserProductDateItem ->
                oldItem.product.fieldId == newItem.product.fieldId

            oldItem is UserProductFormViewItem.UserProductEditTextItem && newItem is UserProductFormViewItem.UserProductEditTextItem ->
                oldItem.product.fieldId == newItem.product.fieldId

            oldItem is UserProductFormViewItem.UserProductTextViewItem && newItem is UserProductFormViewItem.UserProductTextViewItem ->
                oldItem.product.fieldId == newItem.product.fieldId

            else -> false

        }


        /**
         * Image rows have no branch and always compare as changed. A matched image row therefore
         * rebinds in full, with no payload, whenever a new list is submitted. The other row types
         * are equal only when their product objects are equal.
         */
        override fun areContentsTheSame(
            oldItem: UserProductFormViewItem,
            newItem: UserProductFormViewItem,
        ) = when {
            oldItem is UserProductFormViewItem.UserProductTextViewItem && newItem is UserProductFormViewItem.UserProductTextViewItem ->
                oldItem.product == newItem.product

            oldItem is UserProductFormViewItem.UserProductDropDownItem && newItem is UserProductFormViewItem.UserProductDropDownItem ->
                oldItem.product == newItem.product

            oldItem is UserProductFormViewItem.UserProductDateItem && newItem is UserProductFormViewItem.UserProductDateItem ->
                oldItem.product == newItem.product

            oldItem is UserProductFormViewItem.UserProductEditTextItem && newItem is UserProductFormViewItem.UserProductEditTextItem ->
                oldItem.product == newItem.product

            else -> false
        }
    }
}
