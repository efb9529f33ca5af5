/*
 * View-category event attributes that store the given category under the "category" key.
 */
package com.valranix.appconnect.sdk.core.event;

public class ViewCategoryAttributes extends BaseEventAttributes {

    public ViewCategoryAttributes(String category) {
        putAttribute(category, "category");
    }

    @Override
    public ViewCategoryAttributes self() {
        return this;
    }
}
