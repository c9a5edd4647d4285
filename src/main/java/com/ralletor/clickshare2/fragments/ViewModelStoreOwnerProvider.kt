/*
 * Calls the fragment provider and casts the result to ViewModelStoreOwner, which every Fragment
 * implements.
 */
package com.ralletor.clickshare2.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val provider: FragmentSelfProvider
) : () -> ViewModelStoreOwner {
    override operator fun invoke() = provider() as ViewModelStoreOwner
}
