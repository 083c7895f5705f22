package com.cynolia.authenticator.authent.data.repository.web;

import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function2;

// Builder block of the suggestions request, bound to the search query.
public final class SuggestionsFunction implements Function2 {

    public final String query;

    public SuggestionsFunction(String query) {
        this.query = query;
    }

    /**
     * Both arguments must be URLBuilder instances; anything else throws ClassCastException before
     * configureRequest is called.
     */
    @Override
    public final Object invoke(Object receiverArg, Object builderArg) {
        URLBuilder receiver = (URLBuilder) receiverArg;
        URLBuilder builder = (URLBuilder) builderArg;
        WebSearchDataSource.configureRequest(query, receiver, builder);
        return kotlin.Unit.INSTANCE;
    }
}
