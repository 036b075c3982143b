// The views of layout activity_media_image_clip that its screen uses by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_media_image_clip

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.mediapicker.R
import com.rensarix.mediapicker.image.view.IMGView

val Activity.imageView: IMGView get() = findViewById(R.id.imageView)
val Activity.rc: RecyclerView get() = findViewById(R.id.rc)
val Activity.line: View get() = findViewById(R.id.line)
val Activity.tv_jl: TextView get() = findViewById(R.id.tv_jl)
val Activity.rotateImg: View get() = findViewById(R.id.rotateImg)
val Activity.mirrorImg: View get() = findViewById(R.id.mirrorImg)
val Activity.cancelText: View get() = findViewById(R.id.cancelText)
val Activity.finishBtn: View get() = findViewById(R.id.finishBtn)
