/*
 * Routes each read and write of display-block rows through the singleton database's two DAOs,
 * skipping the call when no database instance exists. Device-scoped calls key on
 * AppConfig.deviceId, while the old-data calls key on AppConfig.userId, so those fields need their
 * values before these calls.
 */
package com.rensarix.displayblock.data

import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.displayblock.bean.DisplayBlockDemoBean
import com.rensarix.displayblock.room.DisplayBlockDataBase

object DisplayBlockRepository {

    private fun getDatabase(): DisplayBlockDataBase? {
        return DisplayBlockDataBase.getInstance()
    }

    /**
     * Yields null rather than an empty result when the database is unavailable, so callers must
     * handle both.
     */
    fun getBeans() = getDatabase()?.getDisplayBlockDao()?.queryByKey(AppConfig.deviceId)

    fun saveBean(bean: DisplayBlockBean) {
        getDatabase()?.getDisplayBlockDao()?.insert(bean)
    }

    fun saveBeans(list: List<DisplayBlockBean>) {
        getDatabase()?.getDisplayBlockDao()?.insertAll(list)
    }

    fun deleteBean(zskId: String) {
        getDatabase()?.getDisplayBlockDao()?.delete(AppConfig.deviceId, zskId)
    }

    fun deleteBeans() {
        getDatabase()?.getDisplayBlockDao()?.clear(AppConfig.deviceId)
    }

    fun getDemoBean(mbdm: String) = getDatabase()?.getDisplayBlockDemoDao()?.queryByTcmbId(mbdm)

    fun saveDemoBean(bean: DisplayBlockDemoBean) {
        getDatabase()?.getDisplayBlockDemoDao()?.insertDemo(bean)
    }

    /**
     * Unlike the calls above, this and deleteOldBeans filter by user rather than device.
     */
    fun getOldBeans() = getDatabase()?.getDisplayBlockDao()?.queryOld(AppConfig.userId)

    fun deleteOldBeans() {
        getDatabase()?.getDisplayBlockDao()?.remove(AppConfig.userId)
    }
}
