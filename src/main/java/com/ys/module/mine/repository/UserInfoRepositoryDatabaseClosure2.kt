/*
 * Returns the user database from the shared holder singleton each time it is invoked, so callers
 * can fetch it on demand.
 */
package com.ys.module.mine.repository

import com.bravavik.android.userdb.UserDatabaseHolder
import repository.UserDatabase

internal object UserInfoRepositoryDatabaseClosure2 : () -> UserDatabase {
    override operator fun invoke(): UserDatabase {
        return UserDatabaseHolder.getInstance().getDatabase()
    }
}
