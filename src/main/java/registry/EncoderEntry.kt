package registry

import encoders.Encoder

/** One entry of an encoder registry: the data class and its encoder (as Glide's private `EncoderRegistry.Entry`). */
class EncoderEntry(@JvmField val dataClass: Class<*>, @JvmField val encoder: Encoder)
