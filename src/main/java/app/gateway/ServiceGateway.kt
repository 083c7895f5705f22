package app.gateway

import android.content.Context
import app.link.IssuerNameParser

/**
 * What the OTP controller takes from outside the parser: the clock the codes' countdown reads and
 * the pattern that picks an issuer out of an account name typed by hand (its first group, e.g.
 * "github" from "https://www.github.com/login").
 */
class ServiceGateway(val context: Context) {
    val timeProvider: TimeProvider = TimeProvider { System.currentTimeMillis() }
    val issuerRegex: Regex = IssuerNameParser.issuerRegex
}

/** The current time in epoch milliseconds. */
fun interface TimeProvider {
    fun getCurrentTimeMillis(): Long
}
