package app.crypto

import app.di5.SecureStore

/** Grey color box storage, working on top of [SecureStore]. */
class GreyColorBoxStorage(storage: SecureStore) : StorageSettings(storage, ColorBox.COLORBOX_GREY)
