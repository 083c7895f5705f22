package activity

/** The activity-result registry a ComponentActivity keeps: AndroidX `ActivityResultRegistry`. */
typealias ComponentActivityResultRegistry = androidx.activity.result.ActivityResultRegistry
