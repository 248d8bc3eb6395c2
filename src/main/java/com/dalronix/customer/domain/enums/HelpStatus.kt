package com.dalronix.customer.domain.enums

/**
 * status is the value the server sends and receives.
 */
enum class HelpStatus(val status: String) {
    Waiting("WAITING"),
    Called("CALLED"),
    Completed("COMPLETED"),
    Cancelled("CANCELLED");

    companion object {
        /**
         * Unknown or empty values count as Completed, so polling of such a help ends.
         */
        fun getHelpStatus(status: String): HelpStatus =
            entries.firstOrNull { it.status == status } ?: Completed
    }
}
