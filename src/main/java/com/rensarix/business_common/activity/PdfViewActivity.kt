/*
 * Downloads a PDF over HTTP and shows it in a scrollable viewer. Callers open it through start,
 * passing the URL and the title as extras. initView sets the title and runs an AsyncTask that
 * makes a GET request off the main thread, then gives the response stream to the PDF view on the
 * main thread. The task field links initView to onDestroy, which cancels the download, so initView
 * must have run before onDestroy reads that lateinit field.
 */
package com.rensarix.business_common.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.view.View
import com.github.barteksc.pdfviewer.PDFView
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.R
import com.rensarix.business_common.databinding.PdfViewBinding
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PdfViewActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, PdfViewBinding>() {

    companion object {
        /**
         * The extra keys "pdfUrl" and "title" must match the keys that initView reads back.
         */
        fun start(context: Context, pdfUrl: String, title: String) {
            val intent = Intent(context, PdfViewActivity::class.java).apply {
                putExtra("pdfUrl", pdfUrl)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Holds the running download so that onDestroy can cancel it.
     */
    private lateinit var task: AsyncTask<String?, Void, InputStream?>

    override fun getLayoutId() = R.layout.activity_pdf_view

    override fun initData() {

    }

    @SuppressLint("StaticFieldLeak")
    override fun initView() {
        val title = intent.getStringExtra("title")
        setTitleText(title ?: "")
        task = object : AsyncTask<String?, Void, InputStream?>() {
            override fun doInBackground(vararg strings: String?): InputStream? {
                var urlConnection: HttpURLConnection? = null
                try {
                    // strings[0] is the pdfUrl extra; a malformed URL throws
                    // MalformedURLException, an IOException, which leads to the null return.
                    val url = URL(strings[0])
                    urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.requestMethod = "GET"
                    urlConnection.doInput = true
                    // Both timeouts are 10 * 1000 ms, which is 10 seconds each.
                    urlConnection.connectTimeout = 10 * 1000
                    urlConnection.readTimeout = 10 * 1000
                    urlConnection.connect()
                    // Only a 200 response returns the stream, and the connection stays open while
                    // that stream is read; any other code or an IOException disconnects and
                    // returns null.
                    if (urlConnection.responseCode == 200) {
                        return urlConnection.inputStream
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                urlConnection?.disconnect()
                return null
            }

            // Runs in place of onPostExecute after cancel, closing any stream that was already
            // opened.
            override fun onCancelled(inputStream: InputStream?) {
                runCatching { inputStream?.close() }
            }

            override fun onPostExecute(inputStream: InputStream?) {
                super.onPostExecute(inputStream)
                val pdfView = findViewById<PDFView>(R.id.pdfView)
                // When the download failed, this receives null; onError closes the stream if
                // loading fails.
                pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onPageScroll { page, positionOffset ->
                    }
                    .onError { t ->
                        runCatching { inputStream?.close() }
                    }
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .load()
            }
        }
        task.execute(intent.getStringExtra("pdfUrl"))
    }

    override fun onDestroy() {
        // cancel(true) interrupts a download that is in progress, and onCancelled then closes any
        // stream it returned.
        task.cancel(true)
        super.onDestroy()
    }
}
