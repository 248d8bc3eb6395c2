/*
 * Names of the screens a SharedData value can be addressed to.
 */
package com.dalronix.customer.presentation.entities

enum class DestinationName {
    UserProductPurchaseDate,
}
