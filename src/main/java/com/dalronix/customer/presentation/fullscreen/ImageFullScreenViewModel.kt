/*
 * Holds the images for the full-screen viewer across view recreation; a new view receives the
 * entity again and opens at its position.
 */
package com.dalronix.customer.presentation.fullscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The images the full-screen viewer shows.
 */
class ImageFullScreenViewModel : ViewModel() {

    private val _imagesLiveData = MutableLiveData<ImageFullScreenEntity>()
    val imagesLiveData: LiveData<ImageFullScreenEntity> = _imagesLiveData

    fun setImageFullScreenEntity(entity: ImageFullScreenEntity) {
        _imagesLiveData.value = entity
    }
}
