/*
 * Shows a product's images as thumbnail rows and add-image rows in a RecyclerView. getItemViewType
 * turns each item's sealed subclass into a ViewType ordinal, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder picks the holder by the item's viewType field and casts
 * it. That cast relies on viewType agreeing with the subclass, which the constructor defaults
 * provide. ListAdapter diffs submitted lists with ImageDiffCallback, and the holders report taps
 * through the two constructor callbacks.
 */
package com.dalronix.customer.presentation.userproduct.userproductform.userproductimage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.recycler.RecyclerErrorViewHolder
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem.AddImageViewItem
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem.ImageViewItem
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem.RowData
import com.dalronix.customer.presentation.userproduct.userproductform.userproductimage.UserProductImageViewItem.ViewType
import jp.beltenor.app.databinding.RecyclerErrorViewBinding
import jp.beltenor.app.databinding.UserProductAddImageRowBinding
import jp.beltenor.app.databinding.UserProductImageRowBinding

/**
 * onAddImageClick gets the row's sectionId and arEnabled flag; onImageItemClick gets the tapped
 * image's whole RowData.
 */
class UserProductImageAdapter(
    val onAddImageClick: (Int, Boolean) -> Unit,
    val onImageItemClick: (RowData) -> Unit
) : ListAdapter<UserProductImageViewItem, RecyclerView.ViewHolder>(ImageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewType.Image.ordinal -> UserProductImageVH(UserProductImageRowBinding.inflate(inflater, parent, false))
            ViewType.AddImage.ordinal -> UserProductAddImageVH(UserProductAddImageRowBinding.inflate(inflater, parent, false))
            else -> RecyclerErrorViewHolder(RecyclerErrorViewBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val imageViewItem = getItem(position)
        // The when is exhaustive over the sealed class, so it needs no else branch.
        return when (imageViewItem) {
            is ImageViewItem -> ViewType.Image.ordinal
            is AddImageViewItem -> ViewType.AddImage.ordinal
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageItem = getItem(position)
        when (imageItem.viewType) {
            ViewType.Image -> (holder as UserProductImageVH).bind(imageItem)
            ViewType.AddImage -> (holder as UserProductAddImageVH).bind(imageItem)
        }
    }

    private class ImageDiffCallback : DiffUtil.ItemCallback<UserProductImageViewItem>() {
        override fun areItemsTheSame(oldItem: UserProductImageViewItem, newItem: UserProductImageViewItem): Boolean {
            // Image rows are matched by imageId and add-image rows by sectionId; rows of different
            // types are never the same item.
            return if (oldItem is ImageViewItem && newItem is ImageViewItem)
                oldItem.data.imageId == newItem.data.imageId
            else if (oldItem is AddImageViewItem && newItem is AddImageViewItem)
                oldItem.data.sectionId == newItem.data.sectionId
            else false
        }

        override fun areContentsTheSame(oldItem: UserProductImageViewItem, newItem: UserProductImageViewItem): Boolean {
            // Data-class equality compares type and every RowData field, so a changed URL, tag or
            // serialNo rebinds a row that areItemsTheSame kept.
            return oldItem == newItem
        }
    }

    inner class UserProductAddImageVH(val binding: UserProductAddImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageItem: UserProductImageViewItem) {

            // The listener captures the item from this bind, so a recycled holder fires for its
            // newest item and not an earlier one.
            binding.addMoreImage.setSafeOnClickListener {
                val imageData = (imageItem as AddImageViewItem).data
                onAddImageClick.invoke(imageData.sectionId, imageData.arEnabled)
            }


        }
    }


    inner class UserProductImageVH(val binding: UserProductImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageItem: UserProductImageViewItem) {
            val imageData = (imageItem as ImageViewItem).data
            GlideUtils.loadAndValidateImage(imageData.imageUrl, binding.imageThumbnail)

            // Both branches are needed because holders are recycled: without gone(), a badge shown
            // for an AR image would stay on a later non-AR image bound to the same holder.
            if (imageData.imageTag == ProductImageSource.AR) {
                binding.arImageTag.visible()
            } else {
                binding.arImageTag.gone()
            }

            // Passes the RowData captured at bind time, not a fresh lookup by adapter position.
            binding.imageThumbnail.setSafeOnClickListener {
                onImageItemClick.invoke(imageData)
            }

        }
    }
}
