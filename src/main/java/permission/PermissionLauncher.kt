/*
 * One request at a time is tracked: requestPermission stores its continuation in pending and
 * launches the contract, and the registered callback resumes it with the result.
 */
package permission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Registers an activity-result contract (for example a permission request) and lets a coroutine
 * launch it and suspend until the result arrives. Registered at construction, as the framework
 * requires, so it is built as a field of its activity or fragment.
 */
class PermissionLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    private var pending: CancellableContinuation<O>? = null
    private val launcher = caller.registerForActivityResult(contract) { result ->
        pending?.let {
            // pending is cleared before resuming, so a result that arrives with no waiting request
            // is dropped.
            pending = null
            it.resume(result)
        }
    }

    suspend fun requestPermission(input: I): O = suspendCancellableCoroutine { continuation ->
        pending = continuation
        launcher.launch(input)
    }
}
