/*
 * Returns the host activity's view-model store, so view models are shared across its fragments.
 */
package com.ralletor.clickshare2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private  val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
