package resultcontract

/** A result an activity-result contract gives at once, without launching: `ActivityResultContract.SynchronousResult`. */
typealias ImmediateResult = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<Any?>
