package com.ralnoro.mkt.mobile.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents an event with its associated attributes and cart items.
 */
public class SASCollectorEvent {
	private String eventKey;
	private Map<String, String> attributes;
	private List<Map<String, String>> cartItems;

	/**
	 * Instantiates a new {@link SASCollectorEvent} with a copy of the given attributes.
	 *
	 * @param eventKey the event key
	 * @param params   the attributes, or null
	 */
	public SASCollectorEvent(String eventKey, Map<String, String> params) {
		this.eventKey = eventKey;
		// The caller's map is copied, so later changes to it do not reach the event. Null leaves
		// attributes null rather than empty.
		this.attributes = (params != null) ? new HashMap<>(params) : null;
		this.cartItems = new ArrayList<>();
	}

	/**
	 * Instantiates a new {@link SASCollectorEvent} without attributes.
	 *
	 * @param eventKey the event key
	 */
	public SASCollectorEvent(String eventKey) {
		this.eventKey = eventKey;
		this.attributes = null;
		this.cartItems = new ArrayList<>();
	}

	/**
	 * Instantiates a new {@link SASCollectorEvent}.
	 */
	public SASCollectorEvent() {
		this.eventKey = null;
		this.attributes = null;
		this.cartItems = new ArrayList<>();
	}

	/**
	 * Adds a single attribute. If the event already contained a mapping for the key, the old
	 * value is replaced.
	 *
	 * @param key   the key
	 * @param value the value
	 */
	public void addAttribute(String key, String value) {
		// The constructors can leave attributes null, so the map is created on first use.
		if (attributes == null) {
			attributes = new HashMap<>();
		}
		attributes.put(key, value);
	}

	/**
	 * Adds a new cart item to the event. A map with key/value fields should be provided that
	 * represents the new item.
	 *
	 * @param item the newly added item
	 * @return the item's index in the cart
	 */
	public int addCartItem(Map<String, String> item) {
		// Returns the new item's index, for example 2 when two items were already present. A null
		// item adds nothing and returns the current size, which is 2 in that same case.
		if (item != null) {
			HashMap<String, String> settableItem = new HashMap<>(item);
			cartItems.add(settableItem);
			return cartItems.size() - 1;
		}
		return cartItems.size();
	}


	/**
	 * Clears all the cart items.
	 */
	public void clearCartItems() {
		cartItems.clear();
	}

	/**
	 * Gets all the attributes.
	 *
	 * @return the attributes
	 */
	public Map<String, String> getAttributes() {
		// Returns the internal map itself, or null. Changes made through it alter this event.
		return attributes;
	}


	/**
	 * Gets the cart items.
	 */
	public List<Map<String, String>> getCartItems() {
		// Returns the internal list, never null. Changes made through it alter this event.
		return cartItems;
	}

	/**
	 * Gets the event key.
	 */
	public String getEventKey() {
		return eventKey;
	}

	/**
	 * Remove a cart item.
	 *
	 * @param index the index
	 */
	public void removeCartItems(int index) {
		// An out-of-range index is ignored instead of throwing.
		if (index >= 0 && index < cartItems.size()) {
			cartItems.remove(index);
		}
	}

	/**
	 * Sets the attributes.
	 *
	 * @param attrs the attributes to be set
	 */
	public void setAttributes(HashMap<String, String> attrs) {
		if (attrs != null) {
			this.attributes = new HashMap<>(attrs);
		} else {
			this.attributes = null;
		}
	}

	/**
	 * Sets the event key.
	 *
	 * @param eventKey the event key
	 */
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}

	/**
	 * String representation of a {@link SASCollectorEvent}.
	 */
	@Override
	public String toString() {
		// Null fields print as "null".
		return String.format("%s %s %s", eventKey, attributes, cartItems);
	}
}
