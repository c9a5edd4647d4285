/*
 * Returns the lazily resolved owner's store, initializing the Lazy on the first call.
 */
package com.ralletor.clickshare2.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LazyViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke() = owner.value.viewModelStore
}
