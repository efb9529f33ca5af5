package passengerinfo

/**
 * The check a passenger's travel documents failed at check-in. Each has its warning sheet; ERR_C21
 * is the service's refusal that has no per-passenger result.
 */
enum class PassengerCheckType {
    APISCHECK,
    MERNIS,
    ETIAS,
    APPCHECK,
    ERR_C21,
}
