/*
 * Key-value settings kept in the secure store under the black ColorBox theme.
 */
package app.crypto

import app.di5.SecureStore

class BlackThemeStore(storage: SecureStore) : StorageSettings(storage, ColorBox.COLORBOX_BLACK)
