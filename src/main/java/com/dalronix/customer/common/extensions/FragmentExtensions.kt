package com.dalronix.customer.common.extensions

import androidx.fragment.app.Fragment

private val screenSuffixes = listOf(
    "SpecialDialogFragment", "BottomSheetFragment", "DialogFragment", "Fragment", "Dialog",
)

/**
 * The fragment's class name without its kind suffix: CalendarDialog gives "Calendar",
 * UserProductFormFragment gives "UserProductForm". Empty for anonymous classes.
 */
fun Fragment.getAnalyticsScreenId(): String {
    val name = javaClass.simpleName
    val suffix = screenSuffixes.firstOrNull { name.endsWith(it) && name.length > it.length }
    return if (suffix == null) name else name.removeSuffix(suffix)
}

/**
 * Screen name for analytics and performance traces, e.g. "UserProductFormScreen"; the screens'
 * view models name their traces the same way.
 */
fun Fragment.getScreenName(): String =
    getAnalyticsScreenId().let { if (it.isEmpty()) it else it + "Screen" }

/**
 * Transaction tag of the fragment: its class name in upper snake case with "_TAG", e.g.
 * WelcomeDialog gives "WELCOME_DIALOG_TAG" and QRProductDetailFragment gives
 * "QR_PRODUCT_DETAIL_FRAGMENT_TAG". Navigation compares these literals.
 */
fun Fragment.getTagName(): String =
    javaClass.simpleName
        .replace(Regex("([A-Z]+)([A-Z][a-z])"), "$1_$2")
        .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2")
        .uppercase() + "_TAG"
