package com.lorberix.mea.pegasus.core.room

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import app.database.migration
import app.pdf.PdfEntry
import app.pdf.PdfRepositoryImpl
import app.pdf.PdfSyncTask
import com.google.gson.internal.LinkedTreeMap
import currency2.CurrencyCode
import ife.data.IfeDao
import ife.data.RoomIfe
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PGSRoomDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private val database = Room.inMemoryDatabaseBuilder(context, PGSRoomDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = database.close()

    private fun translations(vararg pairs: Pair<String, String>) =
        LinkedTreeMap<String, String>().apply { pairs.forEach { put(it.first, it.second) } }

    @Test
    fun localizationsSavedPerLanguageAreReadBackTogether() = runBlocking {
        val dao = database.getQuaternaryDao()
        dao.saveLocalizations(translations("Home_Title" to "Ana sayfa"), "tr")
        dao.saveLocalizations(translations("home_title" to "Home\\npage"), "en")

        val stored = dao.getLocalization("home_title")!!
        assertEquals("Ana sayfa", stored.turkishValue)
        assertEquals("Home\npage", stored.englishValue)
        assertNull(dao.getLocalization("Home_Title"))
    }

    @Test
    fun staleKeysAreRemovedAndKnownOnesKept() = runBlocking {
        val dao = database.getQuaternaryDao()
        dao.saveLocalizations(translations("a" to "1", "b" to "2", "c" to "3"), "en")

        dao.removeStaleKeys(setOf("a"))

        assertEquals(listOf("a"), dao.getAllKeys())
    }

    @Test(expected = IllegalStateException::class)
    fun anUnknownLanguageIsRefused() = runBlocking {
        database.getQuaternaryDao().saveLocalizations(translations("a" to "1"), "de")
    }

    @Test
    fun replacingTheCurrenciesKeepsOnlyTheNewListAndItsFirstIsTheDefault() = runBlocking {
        val dao = database.getPrimaryDao()
        dao.replaceAll(listOf(CurrencyCode("TRY"), CurrencyCode("USD")))
        dao.replaceAll(listOf(CurrencyCode("EUR"), CurrencyCode("GBP")))

        assertEquals(listOf("EUR", "GBP"), dao.observeCodes().first().map { it.code })
        assertEquals("EUR", dao.getDefaultCode().first()?.code)
        assertNull(dao.findCode("TRY").first())
    }

    @Test
    fun pdfListIsReplacedAsAWhole() = runBlocking {
        val dao = database.getQuinaryDao()
        dao(listOf(PdfEntry("menu_tr", "pdf/tr"), PdfEntry("menu_en", "pdf/en")))
        dao(listOf(PdfEntry("menu_en", "pdf/en2")))

        assertEquals(listOf(PdfEntry("menu_en", "pdf/en2")), dao.load())
    }

    @Test
    fun aFailedPdfListReadGivesAnEmptyList() = runBlocking {
        val dao = object : PdfSyncTask() {
            override suspend fun prepare() = Unit
            override suspend fun store(pdfList: List<PdfEntry>) = Unit
            override suspend fun load(): List<PdfEntry> = throw SQLiteException("disk I/O error")
        }

        assertEquals(emptyList<Pair<String, String>>(), PdfRepositoryImpl(dao, Dispatchers.Unconfined).loadPdfList())
    }

    @Test
    fun onlyFlightsThatLandedLongerAgoThanTheLimitExpire() = runBlocking {
        val dao = database.getSecondaryDao()
        val pattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val now = LocalDateTime.now()
        dao.insertAll(
            listOf(
                RoomIfe(flightId = "old", arrivalDate = now.minusMinutes(120).format(pattern)),
                RoomIfe(flightId = "recent", arrivalDate = now.minusMinutes(10).format(pattern)),
                RoomIfe(flightId = "future", arrivalDate = now.plusMinutes(30).format(pattern)),
            )
        )

        dao.deleteExpired(60)

        assertEquals(setOf("recent", "future"), dao.getIfes().first().map { it.flightId }.toSet())
    }

    @Test
    fun anExpiredFlightWhoseDeleteFailsOnceIsDeletedOnTheRetry() = runBlocking {
        val landed = LocalDateTime.now().minusMinutes(120).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val stored = mutableListOf(RoomIfe(flightId = "a", arrivalDate = landed), RoomIfe(flightId = "b", arrivalDate = landed))
        var locked = true
        val dao = object : IfeDao() {
            override suspend fun insertAll(ifeList: List<RoomIfe>) = Unit
            override fun getIfes() = flowOf(stored.toList())
            override suspend fun deleteIfe(ife: RoomIfe) {
                if (locked) { locked = false; throw SQLiteException("database is locked") }
                stored.remove(ife)
            }
            override suspend fun deleteAll() = Unit
        }

        dao.deleteExpired(60)

        assertEquals(emptyList<RoomIfe>(), stored)
    }

    @Test
    fun migrationToVersionTwoTurnsTheNullMarkerIntoNull() {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                        db.execSQL("CREATE TABLE RoomLocalization (key TEXT NOT NULL PRIMARY KEY, turkishValue TEXT, englishValue TEXT)")
                    }

                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO RoomLocalization VALUES (?, ?, ?)", arrayOf("title", "Merhaba", "*null*"))

        migration.migrate(db)

        db.query("SELECT turkishValue, englishValue FROM RoomLocalization WHERE key = 'title'").use {
            it.moveToFirst()
            assertEquals("Merhaba", it.getString(0))
            assertEquals(true, it.isNull(1))
        }
        helper.close()
    }
}
