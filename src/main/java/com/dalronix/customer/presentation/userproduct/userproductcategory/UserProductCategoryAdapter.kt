/*
 * Renders category rows as tiles whose width and height are computed once from the screen width
 * and applied to each tile when its holder is created. Lists are submitted through ListAdapter,
 * whose diff callback matches rows by category id and compares their full contents to decide what
 * to rebind. Binding sets the title, loads the icon, toggles the coupon icon and passes a tap to
 * the constructor callback with the row's sub-category flag and id.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategory

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.invisible
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.userproduct.userproductcategorywithtype.UserProductCategoryWithTypeRowData
import jp.beltenor.app.databinding.UserProductCategoryItemRowBinding

class UserProductCategoryAdapter(
    val onCategoryClick: (Boolean, String) -> Unit
) :
    ListAdapter<UserProductCategoryWithTypeRowData, UserProductCategoryAdapter.UserProductCategoryViewHolder>(
        UserProductCategoryDiffCallback()
    ) {
    /**
     * One third of the full system display width after subtracting 78 dp, in integer pixels. For
     * example, a 1080 px screen with dpToPx(78) returning 234 gives (1080 - 234) / 3 = 282.
     */
    private val requiredWidth =
        (Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(78)) / 3
    /**
     * Height is 8/9 of the width, truncated, so a width of 282 gives 250.
     */
    private val requiredHeight = (requiredWidth * 0.8888888888888888).toInt()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserProductCategoryViewHolder {
        val binding = UserProductCategoryItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The size is set here, once per created holder, so every recycled tile keeps the same
            // fixed dimensions.
            itemLayout.layoutParams.width = requiredWidth
            itemLayout.layoutParams.height = requiredHeight
        }
        return UserProductCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserProductCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class UserProductCategoryDiffCallback : DiffUtil.ItemCallback<UserProductCategoryWithTypeRowData>() {
        override fun areItemsTheSame(
            oldItem: UserProductCategoryWithTypeRowData, 
            newItem: UserProductCategoryWithTypeRowData
        ): Boolean = oldItem.categoryId == newItem.categoryId

        override fun areContentsTheSame(
            oldItem: UserProductCategoryWithTypeRowData, 
            newItem: UserProductCategoryWithTypeRowData
        ): Boolean = oldItem == newItem
    }

    inner class UserProductCategoryViewHolder(
        private val binding: UserProductCategoryItemRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: UserProductCategoryWithTypeRowData) {
            binding.categoryTitle.text = item.categoryName
            GlideUtils.loadAndValidateImage(item.iconUrl, binding.categoryIcon)
            
            // Show/hide coupon icon based on availability
            if (item.isCouponAvailable) {
                binding.couponIcon.visible()
            } else {
                // The else branch is needed because holders are recycled. Without it, a tile could
                // keep the coupon icon of the row it showed before.
                binding.couponIcon.invisible()
            }
            
            // The listener is replaced on each bind, so a tap reports the item currently bound and
            // not one from an earlier position.
            itemView.setSafeOnClickListener {
                onCategoryClick(item.hasSubCategory, item.categoryId)
            }
        }
    }
}
