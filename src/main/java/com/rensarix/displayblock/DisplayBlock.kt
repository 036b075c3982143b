/*
 * Static entry point that initializes the database and the shared AppConfig, keeps one app-wide
 * Listener, and passes block list reads and writes to DisplayBlockRepository. Call init first, so
 * the database and context exist before any repository call. syncOldBlocks then records user ids
 * in AppConfig and, when given a device id, copies legacy records into the current store under
 * that id.
 */
package com.rensarix.displayblock

import android.content.Context
import com.rensarix.displayblock.bean.DisplayBlockBean
import com.rensarix.displayblock.data.AppConfig
import com.rensarix.displayblock.data.DisplayBlockRepository
import com.rensarix.displayblock.room.DisplayBlockDataBase

class DisplayBlock {

    interface Listener {

        //获取配置参数
        fun getParams(): MutableMap<String, String>?

        fun onBlockReceived(bean: DisplayBlockBean)

        fun onFinished()

        fun resolveCode(context: Context, code: String): Int

        fun onError(zskId: String)

        //传入服务器返回结果
        fun onResult(code: String, msg: String)

        fun onPayload(jgid: String, xxid: String, type: String, code: String)
    }

    companion object {

        /**
         * A single shared listener. Each call to init replaces any earlier one, and it stays null
         * until init runs.
         */
        var listener: Listener? = null

        fun init(context: Context, listener: Listener) {
            DisplayBlockDataBase.initialize(context)
            AppConfig.context = context
            this.listener = listener
        }

        //同步老数据
        fun syncOldBlocks(uid: String, schoolId: String?, orgId: String?, deviceId: String?) {
            AppConfig.userId = uid
            AppConfig.schoolId = schoolId ?: ""
            AppConfig.orgId = orgId ?: ""
            AppConfig.deviceId = deviceId ?: ""

            // Legacy rows are moved only when the device id is non-empty, because each copy is
            // stamped with it. A null or empty id skips the move, but the AppConfig fields above
            // are still overwritten.
            if (!deviceId.isNullOrEmpty()) {
                val beans = mutableListOf<DisplayBlockBean>()
                DisplayBlockRepository.getOldBeans()?.forEach {
                    beans.add(DisplayBlockBean(it.zskId,deviceId,it.yxj,it.zttlj,it.bjtlj,it.mbdm,it.bt,it.nr,it.jz,it.fbsj,it.xjrq,it.jhfs,it.lj,it.mblj,it.tcmbId,it.jgid,it.xxid,it.zswz))
                }
                // Old rows are deleted only after a non-empty save, so an empty or null legacy
                // list leaves both stores untouched.
                if (beans.isNotEmpty()){
                    DisplayBlockRepository.saveBeans(beans)
                    DisplayBlockRepository.deleteOldBeans()
                }

            }
        }

        //设置展示数量上限
        fun setMaxCount(maxCount: Int) {
            // Zero or a negative value falls back to 5. For example, setMaxCount(0) stores 5 and
            // setMaxCount(8) stores 8.
            AppConfig.maxCount = if (maxCount <= 0) 5 else maxCount
        }

        //获取镜象数组
        fun getBlocks(): List<DisplayBlockBean>? {
            return DisplayBlockRepository.getBeans()
        }

        //保存镜象数组
        fun saveBlocks(list: MutableList<DisplayBlockBean>) {
            DisplayBlockRepository.saveBeans(list)
        }

        //清空镜象
        fun clearBlocks() {
            DisplayBlockRepository.deleteBeans()
        }

        //删除一个镜象
        fun removeBlock(zskId: String) {
            DisplayBlockRepository.deleteBean(zskId)
        }

    }

}
