package form

/** One entry of a transcoder registry: a resource class and the class it transcodes to (as Glide's private `TranscoderRegistry.Entry`). */
class TranscodeEntry(@JvmField val fromClass: Class<*>, @JvmField val toClass: Class<*>)
