package fragmentcallbacks;

import androidx.fragment.app.c0_2;

/**
 * Callbacks for a fragment being created and then started.
 */
public interface ChildFragmentListener {
    void onFragmentCreated(c0_2 callback);

    void onFragmentStarted(c0_2 callback);
}
