/*
 * Topics request whose adsSdkName is the same constant string in every instance. In practice,
 * equality and hashing therefore differ only by shouldRecordObservation. hashCode combines the two
 * fields with the multiply-by-31 scheme, so it agrees with equals.
 */
package topics

class TopicsRequest(val shouldRecordObservation: Boolean){
    val adsSdkName: String = "com.google.android.gms.ads"
    override fun equals(other: Any?): Boolean {
        // Check referential equality
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        // Check adsSdk name equality.
        val otherAdsSdkName: String = other.adsSdkName
        return (
                (adsSdkName == otherAdsSdkName) &&

                        // Check shouldRecordObservation equality.
                        (shouldRecordObservation == other.shouldRecordObservation))
    }

    override fun hashCode(): Int {
        var hash1 = adsSdkName.hashCode()
        // Two requests with the same flag get equal hashes; true and false requests differ because
        // the Boolean hashes differ.
        hash1 = 31 * hash1 + shouldRecordObservation.hashCode()
        return hash1
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
