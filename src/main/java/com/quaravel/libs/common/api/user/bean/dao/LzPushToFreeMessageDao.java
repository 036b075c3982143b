/*
 * Declares Room access to the lzPushToFree table: insert replaces any conflicting row, delete
 * removes the rows for an Integer userId, and getAll returns every row.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quaravel.lib_bean.bean.lanzhi.LzPushToFreeMessage;

import java.util.List;

@Dao
public interface LzPushToFreeMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LzPushToFreeMessage user);

    @Query("DELETE FROM lzPushToFree WHERE userId = :userId")
    void delete(Integer userId);

    @Query("SELECT * FROM lzPushToFree")
    List<LzPushToFreeMessage> getAll();

}
