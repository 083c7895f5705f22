/*
 * Subclass of the AndroidX privacy sandbox TopicsManagerImplCommon that changes how an AndroidX
 * topics request becomes the platform GetTopicsRequest. When variant is 1, it builds the platform
 * request itself and copies the SDK name and the record-observation flag. Any other variant uses
 * the base class conversion. The file-level suppressions and the JvmName let this class override
 * an internal library member.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest as TopicsRequest

class TopicsManagerImpl(
    manager: TopicsManager,
    private val variant: Int
) : TopicsManagerImplCommon(manager) {
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("convertRequest\$ads_adservices_release")
    override fun convertRequest(request: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            1 -> {
                GetTopicsRequest.Builder()
                    .setAdsSdkName(request.adsSdkName)
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            }

            else -> {
                super.convertRequest(request)
            }

        }
    }
}
