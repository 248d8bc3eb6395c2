/*
 * Renders a list of UserProductRowData as product rows in a RecyclerView. Lists given to the
 * ListAdapter are diffed by UserProductDiffCallback. Each row that needs drawing goes through
 * onBindViewHolder to UserProductViewHolder.bind, which fills the title, model, purchase date,
 * category icon, coupon marker and status badge. A tap on a row calls the onProductClick callback
 * given at construction.
 */
package com.dalronix.customer.presentation.userproduct.userproductcategorywithtype

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.invisible
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.domain.enums.UserProductStateType
import jp.beltenor.app.R
import jp.beltenor.app.databinding.UserProductRowBinding

/**
 * The click callback receives the row's isDalronixProduct flag, productId and categoryId, in that
 * order.
 */
class UserProductAdapter(val onProductClick: (Boolean, String, String) -> Unit): ListAdapter<UserProductRowData, UserProductAdapter.UserProductViewHolder>(UserProductDiffCallback()) {

    /**
     * Holds one row's binding; because it is an inner class, it can reach the adapter's
     * onProductClick.
     */
    inner class UserProductViewHolder(private val binding: UserProductRowBinding): RecyclerView.ViewHolder(binding.root) {

        @SuppressLint(
            "UseCompatLoadingForDrawables",
            "UseCompatLoadingForColorStateLists"
        )
        fun bind(product: UserProductRowData) {
            // Inside these nested scopes, this is the product and unqualified view names resolve
            // through binding, so an empty text field hides its view instead of showing a blank.
            with(binding) {
            product.apply {
                if (this.productName.isNotEmpty()) {
                    productTitle.text = this.productName
                } else {
                    binding.productTitle.gone()
                }
                if (this.modelName.isNotEmpty()) {
                    productModel.text = this.modelName
                } else {
                    binding.productModel.gone()
                }
                if (this.purchaseDate.isNotEmpty()) {
                    binding.productPurchaseDate.text = this.purchaseDate
                } else {
                    binding.productPurchaseDate.gone()
                }
                // Both the product and the binding have a categoryIcon, so the view is named
                // through binding, and the product's value is the image handed to GlideUtils.
                GlideUtils.loadAndValidateImage(this.categoryIcon, binding.categoryIcon )
                updateCategoryIcon(this.isDalronixProduct)
                // A null flag counts the same as false and hides the coupon marker.
                if (this.isCouponAvailable == true) {
                    binding.imageCoupon.visible()
                } else {
                    binding.imageCoupon.invisible()
                }
                // Within this apply, this is the status TextView, so the product is named
                // directly. The when has no else, so every UserProductStateType value needs a
                // branch that sets text and colour and returns the drawable used as the
                // background.
                binding.productStatus.apply {
                    background = when(product.productType) {
                        UserProductStateType.RegisteredProductState -> {
                            setTextColor(this.context.getColor(R.color.dalronix_blue))
                            setText(R.string.registered)
                            ContextCompat.getDrawable(this.context, R.drawable.blue_round_box_10)
                        }
                        UserProductStateType.PurchaseProductState -> {
                            setTextColor(this.context.getColor(R.color.white))
                            setText(R.string.register)
                            ContextCompat.getDrawable(this.context, R.drawable.blue_solid_box_10)
                        }
                    }
                }

                // The listener is set again on every bind, so it reads the product currently bound
                // to this holder.
                itemView.setSafeOnClickListener {
                    onProductClick(this.isDalronixProduct, this.productId, this.categoryId)
                }
            }
            }

        }

        /**
         * Dalronix products get a white icon on a solid blue box, and any other product gets a
         * blue icon on a light blue box.
         */
        private fun updateCategoryIcon(isDalronixProduct: Boolean) {
            when(isDalronixProduct) {
                true -> {
                    binding.categoryIcon.setColorFilter(binding.root.context.getColor(R.color.white))
                    binding.categoryLayout.background = ContextCompat.getDrawable(binding.root.context, R.drawable.blue_solid_box)
                }
                else -> {
                    binding.categoryIcon.setColorFilter(binding.root.context.getColor(R.color.dalronixBlue))
                    binding.categoryLayout.background = ContextCompat.getDrawable(binding.root.context, R.drawable.dalronix_light_blue_solid_box)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserProductAdapter.UserProductViewHolder {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // and leaves attaching it to the RecyclerView.
        val itemBinding =
            UserProductRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserProductViewHolder(itemBinding)
    }

    override fun onBindViewHolder(
        holder: UserProductAdapter.UserProductViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    private class UserProductDiffCallback: DiffUtil.ItemCallback<UserProductRowData>() {

        override fun areItemsTheSame(
            oldItem: UserProductRowData,
            newItem: UserProductRowData
        ): Boolean {
            // Rows with the same productId count as one item, so a changed row is updated in place
            // rather than removed and re-added.
            return oldItem.productId == newItem.productId
        }

        override fun areContentsTheSame(
            oldItem: UserProductRowData,
            newItem: UserProductRowData
        ): Boolean {
            // Uses equals, so a row is rebound only when equals reports a difference.
            return oldItem == newItem
        }
    }
}
