package app.di5

import com.google.gson.reflect.TypeToken

// Gson type token for a list of strings
internal class StringListToken : TypeToken<List<String>>()
