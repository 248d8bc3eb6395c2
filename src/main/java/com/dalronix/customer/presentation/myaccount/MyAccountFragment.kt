/*
 * Shows the signed-in user's profile and a logout button, driven by MyAccountViewModel's LiveData.
 * onViewCreated binds every observer to the view lifecycle and then requests the user detail; a
 * pull to refresh requests it again through refreshView. The loader flag drives the swipe refresh
 * indicator directly, while profile, logout, error and auth-error values go through
 * OneTimeObserver. A logout event sends the user to the loyalty login through the navigator.
 */
package com.dalronix.customer.presentation.myaccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.setSafeOnClickListener
import com.dalronix.customer.presentation.entities.OneTimeObserver
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentMyAccountBinding
import jp.beltenor.app.databinding.SnackErrorViewBinding

/**
 * The user's profile with the QR code of the user id, and logout, after which the user signs in
 * again on the loyalty site.
 */
class MyAccountFragment : BaseFragment<FragmentMyAccountBinding, DummyNavigator>(
    R.layout.fragment_my_account, StatusBarColor.WHITE
) {

    /**
     * viewModelFactory is inherited from BaseFragment; the view model outlives the view, so its
     * LiveData can already hold a value when the observers attach.
     */
    private val viewModel by viewModels<MyAccountViewModel> { viewModelFactory }

    override fun getSnackBarErrorView(): SnackErrorViewBinding = viewBinding.includeErrorView

    override fun swipeRefreshLayout(): SwipeRefreshLayout = viewBinding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.title.setText(R.string.my_account)
        viewBinding.logout.setText(R.string.log_out)
        viewBinding.logout.setSafeOnClickListener { viewModel.logout() }
        viewModel.loaderLiveData.observe(viewLifecycleOwner) { if (it) showSwipeRefresh() else hideSwipeRefresh() }
        viewModel.profileLiveData.observe(viewLifecycleOwner, OneTimeObserver { profile ->
            with(viewBinding.includeProfile) {
                name.text = profile.name
                email.text = profile.email
                contact.text = profile.contactNumber
                // The profile already carries the QR code as a bitmap, so no encoding happens in
                // this fragment.
                profileQRCode.setImageBitmap(profile.barcode)
            }
        })
        viewModel.logoutEvent.observe(viewLifecycleOwner, OneTimeObserver { navigator?.navigateToLoyaltyLogin() })
        viewModel.errorLiveData.observe(viewLifecycleOwner, OneTimeObserver {
            // A message from the error wins; without one, the error's string resource is shown.
            showSnackBarErrorView(it.message ?: getString(it.resID))
        })
        viewModel.authErrorLiveData.observe(viewLifecycleOwner, OneTimeObserver { navigateToLoginScreenForAuthError() })
        // Runs on every view creation, so coming back from the back stack loads the profile again.
        viewModel.getUserDetail()
    }

    override fun refreshView() {
        super.refreshView()
        viewModel.getUserDetail()
    }

    companion object {
        fun newInstance() = MyAccountFragment()
    }
}
