/*
 * The value passed in is ignored; each change reads every source's current value, so one observer
 * can serve sources of different types. Setting mediator.value must happen on the main thread.
 */
package com.ralletor.clickshare2.viewmodel.connectionassistant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Added to the mediator for each of its sources: any change recombines all sources into the
 * mediator's value.
 */
class CombinedObserver<T>(
    private val sources: Array<LiveData<*>>,
    private val combiner: (Array<LiveData<*>>) -> T,
    private val mediator: MediatorLiveData<T>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        mediator.value = combiner(sources)
    }
}
