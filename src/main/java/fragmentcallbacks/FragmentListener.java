package fragmentcallbacks;

import androidx.fragment.app.b0_2;

/**
 * Callbacks for a fragment being attached and then detached.
 */
public interface FragmentListener {
    void onFragmentAttached(b0_2 callback);

    void onFragmentDetached(b0_2 callback);
}
