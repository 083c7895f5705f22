/*
 * Runs WifiLogViewModel's delete against a real Room database, built by
 * AuthenticatorDataBase.create and wrapped in WifiScanDbRepoImpl. The delete suspends until
 * setUserConfirmDelete gives the dialog's answer. The helper therefore starts the delete with
 * async and answers from the same blocking scope.
 */
package app.wifilog.ui

import com.cynolia.authenticator.authent.data.repository.wifi.WifiScanDbRepoImpl
import com.cynolia.authenticator.authent.data.roomdb.AuthenticatorDataBase
import com.cynolia.authenticator.authent.data.roomdb.WifiScanLogDB
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.deleteWifiLogs
import com.cynolia.authenticator.authent.ui.screen.fragment.more.wifilog.setUserConfirmDelete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Log entries are deleted only after the user's answer in the confirm dialog is yes. */
@RunWith(RobolectricTestRunner::class)
class WifiLogDeleteTest {
    private val db = AuthenticatorDataBase.create(RuntimeEnvironment.getApplication())
    private val repository = WifiScanDbRepoImpl(db.getWifiScanLogDAO())
    private val viewModel = WifiLogViewModel(repository)

    @After
    fun close() = db.close()

    /**
     * Returns the first emission of the log flow, which holds the rows stored at that moment.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { repository.getAllWifiScanLog().first() }

    /** Starts a delete of [logs], answers the dialog with [answer], and waits for the delete to end. */
    private fun deleteAnswering(logs: List<WifiScanLogDB>, answer: Boolean) = runBlocking(Dispatchers.IO) {
        val delete = async { viewModel.deleteWifiLogs(logs) }
        // yield lets the async delete run until it subscribes to events, so the answer is sent
        // only once the delete is listening for it.
        while (viewModel.events.subscriptionCount.value == 0) yield()
        viewModel.setUserConfirmDelete(answer)
        // Awaiting the delete ensures the next stored() call sees its result.
        delete.await()
    }

    @Test
    fun deletesOnlyAfterYes() {
        runBlocking(Dispatchers.IO) {
            listOf("Home", "Cafe", "Office").forEach {
                repository.insertWifiLog(WifiScanLogDB(wifiName = it, wifiSecurityResult = "SAFE", wifiLastScan = Date()))
            }
        }
        // The rows are read back instead of built, so they carry the values the database stored.
        val all = stored().filterNotNull()

        deleteAnswering(all.take(2), answer = false)
        // A no answer leaves all three rows; a yes then removes the first two, leaving only the
        // third row.
        assertEquals(3, stored().size)

        deleteAnswering(all.take(2), answer = true)
        assertEquals(listOf(all[2]), stored())
    }
}
