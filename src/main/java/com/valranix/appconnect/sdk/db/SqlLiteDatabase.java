/*
 * Empty class with no fields or methods; SqlDatabaseChooser keeps one instance.
 */
package com.valranix.appconnect.sdk.db;

public class SqlLiteDatabase {
}
