package app.date

/**
 * The date patterns the app formats and parses with (SimpleDateFormat / DateTimeFormatter syntax).
 * MW_* are the middleware's request formats, the others are display formats.
 */
enum class DateFormatType(val pattern: String) {
    DEFAULT("dd.MM.yyyy"),
    SIMPLE("dd/MM/yyyy"),
    SIMPLE_WITH_DOT("dd.MM.yyyy"),
    SIMPLE_WITH_DOT_SHORT_DAY("dd.MM.yyyy EEE"),
    SIMPLE_DAY_NAME("dd MMM, EEEE"),
    SIMPLE_DAY_NAME_WITH_TIME("dd MMM, EEEE HH:mm"),
    SIMPLE_DAY_NAME_2("EEE, dd MMM"),
    SIMPLE_MONTH_NAME("dd MMM"),
    SIMPLE_MONTH_YEAR("MM/yy"),
    SIMPLE_MONTH_YEAR_FLEXIBLE("MMM yyyy"),
    LONG("dd MMMM yyyy"),
    LONG_MONTH_YEAR_FLEXIBLE("MMMM yyyy"),
    TIME("HH:mm"),
    MW_TYPE("yyyy-MM-dd"),
    MW_MONTH_YEAR_FLEXIBLE("yyyy-MM"),
    ANALYTICS("yyyy-MM-dd"),
    APPCONNECT("dd-MM-yyyy"),
    LAST_SEARCHED_FLIGHT("dd MMM yyyy"),
    GSON("yyyy-MM-dd'T'HH:mm:ss"),
    DEFAULT_DATETIME_PATTERN("yyyy-MM-dd'T'HH:mm:ss"),
    TIMESTAMP_PATTERN("yyyyMMddHHmmss"),
    GAMIFICATION("dd.MM.yyyy HH:mm"),
    DOC_READER("dd/MM/yyyy"),
    DOC_READER_2("dd.MM.yyyy");

    val value: String
        get() = pattern

    fun pattern(): String = pattern
}
