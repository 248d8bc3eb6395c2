package com.dalronix.customer.presentation.entities

/**
 * Why the out-of-service dialog opens: the service said it is unavailable (General), or help was
 * requested outside store hours (HelpRequest).
 */
enum class OutOfServiceType {
    General,
    HelpRequest,
}
