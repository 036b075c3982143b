package com.rensarix.features

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Runs the app's suspending calls from a test, as runBlocking does, while the main looper runs: the
 * answers come back on it (Retrofit's callbacks are posted there, as on a device), which a main thread
 * blocked in runBlocking would never run. Waits as long as [SignedInMerchant.waitUntil] does.
 */
fun <T> answered(block: suspend CoroutineScope.() -> T): T {
    val call = CoroutineScope(Dispatchers.Unconfined).async(block = block)
    SignedInMerchant.waitUntil { call.isCompleted }
    check(call.isCompleted) { "no answer came" }
    return runBlocking { call.await() }
}
