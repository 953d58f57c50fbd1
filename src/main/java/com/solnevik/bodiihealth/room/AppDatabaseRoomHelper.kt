/*
 * Holds the process-wide Room database behind a synchronized lazy singleton; init opens it with
 * all four migrations, and AppDatabaseManager treats a null mDatabase as not ready.
 */
package com.solnevik.bodiihealth.room

import android.content.Context
import androidx.room.Room

class AppDatabaseRoomHelper private constructor() {
    companion object {
        val instance: AppDatabaseRoomHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppDatabaseRoomHelper()
        }
    }

    internal var mDatabase: AppDatabase? = null

    internal fun init(ctx: Context) {
        // Later calls, even with another context, return early and reuse the first database.
        if (mDatabase != null) return
        mDatabase = Room.databaseBuilder(
            ctx,
            AppDatabase::class.java,
            "app_room.db"
        ).addMigrations(
            AppDatabase.MIGRATION_1_2,
            AppDatabase.MIGRATION_2_3,
            AppDatabase.MIGRATION_3_4,
            AppDatabase.MIGRATION_4_5
        ).build()
    }
}
