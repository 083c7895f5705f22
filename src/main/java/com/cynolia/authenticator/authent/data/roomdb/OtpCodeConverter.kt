/*
 * Turns a Code into JSON text and back using kotlinx.serialization's default Json instance.
 */
package com.cynolia.authenticator.authent.data.roomdb

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class OtpCodeConverter {

    fun fromCode(code: Code) =
        Json.encodeToString(code)

    fun toCode(value: String) = Json.decodeFromString<Code>(value)
}
