package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;
import java.util.List;

/**
 * Represents attributes for the "Purchase" event.
 */
public class PurchaseAttributes extends BaseEventAttributes {

    /**
     * Creates a new PurchaseAttributes instance.
     * @param currency Currency of the purchase
     * @param value Value of the purchase
     * @param success Indicates whether the purchase was successful.
     */
    public PurchaseAttributes(String currency, BigDecimal value, boolean success) {
        // The constructor sets the three values every purchase carries. The optional values are
        // added through the put methods below.
        putAttribute(currency, "currency");
        putAttribute(value, "value");
        putAttribute(success, "success");
    }

    @Override
    public PurchaseAttributes self() {
        return this;
    }

    /**
     * Applied coupon codes for the order.
     */
    public PurchaseAttributes putCoupon(String coupon) {
        // Each put method returns this, so optional values can be chained after construction.
        putAttribute(coupon, "coupon");
        return this;
    }

    /**
     * Discount applied to the checkout.
     */
    public PurchaseAttributes putDiscount(BigDecimal discount) {
        putAttribute(discount, "discount");
        return this;
    }

    /**
     * Error code of the purchase.
     */
    public PurchaseAttributes putErrorCode(String errorCode) {
        putAttribute(errorCode, "errorCode");
        return this;
    }

    /**
     * Error message of the purchase.
     */
    public PurchaseAttributes putErrorMessage(String errorMessage) {
        putAttribute(errorMessage, "errorMessage");
        return this;
    }

    /**
     * Payment method selected for the order.
     */
    public PurchaseAttributes putPaymentMethod(String paymentMethod) {
        putAttribute(paymentMethod, "paymentMethod");
        return this;
    }

    /**
     * List of products attached to the purchase.
     */
    public PurchaseAttributes putProductList(List<Product> productList) {
        // The list is sent under the key "products", not "productList".
        putAttribute(productList, "products");
        return this;
    }

    /**
     * Total quantity of the order.
     */
    public PurchaseAttributes putQuantity(Integer quantity) {
        // This takes a boxed Integer, so null can be passed here.
        putAttribute(quantity, "quantity");
        return this;
    }

    /**
     * Shipping costs attached to the checkout.
     */
    public PurchaseAttributes putShip(BigDecimal ship) {
        putAttribute(ship, "ship");
        return this;
    }

    /**
     * E-Commerce tax charges added to this order.
     */
    public PurchaseAttributes putTax(BigDecimal tax) {
        putAttribute(tax, "tax");
        return this;
    }

    /**
     * Custom transaction ID of this checkout
     */
    public PurchaseAttributes putTransactionId(String transactionId) {
        // The transaction id is sent under the key "trxId", which differs from the method name.
        putAttribute(transactionId, "trxId");
        return this;
    }
}
