package app.points

/**
 * Model for the nominee account during point transfer
 */
data class CalneZoRecipientInfoData(
    val pointAmount: String,
    val receiverId: String,
    val receiverName: String,
    val receiverSurname: String
)
