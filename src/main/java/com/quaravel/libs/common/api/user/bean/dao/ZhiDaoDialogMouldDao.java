/*
 * Declares the Room operations on the zhiDaoDialogMould table: insert one bean or a list with
 * conflicting rows replaced, empty the table, and look up one bean by its tcmbId, returning it or
 * null.
 */
package com.quaravel.libs.common.api.user.bean.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;

import java.util.List;

@Dao
public interface ZhiDaoDialogMouldDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ZhiDaoDialogMouldBean dialogMouldBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ZhiDaoDialogMouldBean> dialogMouldBeans);

    @Query("DELETE FROM zhiDaoDialogMould")
    void deleteAll();

    @Query("SELECT * FROM zhiDaoDialogMould WHERE tcmbId = :tcmbId")
    ZhiDaoDialogMouldBean getDialogMould(String tcmbId);
}
