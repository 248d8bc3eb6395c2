/*
 * Declares the user roles; USER_DEFAULT is the only role defined here.
 */
package com.dalronix.customer.domain.enums

enum class UserRole {
    USER_DEFAULT
}
