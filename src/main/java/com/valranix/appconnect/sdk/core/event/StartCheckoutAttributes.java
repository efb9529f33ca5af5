/*
 * Start-checkout event attributes. The constructor records value and currency, and putQuantity can
 * add a quantity. Setters return this so calls can be chained.
 */
package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;

public class StartCheckoutAttributes extends BaseEventAttributes {

    public StartCheckoutAttributes(BigDecimal value, String currency) {
        putAttribute(value, "value");
        putAttribute(currency, "currency");
    }

    @Override
    public StartCheckoutAttributes self() {
        return this;
    }

    /**
     * Quantity of checkout.
     */
    public StartCheckoutAttributes putQuantity(Integer quantity) {
        putAttribute(quantity, "quantity");
        return this;
    }

}
