package com.dalronix.customer.common.utils

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalronix.customer.common.extensions.getTagName

/**
 * Fragment transactions of the main activity. Screens are tagged with Fragment.getTagName() and
 * go on the back stack under that name; special dialogs sit in their own container, off the back
 * stack, and leave it by being removed.
 */
object FragmentTransactionHelper {

    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        @IdRes containerViewId: Int,
        addToBackStack: Boolean = true,
    ) {
        val tag = fragment.getTagName()
        fragmentManager.beginTransaction().apply {
            replace(containerViewId, fragment, tag)
            if (addToBackStack) addToBackStack(tag)
        }.commit()
    }

    fun replaceSpecialDialogFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        @IdRes containerViewId: Int,
    ) {
        fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, fragment.getTagName())
            .commit()
    }

    /** Removes whatever special dialog the container [containerViewId] holds. */
    fun dismissSpecialDialogFragments(fragmentManager: FragmentManager, @IdRes containerViewId: Int) {
        removeFragmentsIn(fragmentManager, containerViewId)
    }

    /** Empties the back stack and the screen container [containerViewId]. */
    fun dismissInStoreFragments(fragmentManager: FragmentManager, @IdRes containerViewId: Int) {
        popAllFragments(fragmentManager)
        removeFragmentsIn(fragmentManager, containerViewId)
    }

    fun dismissAllDialogs(fragmentManager: FragmentManager) {
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach {
            it.dismissAllowingStateLoss()
        }
    }

    /** True when the dialog shown last carries [tag]. */
    fun isDialogFragmentOnTopOfStack(fragmentManager: FragmentManager, tag: String): Boolean =
        fragmentManager.fragments.lastOrNull { it is DialogFragment && it.isAdded }?.tag == tag

    /** True when the screen now in [containerViewId] carries [tag]. */
    fun isFragmentOnTopOfStack(
        fragmentManager: FragmentManager,
        tag: String,
        @IdRes containerViewId: Int,
    ): Boolean = getCurrentFragment(fragmentManager, containerViewId)?.tag == tag

    fun getCurrentFragment(fragmentManager: FragmentManager, @IdRes containerViewId: Int): Fragment? =
        fragmentManager.findFragmentById(containerViewId)

    fun popAllFragments(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Without [tag], pops the top screen. With it, pops back to the screen [tag]: that screen
     * stays when [exclude] is true and goes too when it is false.
     */
    fun popFragmentFromBackStack(fragmentManager: FragmentManager, tag: String?, exclude: Boolean) {
        if (tag == null) {
            fragmentManager.popBackStack()
        } else {
            fragmentManager.popBackStack(tag, if (exclude) 0 else FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun removeFragmentsIn(fragmentManager: FragmentManager, @IdRes containerViewId: Int) {
        val fragments = fragmentManager.fragments.filter { it.id == containerViewId }
        if (fragments.isEmpty()) return
        fragmentManager.beginTransaction().apply {
            fragments.forEach { remove(it) }
        }.commitAllowingStateLoss()
    }
}
