package encoders

/** A Glide encoder of one data class: `com.bumptech.glide.load.Encoder`. */
typealias Encoder = com.bumptech.glide.load.Encoder<*>
