// Stand-in for the renamed flight-model request body (b80.FlightModelRequest) that the Huawei Wallet
// boarding-pass service takes. Nothing in the tree builds one yet, so it holds only the model id
// and the JSON the wallet service reads.
package b80

import com.google.gson.JsonObject

class FlightModelRequest(
    val id: String,
    val body: JsonObject = JsonObject(),
)
