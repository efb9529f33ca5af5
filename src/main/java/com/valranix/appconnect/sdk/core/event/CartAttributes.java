/*
 * Cart attribute builder that stores the product under "product" as soon as it is constructed and
 * offers chained setters for totalCartValue and value.
 */
package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;

public class CartAttributes extends CartTrackingAttributes {

	public CartAttributes(final Product product) {
		super();
		// Arguments are the value first and the key second, the reverse of put.
		putAttribute(product, "product");
	}

	@Override
	public CartAttributes self() {
		return this;
	}

	public CartAttributes putTotalCartValue(final BigDecimal totalCartValue) {
		putAttribute(totalCartValue, "totalCartValue");
		return CartAttributes.this;
	}

	public CartAttributes putValue(final BigDecimal value) {
		putAttribute(value, "value");
		return CartAttributes.this;
	}

}
