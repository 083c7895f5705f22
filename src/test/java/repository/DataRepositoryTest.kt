/*
 * Reads values from the DataRepository held by the app's generated component and checks them: the
 * intro flow and its IAP style, a long setting, a flag, and the default IAP product ids.
 */
package repository

import org.robolectric.RuntimeEnvironment
import app.iap.event.AppComponentImpl
import com.cynolia.authenticator.authent.AuthenticatorApp
import com.cynolia.authenticator.authent.data.model.iap.IAPFlowModel
import com.cynolia.authenticator.authent.data.model.iap.IAPModel
import com.cynolia.authenticator.authent.service.firebase.RemoteConfigCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {
    /**
     * Each cast throws ClassCastException if the application, its component or the provided object
     * is of another type.
     */
    private val repository = (((RuntimeEnvironment.getApplication() as AuthenticatorApp).generatedComponent()
        as AppComponentImpl).dataRepositoryProvider.get() as DataRepository)

    @Test
    fun flowsAndFlagsComeFromTheDefaults() {
        // getFlow returns the position asked for together with a nullable flow model; the !! below
        // throws when that model is null.
        val (position, intro) = repository.getFlow(RemoteConfigCenter.Position.INTRO)
        assertEquals(RemoteConfigCenter.Position.INTRO, position)
        assertEquals(listOf(IAPFlowModel.DataType.IAP), intro!!.dataTypes)
        assertEquals(IAPModel.IAPStyle.IAP05, intro.iap!!.iapId)
        assertEquals(1L, repository.getLong(RemoteConfigCenter.AdConfig.CONFIG_SHOW_ONBOARDING))
        assertTrue(repository.isEnabled(RemoteConfigCenter.State.ENABLE_SHOW_BTN_CLOSE_IAP07))
        // Each !! in the chain throws if its part is null.
        assertEquals(listOf("premium_weekly", "premium_yearly", "premium_lifetime"), repository.iapModel.defaultIap.data!!.productInfo!!.ids)
    }
}
