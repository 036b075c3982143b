// The views of layout activity_net_photo_check that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_net_photo_check

import android.app.Activity
import com.rensarix.lanzhi_home.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.refresh_layout: SmartRefreshLayout get() = findViewById(R.id.refresh_layout)
