package com.belnevio.sse.models.appobjects

import com.belnevio.MLScoringLog
import com.belnevio.sse.models.AndroidMessageDigestContainer
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.UbaData
import com.belnevio.sse.models.appobjectdata.CustomLogAppObjData
import com.belnevio.sse.models.appobjectdata.GdisAppObjData
import com.google.gson.annotations.SerializedName

/** A named object with its data; an action alone carries no data. */
data class ApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("object_data") val objectData: Any? = null,
) : IApplicationObject

data class AmdApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("object_data") val objectData: AndroidMessageDigestContainer,
) : IApplicationObject

data class CustomApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("object_data") val objectData: CustomLogAppObjData,
) : IApplicationObject

data class GdisApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("object_data") val objectData: GdisAppObjData,
) : IApplicationObject

data class UbaApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("object_data") val objectData: UbaData,
) : IApplicationObject

/** The collected logs with the log header fields. */
data class LogsApplicationObject(
    val id: String?,
    val logs: Map<String, List<*>>,
    @SerializedName("model_version") val modelVersion: String?,
    @SerializedName("checked_at") val checkedAt: String,
    @SerializedName("sdk_version") val sdkVersion: String,
    @SerializedName("data_id") val dataId: String?,
    @SerializedName("prediction_risk_score") val predictionRiskScore: Float,
    @SerializedName("ml_scoring") val upload: MLScoringLog?,
) : IApplicationObject {
    @SerializedName("object_name") val objectName: String = "logs"
}

/** The advertising-fraud token. */
data class AFATokenApplicationObject(
    @SerializedName("object_name") val objectName: String,
    @SerializedName("afa_token") val afaToken: String,
) : IApplicationObject {
    companion object {
        fun create(afaToken: String) = AFATokenApplicationObject("afa_token", afaToken)
    }
}
