package catalog

import app.registry.ServiceRegistry
import com.cynolia.authenticator.authent.data.model.SupportedService

/** The services whose icons the icon screen offers: every service the registry knows. */
object IconCatalog {
    val icons: List<SupportedService> get() = ServiceRegistry.supportedServices.toList()
}
