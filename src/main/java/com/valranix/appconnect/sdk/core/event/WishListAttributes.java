/*
 * Wish-list event attributes that store the given Product under the "product" key.
 */
package com.valranix.appconnect.sdk.core.event;

public class WishListAttributes extends BaseEventAttributes {

    public WishListAttributes(Product product) {
        putAttribute(product, "product");
    }

    @Override
    public WishListAttributes self() {
        return this;
    }
}
