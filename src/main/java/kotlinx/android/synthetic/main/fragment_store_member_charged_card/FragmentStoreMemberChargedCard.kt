// The views of layout fragment_store_member_charged_card that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_store_member_charged_card

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quaravel.lanzhi.R

val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
