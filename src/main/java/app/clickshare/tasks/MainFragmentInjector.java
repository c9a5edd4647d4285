/*
 * Declares the one call that injects a main fragment's dependencies.
 */
package app.clickshare.tasks;

import com.ralletor.clickshare2.fragments.ClickShareMainFragment;

public interface MainFragmentInjector {
    public abstract void	inject(ClickShareMainFragment clickShareMainFragment);
}
