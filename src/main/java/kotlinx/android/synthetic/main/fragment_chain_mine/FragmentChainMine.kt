// The views of layout fragment_chain_mine that its screens use by id, as the Kotlin synthetic
// properties that the removed compiler plugin made: each looks its view up by id.
package kotlinx.android.synthetic.main.fragment_chain_mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rensarix.lib_widget.view.PushRemindLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.rensarix.lanzhi_mine.R

/**
 * Each property here calls requireView(), so reading one before the fragment's view is created or
 * after it is destroyed throws IllegalStateException. Every read searches the view tree again, and
 * nothing is cached. If the id is missing, the non-null property type makes Kotlin throw
 * NullPointerException. If the view has another class, a ClassCastException is thrown instead.
 */
val Fragment.introduce_text: TextView get() = requireView().findViewById(R.id.introduce_text)
val Fragment.ivSetting: ImageView get() = requireView().findViewById(R.id.ivSetting)
val Fragment.jsTextView: TextView get() = requireView().findViewById(R.id.jsTextView)
/**
 * PushRemindLayout is a custom view from lib_widget, so the layout must declare this id with that
 * class.
 */
val Fragment.layout_push_remind: PushRemindLayout get() = requireView().findViewById(R.id.layout_push_remind)
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Fragment.refreshLayout: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.skmTextView: TextView get() = requireView().findViewById(R.id.skmTextView)
val Fragment.streetTextView: TextView get() = requireView().findViewById(R.id.streetTextView)
val Fragment.tv_name: TextView get() = requireView().findViewById(R.id.tv_name)
val Fragment.vp_auth: LinearLayout get() = requireView().findViewById(R.id.vp_auth)
/**
 * headLayout is typed only as View, so callers need a cast for any subclass behaviour, unlike the
 * typed properties around it.
 */
val Fragment.headLayout: View get() = requireView().findViewById(R.id.headLayout)
val Fragment.iv_head: ImageView get() = requireView().findViewById(R.id.iv_head)
val Fragment.to_auth: TextView get() = requireView().findViewById(R.id.to_auth)
