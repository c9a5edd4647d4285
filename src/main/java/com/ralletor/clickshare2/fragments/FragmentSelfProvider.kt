/*
 * Each invocation returns the wrapped fragment itself, typed as Any?.
 */
package com.ralletor.clickshare2.fragments

import androidx.fragment.app.Fragment

class FragmentSelfProvider(
    private val fragment: Fragment
) : () -> Any? {
    override operator fun invoke() = fragment
}
