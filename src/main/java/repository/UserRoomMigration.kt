/*
 * Holds the two Room schema migrations for the user_info table, 1 to 2 and 2 to 3, as private
 * companion objects returned by getters. The first rebuilds the table through a temporary backup
 * copy so that id becomes an autoincrement primary key, and it sets every row's member and online
 * to 1. The second looks at the live columns and adds deleted and isDelete only where they are
 * missing.
 */
package repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UserRoomMigration {

    companion object {

        /**
         * SQLite's ALTER TABLE cannot change a primary key in place, so the rows are copied to a
         * backup, the table is dropped and recreated, and the rows are copied back.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 数据库中主键变为id
                database.execSQL("CREATE TEMPORARY TABLE user_info_backup(" +
                        "'token' TEXT NOT NULL DEFAULT ''," + // token
                        "'user_name' TEXT NOT NULL DEFAULT ''," + // 用户名
                        "'head_img' TEXT NOT NULL DEFAULT ''," + // 头像
                        "'id' INTEGER NOT NULL DEFAULT 0," + // userid
                        "'need_bind_phone' INTEGER NOT NULL DEFAULT 0," + // 是否需要绑定手机号
                        "'member' INTEGER NOT NULL DEFAULT 0," + // 状态
                        "'online' INTEGER NOT NULL DEFAULT 0," + // 是否在线
                        "'errorCode' INTEGER DEFAULT 0," +
                        "'errorMessage' TEXT DEFAULT ''" +
                        ")")
                // member 和 online 直接赋值为 1
                database.execSQL("INSERT INTO user_info_backup " +
                        "SELECT user_info.token," +
                        "user_info.user_name," +
                        "user_info.head_img,"+
                        "user_info.id," +
                        "user_info.need_bind_phone," +
                        "1," +
                        "1," +
                        "user_info.errorCode," +
                        "user_info.errorMessage FROM user_info")
                database.execSQL("DROP TABLE user_info")
                // The new table lists its columns in the same order as the backup, which the
                // SELECT * copy below depends on.
                database.execSQL("CREATE TABLE user_info(" +
                        "'token' TEXT NOT NULL DEFAULT ''," + // token
                        "'user_name' TEXT NOT NULL DEFAULT ''," + // 用户名
                        "'head_img' TEXT NOT NULL DEFAULT ''," + // 头像
                        "'id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," + // userid
                        "'need_bind_phone' INTEGER NOT NULL DEFAULT 0," + // 是否需要绑定手机号
                        "'member' INTEGER NOT NULL DEFAULT 0," + // 状态
                        "'online' INTEGER NOT NULL DEFAULT 0," + // 是否在线
                        "'errorCode' INTEGER DEFAULT 0," +
                        "'errorMessage' TEXT DEFAULT ''" +
                        ")")
                // Because id is now the primary key, this insert fails if two backup rows share an
                // id.
                database.execSQL("INSERT INTO user_info " +
                        "SELECT * FROM user_info_backup")
                database.execSQL("DROP TABLE user_info_backup")
            }
        }

        /**
         * Each column is checked before it is added, so running this on a table that already has
         * deleted or isDelete does not fail with a duplicate column error.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 检查deleted字段是否存在
                val deletedCursor = database.query("SELECT * FROM user_info LIMIT 0", arrayOf())
                // use closes the cursor once both checks are done.
                deletedCursor?.use {
                    val deletedColumnIndex = it.getColumnIndex("deleted")
                    // 如果字段不存在，则添加
                    if (deletedColumnIndex == -1) {
                        database.execSQL("ALTER TABLE user_info ADD COLUMN 'deleted' INTEGER NOT NULL DEFAULT 0")
                    }
                    // 检查isDelete字段是否存在
                    val isDeleteColumnIndex = it.getColumnIndex("isDelete")
                    // 如果字段不存在，则添加
                    if (isDeleteColumnIndex == -1) {
                        database.execSQL("ALTER TABLE user_info ADD COLUMN 'isDelete' INTEGER NOT NULL DEFAULT 0")
                    }
                }
            }
        }

        /**
         * Both getters return the same Migration instance on every call.
         */
        fun getMigration1To2(): Migration {
            return MIGRATION_1_2
        }

        fun getMigration2To3(): Migration {
            return MIGRATION_2_3
        }
    }

}
