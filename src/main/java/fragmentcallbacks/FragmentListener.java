/*
 * Callback contract for being told when a fragment is attached and when it is detached.
 */
package fragmentcallbacks;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onFragmentAttached(Fragment callback);

    void onFragmentDetached(Fragment callback);
}
