package com.dalronix.customer.presentation.main

/**
 * The tabs of MainActivity's bottom navigation; a screen names the tab it belongs to.
 */
enum class NavTab {
    HOME,
    MAP,
    SCAN,
    APPLIANCE,
    CART,
}
