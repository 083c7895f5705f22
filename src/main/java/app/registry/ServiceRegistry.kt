package app.registry

import com.cynolia.authenticator.authent.data.model.SupportedService

/**
 * The services the app knows, one per icon in the asset folder img_auth (DorreRioParser seeds the
 * list), and the default one whose icon an unknown service gets.
 */
object ServiceRegistry {
    @JvmField
    val supportedServices: MutableSet<SupportedService> = LinkedHashSet()

    @JvmField
    val defaultService: SupportedService = SupportedService("default_icon.png")
}
