/*
 * Search event attributes that store the given query string under the "query" key.
 */
package com.valranix.appconnect.sdk.core.event;

public class SearchAttributes extends BaseEventAttributes {

    public SearchAttributes(String query) {
        putAttribute(query, "query");
    }

    @Override
    public SearchAttributes self() {
        return this;
    }
}
