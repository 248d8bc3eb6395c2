/*
 * Shows an error that blocks sign-in, with an optional image and a message taken from its
 * arguments. The primary button opens the loyalty site's login, and the cross pops this screen off
 * the back stack. Bottom navigation is hidden.
 */
package com.dalronix.customer.presentation.errorhandling

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.dalronix.customer.common.base.BaseFragment
import com.dalronix.customer.common.base.StatusBarColor
import com.dalronix.customer.common.utils.DummyNavigator
import com.dalronix.customer.common.utils.setSafeOnClickListener
import jp.beltenor.app.R
import jp.beltenor.app.databinding.FragmentLoginErrorScreenBinding

/**
 * An error that stops sign-in: its picture and message; the button goes to the loyalty site's
 * login, the cross back to the screen before.
 */
class LoginErrorScreenFragment : BaseFragment<FragmentLoginErrorScreenBinding, DummyNavigator>(
    R.layout.fragment_login_error_screen, StatusBarColor.WHITE
) {

    override fun isBottomNavVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            // Missing arguments or a missing key give 0, which means no image: the layout's own
            // icon then stays.
            val drawRes = arguments?.getInt(DRAW_RES) ?: 0
            if (drawRes != 0) errorIconIv.setImageResource(drawRes)
            // A missing message leaves the heading empty.
            tvErrorHeading.text = arguments?.getString(ERROR_MESSAGE).orEmpty()
            btnPrimaryAction.setText(R.string.try_again)
            btnPrimaryAction.setSafeOnClickListener { navigator?.navigateToLoyaltyLogin() }
            crossBtn.setSafeOnClickListener { navigator?.popFromBackStack() }
        }
    }

    companion object {
        private const val DRAW_RES = "draw_res"
        private const val ERROR_MESSAGE = "error_message"

        /**
         * drawRes must be a drawable resource id; passing 0 keeps the layout's default image.
         */
        fun newInstance(@DrawableRes drawRes: Int, errorMessage: String) = LoginErrorScreenFragment().apply {
            arguments = bundleOf(DRAW_RES to drawRes, ERROR_MESSAGE to errorMessage)
        }
    }
}
