package app.quanelix.enums;

/** Who the user is to the service: a Turkish citizen (identity number), a customer (customer number) or not told. */
public enum CitizenType {
    UNSPECIFIED,
    TURKISH,
    CUSTOMER
}
