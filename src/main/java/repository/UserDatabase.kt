/*
 * Declares the Room database that holds the single user_info entity at schema version 3 and
 * exposes its DAO.
 */
package repository

import androidx.room.Database
import androidx.room.RoomDatabase
import com.bravavik.android.userdb.UserInfoDao
import data.UserInfoEntity

/**
 * 用户数据库
 */
@Database(entities = [UserInfoEntity::class], version = 3)
abstract class UserDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
}
