package com.dalronix.customer.domain.entities

import com.dalronix.customer.domain.enums.HelpStatus

data class HelpEntity(
    val helpId: String,
    val status: HelpStatus,
    val waitingAreaCategoryId: String,
    val storeCode: String,
    val hasSurvey: Boolean
) {
    /**
     * A help is active while it waits for staff or staff has been called.
     */
    val isActive: Boolean
        get() = status == HelpStatus.Waiting || status == HelpStatus.Called

    /**
     * The help notification is taken down once the help has ended.
     */
    fun removeNotification(): Boolean = !isActive
}
