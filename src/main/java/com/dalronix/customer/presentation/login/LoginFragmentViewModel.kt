/*
 * Checks the sign-in fields and calls AuthUseCase.doSignIn. The outcome is reported as a one-shot
 * LoginState event, and the request's progress goes through loaderLiveData. Invalid input returns
 * before the loader is touched, so no request starts and the button stays enabled.
 */
package com.dalronix.customer.presentation.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.customer.common.base.BaseViewModel
import com.dalronix.customer.domain.AppResult
import com.dalronix.customer.domain.usecases.AuthUseCase
import com.dalronix.customer.presentation.entities.Event
import kotlinx.coroutines.launch

/**
 * Signs the user in with a user name and password; empty fields are pointed out instead.
 */
class LoginFragmentViewModel(
    private val authUseCase: AuthUseCase,
) : BaseViewModel() {

    private val _loaderLiveData = MutableLiveData<Boolean>()
    val loaderLiveData: LiveData<Boolean> = _loaderLiveData

    private val _loginStateLiveData = MutableLiveData<Event<LoginState>>()
    val loginStateLiveData: LiveData<Event<LoginState>> = _loginStateLiveData

    override fun getTraceName(): String = "LoginScreen"

    fun signIn(username: String, password: String) {
        // The username is checked with isBlank but the password with isEmpty. A username of only
        // spaces counts as empty, while a password of only spaces is sent. For example, ("  ",
        // "x") gives InvalidInput(true, false).
        if (username.isBlank() || password.isEmpty()) {
            _loginStateLiveData.value = Event(LoginState.InvalidInput(username.isBlank(), password.isEmpty()))
            return
        }
        _loaderLiveData.value = true
        viewModelScope.launch {
            // Only the username is trimmed; the password is passed exactly as typed.
            when (val result = authUseCase.doSignIn(username.trim(), password)) {
                is AppResult.Success -> _loginStateLiveData.value = Event(LoginState.SignedIn)
                is AppResult.Failure -> if (needToHandleAppError(result.error)) {
                    // A failure the base class handles itself emits no state. A null message
                    // becomes empty, and the screen replaces an empty message with its generic
                    // text.
                    _loginStateLiveData.value = Event(LoginState.Failed(result.error.message.orEmpty()))
                }
            }
            // Reset after either outcome, which enables the sign-in button again.
            _loaderLiveData.value = false
        }
    }

    sealed class LoginState {
        data class InvalidInput(val isUsernameEmpty: Boolean, val isPasswordEmpty: Boolean) : LoginState()
        data object SignedIn : LoginState()
        data class Failed(val message: String) : LoginState()
    }
}
