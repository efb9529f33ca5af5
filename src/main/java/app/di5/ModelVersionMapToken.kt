/*
 * Gson type token carrying the generic Map<Int, ModelVersion> type.
 */
package app.di5

import com.google.gson.reflect.TypeToken
import com.belnevio.sse.models.ModelVersion

internal class ModelVersionMapToken : TypeToken<Map<Int, ModelVersion>>()
