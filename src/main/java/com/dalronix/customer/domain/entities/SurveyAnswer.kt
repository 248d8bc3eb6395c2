package com.dalronix.customer.domain.entities

/**
 * The option chosen for one question of a survey, both numbered from 1.
 */
data class SurveyAnswer(
    val questionNo: Int,
    val optionNo: Int,
)
