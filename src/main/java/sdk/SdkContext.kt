package sdk

/** The Facebook SDK's global state: `com.facebook.FacebookSdk`. */
typealias SdkContext = com.facebook.FacebookSdk
