/*
 * Feeds CameraX analysis frames into an ML Kit barcode scanner limited to QR codes and reports
 * each frame's results to a callback. analyze wraps the frame's media image with its rotation and
 * hands it to scan, which attaches success, failure and completion listeners to the asynchronous
 * detection task. On success at most two codes reach the listener, together with the frame's
 * width, height and rotation. On completion the frame is closed so the camera can deliver the next
 * one.
 */
package com.rensarix.scancode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val listener: (barcodes: List<Barcode>, width: Int, height: Int, rotation: Int) -> Unit) : ImageAnalysis.Analyzer {

    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()

    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val inputImage = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            scan(inputImage, imageProxy)
        }
    }

    fun scan(inputImage: InputImage, imageProxy: ImageProxy) {
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                onBarcodesDetected(imageProxy, barcodes)
            }
            .addOnFailureListener {
                onScanFailure(it)
            }
            .addOnCompleteListener {
                // Completion runs after either success or failure, so the frame is closed once
                // whatever the outcome; CameraX holds back further frames until the current one is
                // closed.
                onScanComplete(imageProxy, it)
            }
    }

    private fun onBarcodesDetected(imageProxy: ImageProxy, barcodes: MutableList<Barcode>) {
        // 最多只回调前两个识别结果
        val realBarcodes = mutableListOf<Barcode>()
        // Five detected codes yield the first two; one or zero codes pass through as they are, so
        // the listener can receive an empty list.
        if (barcodes.size > 2) {
            realBarcodes.add(barcodes[0])
            realBarcodes.add(barcodes[1])
        } else {
            realBarcodes.addAll(barcodes)
        }
        listener(realBarcodes, imageProxy.width, imageProxy.height, imageProxy.imageInfo.rotationDegrees)
    }

    private fun onScanFailure(e: Exception) {
    }

    private fun onScanComplete(imageProxy: ImageProxy, task: Task<List<Barcode>>) {
        imageProxy.close()
    }


}
