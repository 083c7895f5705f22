/*
 * Passes search-suggestion queries straight to WebSearchDataSource and returns its flow unchanged.
 */
package com.cynolia.authenticator.authent.data.repository.web

import kotlinx.coroutines.flow.Flow

class WebRepository(private val ssd: WebSearchDataSource) {

    suspend fun getSuggestions(query: String): Flow<List<String>> {
        return ssd.getSuggestions(query)
    }

}
