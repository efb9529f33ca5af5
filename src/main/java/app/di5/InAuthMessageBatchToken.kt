/*
 * Gson type token describing a list of InAuthenticateMessage records.
 */
package app.di5

import com.google.gson.reflect.TypeToken
import com.belnevio.InAuthenticateMessage

internal class InAuthMessageBatchToken : TypeToken<List<InAuthenticateMessage>>()
