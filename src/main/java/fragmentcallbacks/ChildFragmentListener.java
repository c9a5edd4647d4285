/*
 * Callback contract for being told when a fragment is created and when it starts.
 */
package fragmentcallbacks;

import androidx.fragment.app.Fragment;

public interface ChildFragmentListener {
    void onFragmentCreated(Fragment callback);

    void onFragmentStarted(Fragment callback);
}
