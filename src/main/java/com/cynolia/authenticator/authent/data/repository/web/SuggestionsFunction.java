package com.cynolia.authenticator.authent.data.repository.web;

import io.ktor.http.c_2;

import kotlin.jvm.functions.Function2;

// Builder block of the suggestions request, bound to the search query.
public final class SuggestionsFunction implements Function2 {

    public final String query;

    public SuggestionsFunction(String query) {
        this.query = query;
    }

    /**
     * Both arguments must be c_2 instances; anything else throws ClassCastException before
     * configureRequest is called.
     */
    @Override
    public final Object invoke(Object receiverArg, Object builderArg) {
        c_2 receiver = (c_2) receiverArg;
        c_2 builder = (c_2) builderArg;
        return WebSearchDataSource$getSuggestions$2.configureRequest(query, receiver, builder);
    }
}
