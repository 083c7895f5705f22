/*
 * Where an entry came from: manual entry, QR scan or file import.
 */
package com.cynolia.authenticator.authent.data.roomdb

enum class SourceLink {
    MANUAL,
    QR_SCAN,
    IMPORT_FILE
}
