/*
 * A help category with its id, name and whether it carries a survey.
 */
package com.dalronix.customer.domain.entities

data class HelpCategory(
    val categoryId: String,
    val categoryName: String,
    val hasSurvey: Boolean
)
