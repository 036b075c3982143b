// The views of layout activity_shan_shan_yell that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_shan_shan_yell

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R
import com.rensarix.shanshan.view.VoiceView

val Activity.imgBack: ImageView get() = findViewById(R.id.imgBack)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.voiceView: VoiceView get() = findViewById(R.id.voiceView)
val Activity.voiceBackground: View get() = findViewById(R.id.voiceBackground)
