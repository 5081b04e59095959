/*
 * Lazily builds one Room database named "user" and shares it through a singleton holder created
 * from BaseApplication.app. The database allows main-thread queries and registers two migrations,
 * and double-checked locking keeps concurrent first callers on a single instance.
 */
package com.bravavik.android.userdb

import android.content.Context
import androidx.room.Room
import com.zm.common.BaseApplication
import repository.UserDatabase
import repository.UserRoomMigration

class UserDatabaseHolder(context: Context) {

    private val database = Room.databaseBuilder(
        context,
        UserDatabase::class.java,
        "user"
    )
        .allowMainThreadQueries()
        .addMigrations(UserRoomMigration.getMigration1To2())
        .addMigrations(UserRoomMigration.getMigration2To3())
        .build()

    fun getDatabase(): UserDatabase = database

    companion object {
        @Volatile
        private var INSTANCE: UserDatabaseHolder? = null

        fun getInstance(): UserDatabaseHolder {
            if (INSTANCE == null) {
                synchronized(UserDatabaseHolder::class) {
                    if (INSTANCE == null) {
                        INSTANCE = UserDatabaseHolder(BaseApplication.app)
                    }
                }
            }
            return INSTANCE!!
        }

    }
}
