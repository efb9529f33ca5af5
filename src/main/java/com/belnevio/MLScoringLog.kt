package com.belnevio

/** A risk score the model gave one event, with its rank among the results. */
data class MLScoringResults(
    val dateTime: String,
    val property: String,
    val score: Int,
    val rank: Int,
    val modelVersion: String,
    val eventName: String,
    val error: String?,
)

data class MLScoring(val results: List<MLScoringResults>)

/** The scoring log sent with an event's logs. */
data class MLScoringLog(val type: String, val scoring: MLScoring)
