package com.dalronix.customer.presentation.entities

/**
 * Where the survey-category dialog was opened from.
 */
enum class SurveyCategorySource {
    SurveyReminder,
    HelpConsultant,
}
