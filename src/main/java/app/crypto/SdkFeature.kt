package app.crypto

/** The licensed features; the server's instruction set lists the entitled identifiers. */
enum class SdkFeature(private val identifier: String) {
    INMOBILE("inmobile"),
    INAUTHENTICATE("inauthenticate"),
    GDIS("gdis");

    fun identifier(): String = identifier
}
