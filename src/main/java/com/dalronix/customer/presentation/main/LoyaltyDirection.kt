package com.dalronix.customer.presentation.main

/**
 * Where MainActivity hands the user back to the loyalty site: its member page, or its login page.
 */
enum class LoyaltyDirection {
    Loyalty,
    Login,
}
