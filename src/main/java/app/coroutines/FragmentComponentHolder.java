/*
 * Builds fragment components for one activity component. fragment returns this same holder without
 * storing its argument, so each build yields a new FragmentComponentImpl wired to the same
 * application and activity components.
 */
package app.coroutines;

import androidx.fragment.app.Fragment;

public final class FragmentComponentHolder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final ApplicationComponentImpl component;
    public final ActivityComponentImpl module;

    public FragmentComponentHolder(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.component = applicationComponentImpl;
        this.module = activityComponentImpl;
    }

    @Override
    public final FragmentComponentHolder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public final FragmentComponentImpl build() {
        return new FragmentComponentImpl(this.component, this.module);
    }
}
