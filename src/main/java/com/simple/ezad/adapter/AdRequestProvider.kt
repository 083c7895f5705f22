package com.simple.ezad.adapter

import a3.d_2
import z1.b_2

/**
 * Used as a lazy initializer, so each adapter builds its request once.
 */
internal object AdRequestProvider : () -> d_2 {
    override fun invoke(): d_2 {
        // Default ad request built from a fresh builder
        val admobRequest = d_2(b_2(29))
        return admobRequest
    }
}
