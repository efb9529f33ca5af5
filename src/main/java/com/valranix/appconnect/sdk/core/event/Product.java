package com.valranix.appconnect.sdk.core.event;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.util.CurrencyValidator;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;

import java.math.BigDecimal;

/**
 * Immutable product model carried in commerce events, built through
 * Builder.newInstance(...).build(). The annotations set the serialized names, so
 * productDescription goes out as "description".
 */
@NullSafe
public final class Product {

    @Json(name = "id")
    @MapProperty(value = "id")
    @RequiredField
    private final String id;

    @Json(name = "name")
    @MapProperty(value = "name")
    @RequiredField
    private final String name;

    @Json(name = "description")
    @MapProperty(value = "description")
    private final String productDescription;

    @Json(name = "brand")
    @MapProperty(value = "brand")
    private final String brand;

    /**
     * Quantity is a primitive int, so it is never null; zero or negative values are stored as
     * given.
     */
    @Json(name = "quantity")
    @MapProperty(value = "quantity")
    @RequiredField
    private final int quantity;

    @Json(name = "price")
    @MapProperty(value = "price")
    @RequiredField
    private final BigDecimal price;

    @Json(name = "variant")
    @MapProperty(value = "variant")
    private final String variant;

    @Json(name = "category")
    @MapProperty(value = "category")
    private final String category;

    @Json(name = "currency")
    @MapProperty(value = "currency")
    @RequiredField
    private final String currency;

    /**
     * Constructor of the Product class
     *
     * @param builder {@link Builder} instance holding the fields of the Product
     */
    public Product(final Builder builder) {
        // Values are copied once here, so setter calls made on the builder after build() do not
        // change this Product.
        this.id = Builder.getId(builder);
        this.name = Builder.getName(builder);
        this.productDescription = Builder.getProductDescription(builder);
        this.brand = Builder.getBrand(builder);
        this.quantity = Builder.getQuantity(builder);
        this.price = Builder.getPrice(builder);
        this.variant = Builder.getVariant(builder);
        this.category = Builder.getCategory(builder);
        this.currency = Builder.getCurrency(builder);
    }

    /**
     * Required values are fixed when the builder is created in newInstance. Only description,
     * brand, variant and category can be set afterwards.
     */
    public static final class Builder {
        private final String id;
        private final String name;
        private final int quantity;
        private final BigDecimal price;
        private final String currency;
        private String productDescription;
        private String brand;
        private String variant;
        private String category;

        /*
         * Builder instances can only be created from the static newInstance
         * method of this class. id, name, quantity, price and currency fields are
         * the required fields that are mandatory while initializing the builder object.
         */
        private Builder(String id,
                        String name,
                        int quantity,
                        BigDecimal price,
                        String currency) {
            this.id = id;
            this.name = name;
            this.quantity = quantity;
            this.price = price;
            this.currency = currency;
        }

        /**
         * These static accessors read the builder's fields, and the Product constructor uses them
         * to copy its values.
         */
        public static String getId(final Builder builder) {
            return builder.id;
        }

        public static String getName(final Builder builder) {
            return builder.name;
        }

        public static int getQuantity(final Builder builder) {
            return builder.quantity;
        }

        public static BigDecimal getPrice(final Builder builder) {
            return builder.price;
        }

        public static String getCurrency(final Builder builder) {
            return builder.currency;
        }

        public static String getProductDescription(final Builder builder) {
            return builder.productDescription;
        }

        public static String getBrand(final Builder builder) {
            return builder.brand;
        }

        public static String getVariant(final Builder builder) {
            return builder.variant;
        }

        public static String getCategory(final Builder builder) {
            return builder.category;
        }

        /**
         * Creates a new builder instance. If {@code currency} parameter is not valid,
         * {@code null} instance will be returned otherwise new {@link Builder} instance will be
         * created.
         *
         * @param id       Product id
         * @param name     Product name
         * @param quantity Product quantity
         * @param price    Product price
         * @param currency Product currency
         * @return Returns Builder instance
         */
        public static Builder newInstance(final String id,
                                          final String name,
                                          final int quantity,
                                          final BigDecimal price,
                                          final String currency) {
            // A new validator is made on every call and logs through the shared ConnectCommonLog
            // instance.
            final CurrencyValidator currencyValidator =
                    new CurrencyValidator(ConnectCommonLog.getInstance());

            // Only the currency is checked; id, name, quantity and price are stored as given. An
            // invalid currency returns null, so callers must check the result before calling
            // build() or a setter.
            if (!currencyValidator.validateCurrency(currency)) {
                return null;
            }
            return new Builder(id, name, quantity, price, currency);
        }

        /**
         * Creates new {@link Product} instance using this builder instance.
         *
         * @return Product instance
         */
        public Product build() {
            return new Product(this);
        }

        /**
         * Setters return this for chaining. Calling one again replaces the earlier value.
         */
        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setProductDescription(String productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        public Builder setVariant(String variant) {
            this.variant = variant;
            return this;
        }
    }
}
