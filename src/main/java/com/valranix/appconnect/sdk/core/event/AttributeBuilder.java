/*
 * Fluent base for building attribute maps. Every typed put overload funnels into
 * putCustomAttribute, which writes into a single insertion-ordered map, then returns self() so
 * calls chain on the concrete subclass type.
 */
package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AttributeBuilder<T extends AttributeBuilder> {
	/**
	 * Insertion order is kept; putting an existing key replaces its value but keeps its original
	 * position.
	 */
	private final LinkedHashMap attributes;

	public AttributeBuilder() {
		attributes = new LinkedHashMap();
	}

	/**
	 * Returns the live map rather than a copy, so a caller's changes to it show up in the builder.
	 */
	public final LinkedHashMap getAttributeMap() {
		return this.attributes;
	}

	public abstract Map<String, Object> getAttributes();

	public abstract T self();

	public T put(String key, Integer value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, Double value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, Float value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, Boolean value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, String value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, BigDecimal value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, Date value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public T put(String key, int[] value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}



	/**
	 * No checks are made here; null keys and null values are stored exactly as given.
	 */
	public void putCustomAttribute(String key, Object value) {
		this.attributes.put(key, value);
	}

	public T put(String key, String[] value) {
		this.putCustomAttribute(key, value);
		return this.self();
	}

	public String toString() {
		return "AttributeBuilder:" + this.getAttributes();
	}
}
