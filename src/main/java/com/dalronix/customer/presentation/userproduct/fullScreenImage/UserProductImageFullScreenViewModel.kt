/*
 * Backs a full-screen view of one user product image. It takes a ProductImageFullScreenEntity and
 * can then save a bitmap locally, upload it, delete it on the server or delete it from local
 * storage, reporting each outcome through LiveData. Most methods read the lateinit
 * productImageEntity, so setProductImageEntity must run first or they throw. imagePath keeps the
 * uri given at setup, so a failed upload can restore imageUri after saveImageToFolder has replaced
 * it with a local file path. One-shot outcomes are wrapped in Event, while the loader,
 * button-disable and server-image flags are plain Booleans that replay to new observers.
 */
package com.dalronix.customer.presentation.userproduct.fullScreenImage

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.common.extensions.isServerUrl
import com.dalronix.customer.common.utils.FileUtils
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserProductImageEntity
import com.dalronix.customer.domain.enums.ProductImageSource
import com.dalronix.customer.domain.usecases.FileUseCase
import com.dalronix.customer.domain.usecases.UserProductUseCase
import com.dalronix.customer.presentation.entities.Event

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserProductImageFullScreenViewModel(
    private val userProductUseCase: UserProductUseCase,
    private val fileUseCase: FileUseCase
) : BaseViewModel() {

    /**
     * Chosen only in setProductImageEntity: a SAVED imageType maps to SavedImagePreview and every
     * other type maps to InitialPreview.
     */
    sealed class ScreenState {
        data object InitialPreview   : ScreenState()
        data object SavedImagePreview : ScreenState()  // when imageType == SAVED
    }

    /**
     * Mutated in place by the upload, save and source-update methods, so fields such as imageUri,
     * imageUrl and imageId change over the screen's lifetime.
     */
    internal lateinit var productImageEntity: ProductImageFullScreenEntity

    /**
     * Seeded with InitialPreview so observers get a state even before setProductImageEntity runs.
     */
    private val _screenState = MutableLiveData<ScreenState>(ScreenState.InitialPreview)
    val screenState: LiveData<ScreenState> = _screenState

    private val _isProductImageSaveToLocalLiveData =
        MutableLiveData<Event<Unit>>()
    val isProductImageSaveToLocalLiveData: LiveData<Event<Unit>> =
        _isProductImageSaveToLocalLiveData

    private val _userProductImageLiveData = MutableLiveData<Event<UserProductImageEntity>>()
    val userProductImageLiveData: LiveData<Event<UserProductImageEntity>> =
        _userProductImageLiveData

    private val _deletedImageStatusLiveData = MutableLiveData<Event<Unit>>()
    val deletedImageStatusLiveData: LiveData<Event<Unit>> =
        _deletedImageStatusLiveData

    private val _deletedImageFromLocalLiveData = MutableLiveData<Event<Unit>>()
    val deletedImageFromLocalLiveData: LiveData<Event<Unit>> =
        _deletedImageFromLocalLiveData

    private val _isLastImageForEditProductLiveData = MutableLiveData<Boolean>()
    val isLastImageForEditProductLiveData: LiveData<Boolean> =
        _isLastImageForEditProductLiveData

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    /**
     * Recomputed from the current imageUri at setup and again after a successful local save.
     */
    private val _isServerImageLiveData = MutableLiveData<Boolean>()
    val isServerImageLiveData: LiveData<Boolean> = _isServerImageLiveData

    private val _isDisableButtonLiveData = MutableLiveData<Boolean>()
    val isDisableButtonLiveData: LiveData<Boolean> = _isDisableButtonLiveData

    fun setProductImageEntity(productImageData: ProductImageFullScreenEntity) {
        // The server check runs on the incoming uri before the entity is stored.
        checkImageIsServerUrl(productImageData.imageUri)
        productImageEntity = productImageData
        // Snapshots the uri given at setup, which the upload failure branch copies back into
        // imageUri.
        productImageEntity.imagePath = productImageData.imageUri

        _screenState.value = if (productImageData.imageType == ImageType.SAVED)
            ScreenState.SavedImagePreview
        else
            ScreenState.InitialPreview
    }

    internal fun checkImageIsServerUrl(imageUri: String) {
        _isServerImageLiveData.value = imageUri.isServerUrl()
    }

    /**
     * Uploads whatever imageUri currently holds, which is the local file path after a successful
     * saveImageToFolder. The loader is hidden after either outcome, but buttons are re-enabled
     * only on failure.
     */
    fun uploadUserProductImage() {
        _loaderLiveData.value = true
        _isDisableButtonLiveData.value = true
        viewModelScope.launch {
            val result = userProductUseCase.uploadUserProductImage(
                productImageEntity.imageUri,
                productImageEntity.userProductId,
                productImageEntity.fieldId,
                productImageEntity.sectionId,
                productImageEntity.categoryId,
                productImageEntity.imageSource.source,
                productImageEntity.imageId
            )

            when (result) {
                is AppResult.Success -> {
                    // A success with an empty signed url leaves the entity unchanged and posts no
                    // image event; only the loader is hidden.
                    if (result.data.imageSignedUrl.isNotEmpty()) {
                        productImageEntity.imageUrl = result.data.imageSignedUrl
                        productImageEntity.imageId=result.data.imageId
                        _userProductImageLiveData.value = Event(result.data)
                    }
                }

                is AppResult.Failure -> {
                    // Rolls imageUri back to the setup value so a retry does not keep the path
                    // that failed.
                    productImageEntity.imageUri = productImageEntity.imagePath
                    _isDisableButtonLiveData.value = false
                    handleViewError(Event(ViewError(message = result.error.message, backendCode = result.error.backendCode)), true)
                }
            }

            _loaderLiveData.value = false
        }
    }

    /**
     * Deletes by the stored imageId and clears the loader after either outcome; only success posts
     * the deleted event.
     */
    fun deleteUserProductImage() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            val result =
                userProductUseCase.deleteUserProductImage(productImageEntity.imageId)
            when (result) {
                is AppResult.Success -> {
                    val status = result.data
                    _deletedImageStatusLiveData.value = Event(Unit)
                }

                is AppResult.Failure -> {
                    handleViewError(Event(ViewError(message = result.error.message, backendCode = result.error.backendCode)), true)
                }
            }
            _loaderLiveData.value = false
        }
    }

    /**
     * Deletes via imageUri and signals the view only when the use case reports true, after waiting
     * the fragment's IMAGE_DELAY; a false result posts nothing.
     */
    fun deleteImageFromCache() {
        viewModelScope.launch {
            val isDeleted =
                fileUseCase.deleteAllFileFromDirectory(productImageEntity.imageUri)
            if (isDeleted) {
                delay(UserProductImageFullScreenFragment.IMAGE_DELAY)
                _deletedImageFromLocalLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * Same deletion as deleteImageFromCache, but the result is ignored and no event or delay
     * follows.
     */
    fun deleteImageFromDirectory() {
        viewModelScope.launch {
            fileUseCase.deleteAllFileFromDirectory(productImageEntity.imageUri)
        }
    }

    fun saveImageToFolder(
        imgBitmap: Bitmap,
        imageSource: ProductImageSource
    ) {
        _loaderLiveData.value = true
        _isDisableButtonLiveData.value = true
        // The directory path is resolved on the calling thread before the coroutine starts.
        val directoryPath =
            FileUtils.getFilePath("userProductImage")
        viewModelScope.launch {
            val filePath = fileUseCase.saveBitmapToCache(
                imgBitmap,
                directoryPath,
                imageSource
            )
            when (filePath) {
                is AppResult.Success -> {
                    if (FileUtils.isValidFilePath(filePath.data)) {
                        productImageEntity.imageUri = filePath.data
                        // Re-evaluates the server flag against the new local path so observers
                        // reflect the saved file.
                        checkImageIsServerUrl(productImageEntity.imageUri)
                        _isProductImageSaveToLocalLiveData.value =
                            Event(Unit)
                    } else {
                        _loaderLiveData.value = false
                        _isDisableButtonLiveData.value = false
                    }
                }

                is AppResult.Failure -> {
                    // Loader and buttons are reset on failure or an invalid path, not after a
                    // successful save.
                    _loaderLiveData.value = false
                    _isDisableButtonLiveData.value = false
                }
            }
        }
    }

    /**
     * Pushes isLastImage unchanged; as a plain Boolean it is replayed to any later observer.
     */
    fun showDialogOnBasisOfLastImageState() {
        _isLastImageForEditProductLiveData.value = productImageEntity.isLastImage
    }

    /**
     * The new source is read by the next uploadUserProductImage call when it sends
     * imageSource.source.
     */
    fun updateImageSourceType(source: ProductImageSource) {
        productImageEntity.imageSource = source
    }
}
