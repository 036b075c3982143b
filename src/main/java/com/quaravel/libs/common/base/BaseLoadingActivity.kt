/*
 * Activity base that shows a fixed loading-dialog layout. Right after onCreate it starts the
 * subclass's suspend loadData on the main dispatcher, and onDestroy cancels that work. Back
 * presses do nothing while it is shown.
 */
package com.quaravel.libs.common.base

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.libs.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseLoadingActivity : AppCompatActivity(), CoroutineScope {
    lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Read lazily from the launching intent's "source" extra, and empty when that extra is absent.
     */
    val source: String by lazy {
        intent.getStringExtra("source") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading_dialog)
        // The Job must exist before launch, because coroutineContext reads it.
        job = Job()
        launch {
            loadData()
        }
    }

    /**
     * Empty override that does not call super, so the back button never closes this activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    protected abstract suspend fun loadData()

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
