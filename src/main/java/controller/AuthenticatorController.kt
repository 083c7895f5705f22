package controller

import app.dorrerio.DorreRioParser

/** The OTP controller (parsing links and exports, QR images, service lookup) is DorreRioParser. */
typealias AuthenticatorController = DorreRioParser
