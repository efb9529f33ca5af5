/*
 * Reads a serialized preference map from a stream and turns a protobuf parse failure into a
 * CorruptionException, so a corruption handler can act on the file. Other IOExceptions pass
 * through unchanged.
 */
package app.datastore.preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

class PreferencesParsing {

  companion object {

    @Throws(IOException::class)
    fun parseFrom(input: InputStream): PreferencesProto.PreferenceMap {
      try {
        return PreferencesProto.PreferenceMap.parseFrom(input)
      } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Unable to parse preferences proto.", e)
      }
    }
  }
}
