/*
 * Full-screen carousel of images taken from an ImageFullScreenEntity in the fragment's arguments.
 * onCreate hands the entity to the view model. onViewCreated sets up the pager, attaches the dots
 * indicator and observes the entity. Each entity received refills the adapter and jumps to the
 * entity's starting page without animation. The delete button is hidden because this screen only
 * shows images.
 */
package com.dalronix.customer.presentation.fullscreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.GlideUtils
import com.dalronix.customer.common.utils.setSafeOnClickListener
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentImageFullScreenBinding
import jp.beltenor.app.databinding.FullScreenCarouselItemBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * Product images in full screen, one per page, zoomable.
 */
class ImageFullScreenFragment : BaseFragment<FragmentImageFullScreenBinding, DummyNavigator>(
    R.layout.fragment_image_full_screen, StatusBarColor.WHITE
) {

    /**
     * Keeps the entity across view recreation, so a recreated view receives it again from the
     * LiveData.
     */
    private val viewModel by viewModels<ImageFullScreenViewModel> { viewModelFactory }

    /**
     * Lives as long as the fragment; onDestroyView detaches it from the pager.
     */
    private val adapter = CarouselAdapter()

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun isBottomNavVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ENTITY, ImageFullScreenEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ENTITY)
        }
        // Without an entity the carousel stays empty.
        entity?.let { viewModel.setImageFullScreenEntity(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            deletePhoto.gone()
            carouselRv.adapter = adapter
            dotsIndicator.attachTo(carouselRv)
            backArrow.setSafeOnClickListener { navigator?.popFromBackStack() }
        }
        viewModel.imagesLiveData.observe(viewLifecycleOwner) { entity ->
            adapter.submit(entity.imageUrls)
            // ViewPager2 clamps the index to the pages present: with three urls, position 1 opens
            // on the second image and position 5 on the third.
            viewBinding.carouselRv.setCurrentItem(entity.position, false)
        }
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView so the destroyed pager is not kept by the adapter
        // that outlives it.
        viewBinding.carouselRv.adapter = null
        super.onDestroyView()
    }

    private class CarouselAdapter : RecyclerView.Adapter<CarouselAdapter.ImageHolder>() {
        /**
         * Replaced as a whole by submit; each page shows the url at its position.
         */
        private var urls: List<String> = emptyList()

        fun submit(list: List<String>) {
            urls = list
            // Every page is rebound when a new list arrives.
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        // A page of a ViewPager2 must fill it.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
            FullScreenCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        )

        override fun getItemCount() = urls.size

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            // One image per page, loaded into the page's ImageView.
            GlideUtils.loadAndValidateImage(urls[position], holder.binding.carouselIv)
        }

        class ImageHolder(val binding: FullScreenCarouselItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        private const val ENTITY = "image_full_screen_entity"

        /**
         * The entity travels in the arguments, so it is there again when the fragment is
         * recreated.
         */
        fun newInstance(imageFullScreenEntity: ImageFullScreenEntity) = ImageFullScreenFragment().apply {
            arguments = bundleOf(ENTITY to imageFullScreenEntity)
        }
    }
}
