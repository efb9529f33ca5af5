package start

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Host stand-in for SQLCipher's native part (robolectric.properties): SQLCipher's library is built
 * for Android only, so here its open-helper factory hands on to androidx.sqlite's framework helper,
 * which opens the same database file unencrypted; the key is not used.
 */
@Implements(value = SupportOpenHelperFactory::class, isInAndroidSdk = false)
class ShadowSupportOpenHelperFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
