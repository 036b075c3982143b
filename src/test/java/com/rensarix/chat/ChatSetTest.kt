package com.rensarix.chat

import android.content.Intent
import com.kyleduo.switchbutton.SwitchButton
import com.rensarix.zhidao_core.bean.ZhiDaoHaoInfo
import com.rensarix.zhidao_core.data.CoreConfig
import com.rensarix.zhidao_core.data.ZhiDaoRepository
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatSetTest {

    @Test
    fun pinningAChatIsStoredForItsAccount() {
        val app = RuntimeEnvironment.getApplication()
        ZhiDaoHaoDataBase.init(app)
        CoreConfig.userId = "u1"
        CoreConfig.deviceId = "d1"
        ZhiDaoRepository.saveZhiDaoHaoInfo(ZhiDaoHaoInfo("z9", "u1", jsZdhId = "d1", mc = "Corner shop"))

        val intent = Intent(app, ChatSetActivity::class.java).putExtra("zdhId", "z9").putExtra("name", "Corner shop")
        val screen = Robolectric.buildActivity(ChatSetActivity::class.java, intent).setup().get()
        screen.findViewById<SwitchButton>(R.id.topSwitch).isChecked = true

        assertEquals("1", ZhiDaoRepository.getZhiDaoHaoInfo("z9")?.zd)
    }
}
