/*
 * Backs the account screen by loading the user's profile and performing logout, exposing results
 * as LiveData. getUserDetail fetches the user through UserUseCase, then generates a QR bitmap from
 * the user id via ScannerUseCase before posting one profile Event. logout calls AuthUseCase and
 * posts a logout Event on success. Both operations share the loader LiveData: it is set true
 * before the coroutine starts and false once the result is handled. Failures reach the base error
 * handler only when needToHandleAppError accepts them.
 */
package com.dalronix.customer.presentation.myaccount

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.common.base.ViewError
import com.dalronix.customer.common.utils.DimensionUtils
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.entities.UserEntity
import com.dalronix.customer.domain.usecases.AuthUseCase
import com.dalronix.customer.domain.usecases.ScannerUseCase
import com.dalronix.customer.domain.usecases.UserUseCase
import com.dalronix.customer.presentation.entities.Event

import kotlinx.coroutines.launch

class MyAccountViewModel(private val userUseCase: UserUseCase,
                         private val scannerUseCase: ScannerUseCase,
                         private val authUseCase: AuthUseCase): BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _profileLiveData = MutableLiveData<Event<ProfileViewItem>>()
    val profileLiveData: LiveData<Event<ProfileViewItem>> = _profileLiveData

    private val _logoutEvent = MutableLiveData<Event<Boolean>>()
    val logoutEvent: LiveData<Event<Boolean>> = _logoutEvent

    /**
     * Pixel size derived from 150dp, computed once when the ViewModel is created and used as the
     * QR code size.
     */
    private val barcodeSize = DimensionUtils.dpToPx(150)

    fun getUserDetail() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            when(val response = userUseCase.getUserDetail()) {
                is AppResult.Success -> {
                    // The QR generation suspends here, so the profile is posted only after both
                    // the user fetch and the barcode generation finish.
                    val profileData = mapToUserProfileData(response.data)
                    _profileLiveData.value = Event(profileData)
                    _loaderLiveData.value = false
                }
                is AppResult.Failure -> {
                    // Errors rejected by this check are dropped without a view error; only the
                    // loader is cleared.
                    if (needToHandleAppError(response.error)) {
                        val viewError = ViewError(
                            message = response.error.message,
                            backendCode = response.error.backendCode
                        )
                        handleViewError(Event(viewError), true)
                    }
                    _loaderLiveData.value = false
                }
            }
        }
    }

    fun logout() {
        _loaderLiveData.value = true
        viewModelScope.launch {
            when(val response = authUseCase.doLogout()) {
                is AppResult.Success -> {
                    // Only the event is posted here; the view decides what happens after logout.
                    _logoutEvent.value = Event(true)
                }
                is AppResult.Failure -> {
                    if (needToHandleAppError(response.error)) {
                        val viewError = ViewError(
                            message = response.error.message,
                            backendCode = response.error.backendCode
                        )
                        handleViewError(Event(viewError), true)
                    }
                }
            }
            // Placed after the when, so the loader clears on both success and failure.
            _loaderLiveData.value = false
        }
    }

    // The barcode is left empty when QR code generation fails.
    private suspend fun mapToUserProfileData(userDetail: UserEntity) = ProfileViewItem(
        name = userDetail.name,
        email = userDetail.email,
        contactNumber = userDetail.contactNumber,
        barcode = when (val qrCode = scannerUseCase.generateQRCode(userDetail.userId, barcodeSize)) {
            is AppResult.Success -> qrCode.data
            is AppResult.Failure -> null
        }
    )

    /**
     * Holds the display values copied from UserEntity. The barcode is nullable to carry the
     * failed-generation case.
     */
    data class ProfileViewItem(
        val name: String,
        val email: String,
        val contactNumber: String,
        val barcode: Bitmap?
    )

}
