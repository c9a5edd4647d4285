/*
 * Returns the host activity's default view-model factory; requireActivity throws when the fragment
 * is detached.
 */
package com.ralletor.clickshare2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private  val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
