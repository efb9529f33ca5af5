package app.di5

import com.belnevio.BuildConfig

/** The SDK build's data level; biometrics need the full build. */
enum class LibraryFlavor {
    STL,
    Full;

    companion object {
        fun current(): LibraryFlavor = values().firstOrNull { it.name.equals(BuildConfig.VERSION_BUILD_FLAVOR, ignoreCase = true) } ?: STL

        /** Whether the running build has everything [required] has. */
        fun supports(required: LibraryFlavor): Boolean = current().ordinal >= required.ordinal
    }
}
