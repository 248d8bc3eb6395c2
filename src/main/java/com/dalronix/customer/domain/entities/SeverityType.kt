/*
 * Severity levels; Info is the only one defined.
 */
package com.dalronix.customer.domain.entities

enum class SeverityType {
    Info
}
