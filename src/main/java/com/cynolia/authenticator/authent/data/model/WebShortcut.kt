/*
 * Pairs a site Type with two Int values named icon and name. Each Type constant supplies its own
 * fixed home URL through the abstract url property.
 */
package com.cynolia.authenticator.authent.data.model

data class WebShortcut(
    val type: Type,
    val icon: Int,
    val name: Int,
) {
    enum class Type {
        TIKTOK {
            override val url: String
                get() = "https://tiktok.com"
        },
        FACEBOOK {
            override val url: String
                get() = "https://facebook.com"
        },
        INSTAGRAM {
            override val url: String
                get() = "https://instagram.com"
        },
        YOUTUBE {
            override val url: String
                get() = "https://youtube.com"
        };

        /**
         * Every constant must override this, so a new Type without a URL fails to compile.
         */
        abstract val url: String
    }
}
