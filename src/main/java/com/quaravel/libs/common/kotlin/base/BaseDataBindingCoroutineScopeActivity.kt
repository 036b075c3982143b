/*
 * Base screen that wires together a data-binding layout, a ViewModel, a coroutine scope, the
 * toolbar back button, status bar styling, event-bus error handling and runtime permission
 * requests. onCreate runs in a fixed order: set the layout, bind the back button, create the job,
 * style the status bar, register on the bus, then call the initViewModel, initView, initData,
 * initObservers and initListeners hooks. Coroutines launched here run on the main dispatcher under
 * job, which onDestroy cancels. Permission requests keep one pending callback, which
 * onRequestPermissionsResult clears and then invokes.
 */
package com.quaravel.libs.common.kotlin.base

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.R
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.kotlin.binding.ToolbarHost
import com.quaravel.libs.common.kotlin.utils.ClassUtil
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.PermissionUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.rensarix.analytics.HyxAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.CoroutineContext

/**
 * VM is the ViewModel class resolved by reflection in initViewModel; SV is the binding generated
 * for getLayoutId.
 */
abstract class BaseDataBindingCoroutineScopeActivity<VM : ViewModel, SV : ViewDataBinding> :
    AppCompatActivity(), CoroutineScope, ToolbarHost {

    /**
     * Set in initViewModel only when the generic class resolves; otherwise reading it throws an
     * uninitialized property error.
     */
    protected lateinit var viewModel: VM

    /**
     * Assigned first in onCreate, so it is ready for bindBackButton and every init hook.
     */
    protected lateinit var bindingView: SV

    override fun getActivity(): Activity = this

    /**
     * Lazy, so the lookup happens after setContentView; callers of getTitleText need a layout that
     * contains toolbar_title.
     */
    private val mTitleText by lazy { findViewById<TextView>(R.id.toolbar_title) }

    override fun getTitleText(): TextView = mTitleText

    protected abstract fun getLayoutId(): Int

    /**
     * Passed to ImmersionBar.statusBarColor as a color resource id; subclasses override this to
     * change it.
     */
    protected open fun getStatusBarColor(): Int {
        return R.color.white
    }

    /**
     * Read each time a coroutine starts, so launching before onCreate assigns job throws.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var job: Job

    /**
     * Holds the callback of the request that is awaiting a result; a new request replaces it.
     */
    private var permissionCallback: ((Boolean, Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because bindBackButton and the lazy title look up views in this layout.
        bindingView = DataBindingUtil.setContentView(getActivity(), getLayoutId())
        bindBackButton()
        // Created before the init hooks, so coroutines they launch have a live job.
        job = Job()
        setStatusBarColor(getStatusBarColor())
        // Registered before the hooks, so ClientException events posted during setup reach
        // onMessage.
        EventBusUtils.register(this)
        initViewModel()
        initView()
        initData()
        initObservers()
        initListeners()
    }

    protected open fun initViewModel() {
        // When getGenericClass yields null, the block is skipped and viewModel stays unset.
        ClassUtil.getGenericClass<VM>(this@BaseDataBindingCoroutineScopeActivity)?.apply {
            viewModel = ViewModelProvider(this@BaseDataBindingCoroutineScopeActivity).get(this)
        }
    }

    open fun initView() {}

    open fun initData() {}

    protected open fun initObservers() {}

    protected open fun initListeners() {}

    override fun onResume() {
        super.onResume()
        // canonicalName is null for anonymous or local classes, so an empty name is sent instead.
        HyxAnalytics.onResume(javaClass.canonicalName ?: "")
    }

    override fun onPause() {
        super.onPause()
        CommonUtils.hideSoftKeyboard(this)
        HyxAnalytics.onPause(javaClass.canonicalName ?: "")
    }

    override fun onDestroy() {
        // Cancelling first stops this scope's coroutines before the activity is torn down;
        // unregistering from the bus follows.
        job.cancel()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Runs on the posting thread, so handle is moved to the UI thread; cancelEventDelivery, which
     * the bus allows only in POSTING mode, stops the event reaching further subscribers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    open fun onMessage(event: ClientException) {
        runOnUiThread {
            event.handle()
        }
        EventBus.getDefault().cancelEventDelivery(event)
    }

    fun showToast(s: String?) {
        ToastUtils.showToast(s)
    }

    lateinit var immersionBar: ImmersionBar

    /**
     * Setup errors are caught and printed, so a styling failure does not abort onCreate.
     */
    protected open fun setStatusBarColor(color: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarColor(color).keyboardEnable(true).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * back(granted, permanentlyDenied). If every permission is already held, it answers at once
     * with (true, false). Otherwise it asks the system with request code 1 and stores back for
     * onRequestPermissionsResult.
     */
    fun requestPermissions(
        permissions: Array<String>,
        back: (Boolean, Boolean) -> Unit
    ) {
        if (PermissionUtils.hasPermissions(this@BaseDataBindingCoroutineScopeActivity, *permissions)) {
            back(true, false)
        } else {
            ActivityCompat.requestPermissions(
                this@BaseDataBindingCoroutineScopeActivity, permissions, 1
            )
            this@BaseDataBindingCoroutineScopeActivity.permissionCallback = back
        }
    }

    fun requestPermission(
        permission: String,
        back: (Boolean, Boolean) -> Unit
    ) {
        requestPermissions(arrayOf(permission), back)
    }

    open fun requestLocationPermission(back: (Boolean, Boolean) -> Unit) {
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), back
        )
    }

    open fun requestStoragePermission(back: (Boolean, Boolean) -> Unit) {
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), back
        )
    }

    /**
     * Also asks for WRITE_EXTERNAL_STORAGE, so denying either permission makes the first flag
     * false.
     */
    open fun requestCameraPermission(back: (Boolean, Boolean) -> Unit) {
        requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ), back
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For other request codes or an empty grant array, the stored callback is left in place
        // and not called.
        if (requestCode != 1 || grantResults.isEmpty()) return
        val callback = permissionCallback
        // Cleared before invoking, so a callback that starts a new request can store its own
        // callback.
        permissionCallback = null
        if (PermissionUtils.allGranted(*grantResults)) {
            callback?.invoke(true, false)
        } else {
            // Example: a denial where shouldShowRationaleActivity returns false gives (false,
            // true); where it returns true, the result is (false, false).
            callback?.invoke(false, !PermissionUtils.shouldShowRationaleActivity(this, *permissions))
        }
    }
}
