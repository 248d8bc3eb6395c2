/*
 * Shows product categories as fixed-size cards in a RecyclerView grid. Card width and height are
 * computed once when the adapter is created, and onCreateViewHolder applies them to every inflated
 * row. bind fills the title, icon and coupon marker, then colours the card by the row's
 * productType tag. A tap passes the whole row data to onCategoryClick, and lists are diffed by
 * categoryId.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.invisible
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.ProductCategoryTag
import jp.beltenor.app.R
import jp.beltenor.app.databinding.UserProductCategoryItemRowBinding

class UserProductCategoryWithTypeAdapter(val onCategoryClick: (UserProductCategoryWithTypeRowData) -> Unit) :
    ListAdapter<UserProductCategoryWithTypeRowData, UserProductCategoryWithTypeAdapter.UserProductCategoryWithTypeViewHolder>(
        UserProductCategoryDiffCallback()
    ) {

    // Three cards per row across the screen, minus 78dp of spacing
    private val requiredWidth = (Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(78)) / UserProductCategoryWithTypeFragment.REGISTER_SPAN_COUNT

    /**
     * Both sizes are fixed when the adapter is constructed and use the full display width from the
     * system resources, not the parent's width. Height is 8/9 of width: a usable width of 846px
     * with a span count of 3 gives cards 282px wide, and 282 × 0.888… = 250.67, which is truncated
     * to 250px tall.
     */
    private val requiredHeight = (requiredWidth * 0.8888888888888888).toInt()
    inner class UserProductCategoryWithTypeViewHolder(private val binding: UserProductCategoryItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(itemData: UserProductCategoryWithTypeRowData) {
            binding.categoryTitle.text = itemData.categoryName
            GlideUtils.loadAndValidateImage(itemData.iconUrl, binding.categoryIcon)
            // A null flag hides the coupon icon just as false does.
            if(itemData.isCouponAvailable == true) {
                binding.couponIcon.visible()
            } else {
                binding.couponIcon.invisible()
            }
            // Runs on each bind because the card colours depend on the row's productType.
            updateSelectedCategory(itemData.productType)

            // Passes the full row, not just its id, to the callback.
            itemView.setSafeOnClickListener {
                onCategoryClick(itemData)
            }
        }

        @SuppressLint("UseCompatLoadingForColorStateLists")
        private fun updateSelectedCategory(productType: String) {
            // productType is compared with each ProductCategoryTag's categoryTag string. Dalronix
            // products get white on solid blue, outside products get blue on light blue, and
            // no-product categories get white on grey. Any other string matches no branch and
            // leaves the card's current colours unchanged.
            when(productType) {
                ProductCategoryTag.DalronixProductCategory.categoryTag -> {
                    binding.categoryIcon.setColorFilter(binding.root.context.getColor(R.color.white))
                    binding.categoryTitle.setTextColor(binding.root.context.getColor(R.color.white))
                    binding.item.background = ContextCompat.getDrawable(binding.root.context, R.drawable.blue_solid_box_10)
                }
                ProductCategoryTag.OutsideProductCategory.categoryTag -> {
                    binding.categoryIcon.setColorFilter(binding.root.context.getColor(R.color.dalronixBlue))
                    binding.categoryTitle.setTextColor(binding.root.context.getColor(R.color.dalronixBlue))
                    binding.item.background = ContextCompat.getDrawable(binding.root.context, R.drawable.dalronix_light_blue_solid_box_10)
                }
                ProductCategoryTag.NoProductCategory.categoryTag -> {
                    binding.categoryIcon.setColorFilter(binding.root.context.getColor(R.color.white))
                    binding.categoryTitle.setTextColor(binding.root.context.getColor(R.color.white))
                    binding.item.background = ContextCompat.getDrawable(binding.root.context, R.drawable.grey_solid_box)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserProductCategoryWithTypeViewHolder {
        val viewBinder = UserProductCategoryItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // layoutParams is non-null here only because inflate was given the parent. Setting it
        // before the holder is built gives every card the same size.
        viewBinder.itemLayout.layoutParams.width = requiredWidth
        viewBinder.itemLayout.layoutParams.height = requiredHeight

        return UserProductCategoryWithTypeViewHolder(viewBinder)
    }

    override fun onBindViewHolder(holder: UserProductCategoryWithTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class UserProductCategoryDiffCallback :
        DiffUtil.ItemCallback<UserProductCategoryWithTypeRowData>() {
        override fun areItemsTheSame(
            oldItem: UserProductCategoryWithTypeRowData,
            newItem: UserProductCategoryWithTypeRowData
        ): Boolean {
            // Categories are matched by categoryId, and their contents are then compared with
            // equals to decide whether to rebind.
            return oldItem.categoryId == newItem.categoryId
        }

        override fun areContentsTheSame(oldItem: UserProductCategoryWithTypeRowData, newItem: UserProductCategoryWithTypeRowData): Boolean {
            return oldItem == newItem
        }

    }
}
