/*
 * Stand-in for androidx.databinding.ViewDataBindingKtx of the data-binding runtime, which no
 * registry serves: updateStateFlowRegistration, with which FragmentScreenshotBindingImpl watches a
 * StateFlow of its view model in a local field. The flow is collected while the binding's
 * lifecycle owner is at least STARTED; each value it gives is a change of the field.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /** Watches flow in local field localFieldId of binding; false if it is watched already. */
    @JvmStatic
    fun updateStateFlowRegistration(binding: ViewDataBinding, localFieldId: Int, flow: Flow<*>?): Boolean {
        // The runtime sets mInStateFlowRegisterObserver itself around this registration; this stub
        // leaves that to the calling binding.
        if (binding.watches(localFieldId, flow)) {
            return false
        }
        binding.replaceWatch(localFieldId, flow?.let { FlowWatch(binding, localFieldId, it) })
        return true
    }

    private class FlowWatch(binding: ViewDataBinding, localFieldId: Int, private val flow: Flow<*>) :
        ViewDataBinding.Watch(binding, localFieldId, flow) {
        private var collecting: Job? = null

        override fun start(owner: LifecycleOwner?) {
            if (owner == null) {
                return
            }
            collecting = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        // The value the flow holds while the binding registers it is the one the
                        // binding is reading.
                        if (binding()?.mInStateFlowRegisterObserver != true) {
                            changed(0)
                        }
                    }
                }
            }
        }

        override fun stop() {
            collecting?.cancel()
            collecting = null
        }
    }
}
