/*
 * Holds one authentication entry as a value object whose properties use the Algorithm and AuthType
 * types from the roomdb package; being a data class, equality and copy cover every listed
 * property.
 */
package com.cynolia.authenticator.authent.data.model

import com.cynolia.authenticator.authent.data.roomdb.Algorithm
import com.cynolia.authenticator.authent.data.roomdb.AuthType

/**
 * Defaults sit among required parameters, so algorithm and iconId need named arguments to skip
 * hotpCounter fields.
 */
data class Service(
    val id: Long,
    val serviceTypeId: String?,
    val secret: String,
    val name: String,
    val info: String?,
    val authType: AuthType,
    val link: String,
    val issuer: String?,
    val period: Int?,
    val digits: Int?,
    val hotpCounter: Int? = null,
    val hotpCounterTimestamp: Long? = null,
    val algorithm: Algorithm?,
    val groupId: String? = null,
    val iconId: String,
    val updatedAt: Long = 0L,
    val assignedDomains: List<String> = emptyList(),
    val revealTimestamp: Long? = null
)
