/*
 * Simplest concrete builder: it returns itself for chaining and exposes the underlying map
 * unchanged as its attributes.
 */
package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

public class Attributes extends AttributeBuilder<Attributes> {

	public Attributes() {
		super();
	}

	@Override
	public Attributes self() {
		return this;
	}

	@Override
	public Map<String, Object> getAttributes() {
		return this.getAttributeMap();
	}

}
