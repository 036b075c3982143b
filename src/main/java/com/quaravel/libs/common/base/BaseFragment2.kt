/*
 * Base fragment that inflates a subclass layout, runs a fixed setup chain once per created view,
 * and fills annotated ViewModel fields by reflection. Setup waits for the first onResume after
 * each view creation, and injection comes first, so initView and later steps can use the injected
 * models. Coroutines launched from it run on the main dispatcher under a Job that lives from
 * onCreate to onDestroy, the same span as the event bus registration.
 */
package com.quaravel.libs.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.quaravel.libs.common.R
import com.quaravel.libs.common.event.EventBusUtils
import com.quaravel.libs.common.kotlin.binding.TextViewOwner
import com.quaravel.libs.common.log.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.reflect.Field
import kotlin.coroutines.CoroutineContext

/**
 *
 * Fragment基类，自动绑定注解的ViewModel
 */
abstract class BaseFragment2 : Fragment(), TextViewOwner, CoroutineScope {
    private var viewModel: BaseViewModel? = null

    /**
     * Assigned in onCreate, so touching coroutineContext before then throws; it is never
     * recreated, so the scope stays cancelled after onDestroy.
     */
    lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Looked up on every access through requireView, so it throws when there is no view, and the
     * layout must contain toolbar_title.
     */
    private val mTitleText: TextView
        get() = requireView().findViewById<TextView>(R.id.toolbar_title)

    override fun getTextView(): TextView = mTitleText

    private val appBarLayout: ViewGroup by lazy {
        requireView().findViewById<ViewGroup>(R.id.app_bar_layout)
    }

    private var loaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Setup runs on the first resume after each view creation; the flag stops it
        // repeating on later resumes of the same view.
        if (!loaded) {
            initPage()
            loaded = true
        }
        LogUtil.debug("dev---", "fragment onResume ${this::class.java.simpleName}")
    }

    /**
     * 首次 onResume 时执行的初始化流程
     */
    @CallSuper
    fun initPage() {
        injectViewModels()
        initView()
        initData()
        initListeners()
        initObservers()
    }

    /**
     * 注入ViewModel的实例
     */
    private fun injectViewModels() {
        // Class.fields lists only public fields, inherited ones included, so an annotated field
        // that is not public is not injected.
        this::class.java
            .fields
            .filter {
                it.isAnnotationPresent(
                    FieldFlags::class.java
                )
            }
            .map { field ->
                field.isAccessible = true
                field.getAnnotation(
                    FieldFlags::class.java
                ) to field
            }
            .map { (flag, field) ->
                field[this] = createViewModel(
                    flag.required,
                    flag.enabled,
                    field
                )
            }
    }

    private fun createViewModel(
        required: Boolean,
        enabled: Boolean,
        field: java.lang.reflect.Field
    ): ViewModel {
        val className = this::class
            .java
            .canonicalName
        // With required set, the key includes this instance's toString, so each instance gets its
        // own model; otherwise every fragment of the same class shares the key, e.g. just
        // "com.x.HomeFragment".
        val key = if (required)
            this::class
                .java
                .canonicalName + this + " :" + className
        else className
        // requireActivity throws if the fragment is not attached at this point.
        return ViewModelResolver
            .getViewModel(
                requireActivity(),
                key,
                field
            ).apply {
                // With several annotated fields, only the last model created is kept here.
                viewModel = this
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a view created again later reruns initPage, including injection.
        loaded = false
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
        EventBusUtils.unregister(this)
        loaded = false
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化Data
     */
    abstract fun initData()

    /**
     * 初始化Listener
     */
    @CallSuper
    protected open fun initListeners() {

    }

    /**
     * 初始化Observer
     */
    @CallSuper
    protected open fun initObservers() {

    }
}
