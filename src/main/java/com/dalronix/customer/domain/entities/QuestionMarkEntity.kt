/*
 * Pairs a field's question-mark help text with whether the mark is shown.
 */
package com.dalronix.customer.domain.entities

data class QuestionMarkEntity(
    val details: QuestionMarkDetailsEntity,
    val hasQuestionMark: Boolean
)
