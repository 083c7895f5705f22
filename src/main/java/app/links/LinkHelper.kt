package app.links

/** The controller's link decoder; DorreRioParser decodes otpauth links itself, so it holds nothing. */
class LinkHelper
