/*
 * Drives the sign-in screen from LoginFragmentViewModel. The button passes the raw field texts to
 * signIn, and the loader state disables the button while a request runs. Each LoginState event is
 * handled once, to show field errors, move on to store selection or open the blocking error. Auth
 * errors from the base view model take the same blocking error path. The password eye toggle is
 * local view state only.
 */
package com.dalronix.customer.presentation.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.viewModels
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.extensions.gone
import com.dalronix.customer.common.extensions.hideKeyboard
import com.dalronix.customer.common.extensions.visible
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.MapNavParams
import com.dalronix.customer.presentation.entities.OneTimeObserver
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentLoginBinding

/**
 * Sign-in with user name and password; once signed in, store selection follows. A failed sign-in
 * shows the blocking login error.
 */
class LoginFragment : BaseFragment<FragmentLoginBinding, LoginFragmentNavigator>(
    R.layout.fragment_login, StatusBarColor.WHITE
) {

    private val viewModel by viewModels<LoginFragmentViewModel> { viewModelFactory }

    /**
     * Whether the password is shown as plain text. It is flipped on each eye tap and starts false.
     */
    private var isPasswordShown = false

    override fun isBottomNavVisible(): Boolean = false

    override fun isOrderStatusBarVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            signTitle.setText(R.string.sign_in)
            username.setHint(R.string.username)
            password.setHint(R.string.password)
            loginButton.setText(R.string.sign_in)
            usernameError.gone()
            passwordError.gone()
            // A zero interval lets rapid taps each toggle instead of being dropped by the click
            // throttle.
            eye.setSafeOnClickListener(intervalMillis = 0L) { togglePassword() }
            loginButton.setSafeOnClickListener {
                // The keyboard is closed before the request starts. Null field text becomes an
                // empty string, which signIn reports as an empty field.
                it.hideKeyboard()
                viewModel.signIn(username.text?.toString().orEmpty(), password.text?.toString().orEmpty())
            }
        }
        // The button is disabled while loading, so a second sign-in cannot start before the first
        // one ends.
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { viewBinding.loginButton.isEnabled = !it }
        // OneTimeObserver makes each LoginState event act once, not again when the view is
        // recreated and LiveData replays the last value.
        viewModel.loginStateLiveData.observe(viewLifecycleOwner, OneTimeObserver { state ->
            when (state) {
                is LoginFragmentViewModel.LoginState.InvalidInput -> showInputErrors(state)
                LoginFragmentViewModel.LoginState.SignedIn ->
                    navigator?.navigateToStoreSelectionFragment(MapNavParams())
                is LoginFragmentViewModel.LoginState.Failed -> navigator?.showBlockingErrorFragment(
                    android.R.drawable.ic_dialog_alert,
                    state.message.ifEmpty { getString(R.string.error_occurred) }
                )
            }
        })
        // As with Failed, an empty auth error message is replaced by the generic error_occurred
        // text.
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            navigator?.showBlockingErrorFragment(
                android.R.drawable.ic_dialog_alert, it.ifEmpty { getString(R.string.error_occurred) }
            )
        })
    }

    private fun showInputErrors(state: LoginFragmentViewModel.LoginState.InvalidInput) {
        with(viewBinding) {
            // Both texts are set every time, but only the flagged fields are shown, so a field
            // that is now filled hides its earlier error. For example, username "a" with an empty
            // password shows only passwordError.
            usernameError.setText(R.string.enter_valid_username)
            passwordError.setText(R.string.enter_valid_password)
            if (state.isUsernameEmpty) usernameError.visible() else usernameError.gone()
            if (state.isPasswordEmpty) passwordError.visible() else passwordError.gone()
        }
    }

    private fun togglePassword() {
        isPasswordShown = !isPasswordShown
        // HideReturnsTransformationMethod shows the typed characters plainly, and
        // PasswordTransformationMethod masks them.
        viewBinding.password.transformationMethod =
            if (isPasswordShown) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
    }

    companion object {
        fun newInstance() = LoginFragment()
    }
}
