// The views of layout activity_lanzhi_street_store_detail that its screen uses by id, as the Kotlin
// synthetic properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_lanzhi_street_store_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lanzhi_street.R

val Activity.storeImage: ImageView get() = findViewById(R.id.storeImage)
val Activity.storeName: TextView get() = findViewById(R.id.storeName)
val Activity.storeBrief: TextView get() = findViewById(R.id.storeBrief)
val Activity.storeIntro: TextView get() = findViewById(R.id.storeIntro)
val Activity.storeAddress: TextView get() = findViewById(R.id.storeAddress)
val Activity.noPosterLayout: LinearLayout get() = findViewById(R.id.noPosterLayout)
val Activity.hasPosterLayout: LinearLayout get() = findViewById(R.id.hasPosterLayout)
val Activity.posterImage: ImageView get() = findViewById(R.id.posterImage)
val Activity.posterTitle: TextView get() = findViewById(R.id.posterTitle)
val Activity.posterContent: TextView get() = findViewById(R.id.posterContent)
val Activity.posterTime: TextView get() = findViewById(R.id.posterTime)
val Activity.posterLike: TextView get() = findViewById(R.id.posterLike)
