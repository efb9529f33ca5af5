package com.valranix.appconnect.sdk.inbox;

/**
 * Which inbox messages to read: of a type, of a status, at most a number of them. Unset parts do
 * not filter.
 */
public final class InboxQuery {

    private final String type;
    private final String status;
    private final int limit;

    private InboxQuery(final Builder builder) {
        this.type = builder.type;
        this.status = builder.status;
        this.limit = builder.limit;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * @return the most messages read, 0 for no limit
     */
    public int getLimit() {
        return limit;
    }

    public static final class Builder {

        private String type;
        private String status;
        private int limit;

        public Builder type(final String type) {
            this.type = type;
            return this;
        }

        public Builder status(final String status) {
            this.status = status;
            return this;
        }

        public Builder limit(final int limit) {
            this.limit = limit;
            return this;
        }

        public InboxQuery build() {
            return new InboxQuery(this);
        }
    }
}
