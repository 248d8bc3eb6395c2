package com.dalronix.customer.domain.entities

/**
 * Help text shown when the question mark beside a form field is tapped.
 */
data class QuestionMarkDetailsEntity(
    val title: String,
    val message: String,
    val imageUrl: String
)
