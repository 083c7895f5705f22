/*
 * EncryptionInfo groups the server public key with the client key pair and gives value equality
 * over all three keys. Instances built from equal keys compare equal and hash alike.
 */
package tls

import java.security.PrivateKey
import java.security.PublicKey

internal class EncryptionInfo(
    val serverPublic: PublicKey,
    val clientPublic: PublicKey,
    val clientPrivate: PrivateKey
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncryptionInfo) return false

        if (serverPublic != other.serverPublic) return false
        if (clientPublic != other.clientPublic) return false
        if (clientPrivate != other.clientPrivate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverPublic.hashCode()
        // This uses the usual 31-multiplier fold. Key hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        result = 31 * result + clientPublic.hashCode()
        result = 31 * result + clientPrivate.hashCode()
        return result
    }

    override fun toString(): String {
        return "EncryptionInfo(serverPublic=$serverPublic, clientPublic=$clientPublic, clientPrivate=$clientPrivate)"
    }
}
