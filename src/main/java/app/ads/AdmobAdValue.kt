package app.ads

import values.Money

/**
 * As a data class, equality and hashCode depend only on value.
 */
data class AdmobAdValue(val value: Money)
