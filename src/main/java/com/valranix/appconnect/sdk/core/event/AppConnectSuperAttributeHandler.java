package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.core.event.validationrules.EventAttributeKeyRule;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most 20 super attributes. Updating an existing key is always allowed, even at the
 * limit.
 */
public final class AppConnectSuperAttributeHandler implements SuperAttributeHandler {

	private final SuperAttributeContainer superAttributeContainer;
	private final Logger logger;

	public AppConnectSuperAttributeHandler(final SuperAttributeContainer superAttributeContainer,
		final Logger appConnectLogger) {
		this.superAttributeContainer = superAttributeContainer;
		this.logger = appConnectLogger;
	}

	/**
	 * Checks for super attribute threshold exceeding limit
	 * @param key Key value to be checked for existence
	 * @return returns true when action should be rejected and false to keep the action proceeding
	 */
	private boolean isAttributeRejected(final String key) {
		// An existing key is replaced rather than added, so the count does not grow.
		final boolean isExistingAttribute = this.superAttributeContainer.contains(key);

		if (isExistingAttribute) {
			return false;
		}

		// With 19 stored keys a new key is accepted, making 20. With 20 stored keys any new key is
		// rejected.
		final boolean isAboveSuperAttributeLimit =
				superAttributeContainer.getAllSuperAttributes().size() >= 20;

		if (isAboveSuperAttributeLimit) {
			logger.error("Super attribute threshold (20) exceeded, could not add super attribute with key: " +
					key);
		}

		return isAboveSuperAttributeLimit;
	}

	@Override
	public void clear(final String key) {
		if (!this.superAttributeContainer.clearSuperAttribute(key)) {
			this.logger.error("Super attribute with the given key not found. key: " + key);
		}
	}

	@Override
	public void clearAll() {
		final Map<String, Object> attMap = superAttributeContainer.getAllSuperAttributes();
		for (final String key : attMap.keySet()) {
			superAttributeContainer.clearSuperAttribute(key);
		}
	}

	@Override
	public Map getAll() {
		return superAttributeContainer.getAllSuperAttributes();
	}

	@Override
	public void set(final String key, String value) {

		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		// Over-long values are truncated to 1024 characters and stored, not rejected.
		if (value.length() > 1024) {
			value = value.substring(0, 1024);
			logger.error("Event Attribute value exceeds the maximum allowed limit 1024");
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final int value) {

		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final double value) {
		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final long value) {
		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final float value) {
		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final boolean value) {
		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}

		superAttributeContainer.setSuperAttribute(key, value);
	}

	@Override
	public void set(final String key, final Date value) {
		//Check for super attribute threshold exceeding limit
		if (isAttributeRejected(key) || isValueInvalid(value, key)) {
			return;
		}
		superAttributeContainer.setSuperAttribute(key, value);
	}

	/**
	 * Validates the attribute with the event attribute key rule
	 * @param value attribute value
	 * @param key  attribute key
	 * @return true if the attribute is invalid
	 */
	private static boolean isValueInvalid(final Object value, final String key) {
		final Map<String, Object> eventMap = new HashMap<>();
		eventMap.put(key, value);

		return new EventAttributeKeyRule().isValid(eventMap).isInvalid();
	}
}
