package com.dalronix.customer.presentation.entities

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

/**
 * The four animations of a fragment transaction (FragmentTransaction.setCustomAnimations).
 */
data class TransitionParam(
    @AnimatorRes @AnimRes val enter: Int,
    @AnimatorRes @AnimRes val exit: Int,
    @AnimatorRes @AnimRes val popEnter: Int,
    @AnimatorRes @AnimRes val popExit: Int,
)
