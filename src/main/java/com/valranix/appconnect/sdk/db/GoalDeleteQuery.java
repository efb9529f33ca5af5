/*
 * Reusable shared statement that deletes the Goal rows whose PUSH_ID_SCH_ID equals its single
 * argument; callers acquire it, bind position 1, execute and release it.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalDeleteQuery extends SharedSQLiteStatement {

	public GoalDeleteQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM Goal WHERE PUSH_ID_SCH_ID = ?";
	}
}
