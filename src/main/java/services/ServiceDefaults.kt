package services

/** The known services and the default one, under the name the password form uses. */
typealias ServiceDefaults = app.registry.ServiceRegistry
