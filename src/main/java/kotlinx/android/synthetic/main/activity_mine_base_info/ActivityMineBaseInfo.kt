// The views of layout activity_mine_base_info that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_mine_base_info

import android.app.Activity
import android.widget.ImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.lanzhi_mine.R

val Activity.addressText: TextView get() = findViewById(R.id.addressText)
val Activity.authBtn: TextView get() = findViewById(R.id.authBtn)
val Activity.categoryText: TextView get() = findViewById(R.id.categoryText)
val Activity.iconImg: ImageView get() = findViewById(R.id.iconImg)
val Activity.iconLayout: LinearLayout get() = findViewById(R.id.iconLayout)
val Activity.identityText: TextView get() = findViewById(R.id.identityText)
val Activity.introduceDivider: View get() = findViewById(R.id.introduceDivider)
val Activity.introduceLayout: LinearLayout get() = findViewById(R.id.introduceLayout)
val Activity.introduceText: TextView get() = findViewById(R.id.introduceText)
val Activity.nameText: TextView get() = findViewById(R.id.nameText)
