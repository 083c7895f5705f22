package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

class TopicsManagerImpl(
    manager: TopicsManager,
    private val variant: Int
) : TopicsManagerImplCommon(manager) {
    override fun convertRequest(request: TopicsRequest): GetTopicsRequest {
        // Variant 1 builds the platform request by copying the SDK name and flag; any other
        // variant uses the common conversion.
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
