/*
 * Shows subcategory rows as a RecyclerView list, each with a title and an icon, at a fixed width
 * and height the caller passes in. Lists arrive through ListAdapter's submitList, and the private
 * diff callback decides which rows changed. Each row reports its subCategoryId through
 * onCategoryClick when tapped.
 */
package com.dalronix.customer.presentation.userproduct.userproductsubcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import jp.beltenor.app.databinding.UserProductSubCategoryItemRowBinding

class UserProductSubCategoryAdapter(
    val onCategoryClick: (String) -> Unit,
    private val itemWidth: Int,
    private val itemHeight: Int
) : ListAdapter<UserProductSubCategoryRowData, UserProductSubCategoryAdapter.UserProductSubCategoryViewHolder>(SubCategoryDiffCallback()) {

    inner class UserProductSubCategoryViewHolder(val binding: UserProductSubCategoryItemRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: UserProductSubCategoryRowData) {
            binding.categoryTitle.text = item.subCategoryName
            GlideUtils.loadAndValidateImage(item.iconUrl, binding.categoryIcon)
            // The listener is set again on every bind because holders are recycled, so a reused
            // row reports the id of the item it now shows.
            itemView.setSafeOnClickListener {
                onCategoryClick(item.subCategoryId)
            }
        }
    }

    /**
     * Each holder is sized once here rather than in bind, since every row shares the same
     * itemWidth and itemHeight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserProductSubCategoryViewHolder {
        val binding = UserProductSubCategoryItemRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // ✅ Set width & height in code
        binding.itemLayout.layoutParams.width = itemWidth
        binding.itemLayout.layoutParams.height = itemHeight
        return UserProductSubCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UserProductSubCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Rows are matched by subCategoryId and then compared on all five fields, so a renamed or
     * re-iconed subcategory is rebound in place.
     */
    private class SubCategoryDiffCallback : DiffUtil.ItemCallback<UserProductSubCategoryRowData>() {
        override fun areItemsTheSame(
            oldItem: UserProductSubCategoryRowData,
            newItem: UserProductSubCategoryRowData
        ): Boolean = oldItem.subCategoryId == newItem.subCategoryId

        override fun areContentsTheSame(
            oldItem: UserProductSubCategoryRowData,
            newItem: UserProductSubCategoryRowData
        ): Boolean = oldItem == newItem
    }
}
