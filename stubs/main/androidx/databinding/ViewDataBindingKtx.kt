/*
 * Stand-in for androidx.databinding.ViewDataBindingKtx of the data-binding runtime, which no
 * registry serves: lets a binding observe a StateFlow (or any Flow) as one of its local fields. The
 * flow is collected while the binding's lifecycle owner is at least STARTED.
 */
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    private val CREATE_STATE_FLOW_LISTENER =
        ViewDataBinding.CreateWeakListener { viewDataBinding, localFieldId ->
            StateFlowListener(viewDataBinding, localFieldId).listener
        }

    @JvmStatic
    fun updateStateFlowRegistration(
        viewDataBinding: ViewDataBinding,
        localFieldId: Int,
        observable: Flow<*>?
    ): Boolean {
        viewDataBinding.mInStateFlowRegisterObserver = true
        try {
            return viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER)
        } finally {
            viewDataBinding.mInStateFlowRegisterObserver = false
        }
    }

    private class StateFlowListener(
        binder: ViewDataBinding,
        localFieldId: Int
    ) : ViewDataBinding.ObservableReference<Flow<Any?>> {
        private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
        private var observerJob: Job? = null
        private val weakListener = ViewDataBinding.WeakListener(binder, localFieldId, this)

        override fun getListener(): ViewDataBinding.WeakListener<Flow<Any?>> = weakListener

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (lifecycleOwnerRef?.get() === lifecycleOwner) {
                return
            }
            observerJob?.cancel()
            if (lifecycleOwner == null) {
                lifecycleOwnerRef = null
                return
            }
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
            val target = weakListener.target
            if (target != null) {
                startCollection(lifecycleOwner, target)
            }
        }

        override fun addListener(target: Flow<Any?>?) {
            val owner = lifecycleOwnerRef?.get() ?: return
            if (target != null) {
                startCollection(owner, target)
            }
        }

        override fun removeListener(target: Flow<Any?>?) {
            observerJob?.cancel()
            observerJob = null
        }

        private fun startCollection(owner: LifecycleOwner, flow: Flow<Any?>) {
            observerJob?.cancel()
            observerJob = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        weakListener.binder?.handleFieldChange(weakListener.mLocalFieldId, weakListener.target, 0)
                    }
                }
            }
        }
    }
}
