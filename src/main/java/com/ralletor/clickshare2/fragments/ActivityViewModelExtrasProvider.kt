/*
 * Returns the host activity's default view-model creation extras; requireActivity throws when the
 * fragment is detached.
 */
package com.ralletor.clickshare2.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private  val fragment: Fragment
) : () -> CreationExtras {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
