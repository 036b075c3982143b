// The views of layout media_activity_media_pick that its screen uses by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.media_activity_media_pick

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.mediapicker.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.bottomBar: View get() = findViewById(R.id.bottomBar)
val Activity.loadingView: View get() = findViewById(R.id.loadingView)
val Activity.titleText: TextView get() = findViewById(R.id.titleText)
val Activity.previewText: TextView get() = findViewById(R.id.previewText)
val Activity.buttonFinish: TextView get() = findViewById(R.id.buttonFinish)
