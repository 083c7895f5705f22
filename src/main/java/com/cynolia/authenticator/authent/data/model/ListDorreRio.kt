/*
 * Pairs a folder name with a mutable list of strings, compared by value.
 */
package com.cynolia.authenticator.authent.data.model

import java.util.ArrayList

data class ListDorreRio(
    val folderName: String,
    val list: ArrayList<String>
)
