/*
 * Checks that the codes the view model's flow emits for accounts of each kind match the ones
 * RfcCodes computes for the same account and time. Each viewModel() call builds a view model over
 * a newly created database with its controller set. updateOtpAuths is collected to a list with
 * runBlocking and keyed by issuer. Expected TOTP codes use the time read just before the run, so a
 * run that ends in a later 30-second step is dropped and tried again, up to three times.
 */
package com.cynolia.authenticator.authent.ui.screen.viewmodel

import app.dorrerio.DorreRioParser
import com.cynolia.authenticator.authent.data.repository.otpauth.OptAuthRepoImpl
import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.emptyCode
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.AuthenticatorScreen
import com.cynolia.authenticator.authent.ui.screen.fragment.authenticator.RfcCodes
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The codes the list shows (the view model's code flow): algorithms, digits, periods, HOTP counters, Steam. */
@RunWith(RobolectricTestRunner::class)
class CodeProcessDataTest {
    private val screen = AuthenticatorScreen()

    /**
     * The controller is assigned inside apply, before the view model is returned, so each run sees
     * it set.
     */
    private fun viewModel() = OtpDataCrudViewModel(OptAuthRepoImpl(AuthenticatorDataBase.create(RuntimeEnvironment.getApplication()).getOtpAuthDAO()))
        .apply { authenticatorController = DorreRioParser(RuntimeEnvironment.getApplication()) }

    @Test
    fun codesFollowTheRfcsForEachKind() {
        val accounts = listOf(
            screen.account("Sha1-6", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"),
            screen.account("Sha1-8", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", digits = 8),
            screen.account("Sha256", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA", algorithm = Algorithm.SHA256, digits = 8),
            screen.account("Sha512-60s", "JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP", algorithm = Algorithm.SHA512, period = 60),
            screen.account("Hotp", type = AuthType.HOTP, counter = 7),
            screen.account("Hotp-unset", type = AuthType.HOTP),
            screen.account("Steam", "JBSWY3DPEHPK3PXPJBSW", type = AuthType.STEAM),
        )
        repeat(3) {
            // Both the expected codes and the step check use this time; e.g. 59_990 ms is step 1,
            // and a run ending at 60_010 ms is in step 2, so that attempt is dropped.
            val before = System.currentTimeMillis()
            // The issuers are all distinct here, so each maps to exactly one token.
            val tokens = runBlocking { viewModel().updateOtpAuths(accounts).toList() }.associate { it.issuer to it.token }
            // A run across a step's end is tried again.
            if (before / 30000 != System.currentTimeMillis() / 30000) return@repeat
            accounts.forEach {
                // The issuer is the failure message, naming the account whose code differs.
                assertEquals(it.issuer, RfcCodes.shown(it, before).replace(" ", ""), tokens.getValue(it.issuer).current)
            }
            // The next code: the next counter's for HOTP (1 when none is stored), the next step's for TOTP.
            assertEquals(RfcCodes.code(accounts[4].secret, Algorithm.SHA1, 6, 8), tokens.getValue("Hotp").next)
            assertEquals(RfcCodes.code(accounts[5].secret, Algorithm.SHA1, 6, 2), tokens.getValue("Hotp-unset").next)
            // The next TOTP code uses the step after the one holding before; at before = 45_000 ms
            // the step is 1, so the next code is step 2's.
            assertEquals(RfcCodes.code(accounts[0].secret, Algorithm.SHA1, 6, before / 30000 + 1), tokens.getValue("Sha1-6").next)
            // Seconds left in the step: at 12 s into it, 30 - 12 = 18; the delta of 1 allows for
            // time passing during the run.
            assertEquals((30 - before / 1000 % 30).toDouble(), tokens.getValue("Sha1-6").timer.toDouble(), 1.0)
            return
        }
        // Reached only when all three attempts crossed a step boundary.
        throw AssertionError("the 30-second step kept turning")
    }

    @Test
    fun anAccountWithoutSecretShowsThePlaceholder() {
        // single() fails unless the flow emits exactly one entry for the one account.
        val token = runBlocking { viewModel().updateOtpAuths(listOf(screen.account("Empty", ""))).toList() }.single().token
        assertEquals(emptyCode, token)
    }
}
