package com.dalronix.customer.presentation

import android.content.Intent
import android.net.Uri

/**
 * What the loyalty browser (BeltenorBrowser) hands to the in-store side: page loads, intents and
 * app links.
 */
interface LoyaltyMvp {
    /** Reacts to a loaded URL (login, logout, purchase check); true only for the in-store redirect. */
    fun checkForInStoreRedirection(url: String): Boolean

    /** Keeps or handles a notification carried by the intent. */
    fun checkIntent(intent: Intent)

    /** Marks the next loaded URL as the result of a login. */
    fun checkLoyaltyLogin()

    /** True when the app link was taken (a valid QR order). */
    fun handleAppLink(param: Uri?): Boolean
}
