/*
 * Room data-access interface for rows of the newDpxxInfo table, where lookups and targeted deletes
 * filter on the userId column.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;

@Dao
public interface NewDpxxInfoDao {

    /**
     * A row whose key clashes with an existing one replaces it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NewDpxxInfo storeInfo);
    @Update
    void update(NewDpxxInfo storeInfo);
    @Delete
    void delete(NewDpxxInfo storeInfo);
    @Query("DELETE FROM newDpxxInfo WHERE userId = :userId")
    void deleteBy(String userId);

    @Query("DELETE FROM newDpxxInfo")
    void deleteAll();

    /**
     * Room returns null when no row matches this userId.
     */
    @Query("SELECT * FROM newDpxxInfo WHERE userId = :userId")
    NewDpxxInfo getNewDpxxInfo(String userId);
}
