package app.di5

import com.google.gson.reflect.TypeToken
import com.belnevio.sse.models.AntiReplay
import java.util.ArrayDeque

/** Gson type token for a queue of [AntiReplay] records. */
internal class AntiReplayQueueToken : TypeToken<ArrayDeque<AntiReplay>>()
