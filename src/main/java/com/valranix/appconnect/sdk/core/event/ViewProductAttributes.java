/*
 * View-product event attributes that store the given Product object under the "product" key.
 */
package com.valranix.appconnect.sdk.core.event;

public class ViewProductAttributes extends BaseEventAttributes {

    public ViewProductAttributes(Product product) {
        putAttribute(product, "product");
    }

    @Override
    public ViewProductAttributes self() {
        return this;
    }
}
