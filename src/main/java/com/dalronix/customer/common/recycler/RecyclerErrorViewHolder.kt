package com.dalronix.customer.common.recycler

import androidx.recyclerview.widget.RecyclerView
import jp.beltenor.app.databinding.RecyclerErrorViewBinding

/**
 * Row shown for an item whose view type a list does not know.
 */
class RecyclerErrorViewHolder(binding: RecyclerErrorViewBinding) : RecyclerView.ViewHolder(binding.root)
