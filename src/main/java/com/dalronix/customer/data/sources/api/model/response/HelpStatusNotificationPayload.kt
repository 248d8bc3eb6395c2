package com.dalronix.customer.data.sources.api.model.response

import android.os.Parcelable
import com.dalronix.customer.domain.enums.HelpStatus
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data of a help status notification; fields are null when the message lacks them.
 */
@Parcelize
data class HelpStatusNotificationPayload(
    @field:SerializedName("helpStatus") val helpStatus: HelpStatus?,
    @field:SerializedName("isSurveyReminder") val isSurveyReminder: Boolean?
) : Parcelable
