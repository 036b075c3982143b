// The views of layout activity_account_axq_store_list that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.activity_account_axq_store_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lanzhi_mine.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
