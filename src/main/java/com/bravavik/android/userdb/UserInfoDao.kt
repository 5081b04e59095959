/*
 * Room DAO over the user_info table: an insert that replaces on conflict, single-row lookups on
 * the online and member columns, and bulk deletes and updates.
 */
package com.bravavik.android.userdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import data.UserInfoEntity

@Dao
interface UserInfoDao {
    /**
     * insert(entity: UserInfoEntity)：插入一个用户实体。
     * getOnlineUser(): UserInfoEntity?：获取一个在线用户。
     * getNonMemberUser(): UserInfoEntity?：获取一个非会员用户。
     * deleteById(id: Int)：根据用户ID删除用户。
     * deleteAll()：删除所有用户。
     * setAllOffline()：将所有用户设置为离线状态。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: UserInfoEntity)

    /**
     * LIMIT 1 with no ORDER BY returns whichever matching row SQLite yields first, or null when
     * none match.
     */
    @Query("SELECT * FROM user_info WHERE online = 1 LIMIT 1")
    fun getOnlineUser(): UserInfoEntity?

    @Query("SELECT * FROM user_info WHERE member = 0 LIMIT 1")
    fun getNonMemberUser(): UserInfoEntity?

    @Query("DELETE FROM user_info WHERE id = :uid")
    fun deleteById(uid: Int)

    @Query("DELETE FROM user_info")
    fun deleteAll()

    /**
     * Clears the online flag on every row. After this, only rows later written with online = 1 can
     * match getOnlineUser.
     */
    @Query("UPDATE user_info SET online = 0")
    fun setAllOffline()
}
