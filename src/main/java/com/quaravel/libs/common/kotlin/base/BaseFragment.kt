/*
 * Gives fragments a shared lifecycle skeleton. A data-bound layout is inflated in onCreateView,
 * and a ViewModel is resolved from the subclass's generic type. Once the activity is created, a
 * fixed sequence of init hooks runs. The fragment also owns a Job that backs its coroutine scope,
 * stays registered with the event bus from onCreate to onDestroy, reports resume and pause to
 * analytics by class name, and forwards permission results to a callback.
 */
package com.quaravel.libs.common.kotlin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.R
import com.quaravel.libs.common.base.PermissionCallback
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.kotlin.binding.TextViewOwner
import com.quaravel.libs.common.kotlin.utils.ClassUtil
import com.quaravel.libs.common.utils.PermissionUtils
import com.rensarix.analytics.HyxAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Fragment基类
 *
 * @param VM the class name extends ViewModel
 * @param SV the view to bind, extends ViewDataBinding
 */
abstract class BaseFragment<VM: ViewModel, SV: ViewDataBinding> : Fragment(), TextViewOwner, CoroutineScope {

    private var permissionCallback: PermissionCallback? = null

    /**
     * Resolved on each access through requireView(), so reading it before onCreateView throws
     * IllegalStateException.
     */
    private val toolbarTitleLazy get() = requireView().findViewById<TextView>(R.id.toolbar_title)
    /**
     * Looked up once on first access and cached, so it keeps the view found at that moment.
     */
    private val appBarLayoutLazy by lazy { requireView().findViewById<ViewGroup>(R.id.app_bar_layout) }

    var immersionBar: ImmersionBar? = null

    lateinit var job: Job

    protected lateinit var viewModel: VM

    protected lateinit var bindingView: SV

    /**
     * Coroutines launched from this fragment run on the main thread and are children of job, so
     * cancelling job in onDestroy stops them; reading this before onCreate throws because job is
     * lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * 避免在子类重写的onCreate方法中使用textView报错
     */
    override fun getTextView(): TextView {
        return toolbarTitleLazy
    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        EventBusUtils.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with no parent and never attached, leaving the fragment manager
        // to add the returned root.
        bindingView = DataBindingUtil.inflate(
            requireActivity().layoutInflater,
            getLayoutId(), null, false
        )
        return bindingView.root
    }

    open override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The order matters: initViewModel runs first so that initObservers and later hooks can
        // use viewModel, and listeners are wired last, after the view and data are set up.
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        initObservers()
        initView()
        initData()
        initListener()
    }

    protected abstract fun getLayoutId(): Int

    abstract fun initView()
    protected open fun initListener() {}
    protected open fun initData() {}

    protected open fun initViewModel() {
        // When no class is resolved, viewModel stays uninitialised and any later read of it
        // throws.
        val tClass = ClassUtil.getGenericClass<VM>(this)
        tClass?.let { clazz ->
            viewModel = ViewModelProvider(this).get(clazz)
        }
    }

    /**
     * 监听 Observer
     */
    open fun initObservers() {}

    override fun onResume() {
        super.onResume()
        // Analytics pages are keyed by the runtime subclass's simple name, so each subclass
        // reports separately.
        HyxAnalytics.onResume(this.javaClass.simpleName)
    }

    override fun onPause() {
        // Reported before super.onPause, mirroring onResume, which reports after super.
        HyxAnalytics.onPause(this.javaClass.simpleName)
        super.onPause()
    }


    override fun onDestroy() {
        // Cancelling the job first stops any scope coroutines before the fragment finishes
        // destroying.
        job.cancel()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @ColorRes
    protected open fun getStatusBarColor(): Int {
        return R.color.white
    }

    protected open fun initImmersionBar(@ColorRes color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            // Dark status bar font is requested with 0.2f as the darkening fallback; any exception
            // from the setup chain is swallowed.
            immersionBar!!.statusBarColor(color)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init()
        } catch (ignored: Exception) {
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // With no callback set, the result is dropped; otherwise the callback gets granted=true
        // only when every result is granted, and on denial its second argument is the negation of
        // shouldShowRationaleActivity.
        if (permissionCallback != null) {
            if (PermissionUtils.allGranted(*grantResults)) {
                permissionCallback?.onPermissionBack(true, false)
            } else {
                permissionCallback?.onPermissionBack(
                    false,
                    !PermissionUtils.shouldShowRationaleActivity(
                        requireActivity(),
                        *permissions
                    )
                )
            }
        }
    }

}
