/*
 * The component is cast to this type, so a component that does not implement it fails with
 * ClassCastException at start-up.
 */
package app.coroutines;

import com.ralletor.clickshare2.ClickShareApplication;

/**
 * Implemented by ApplicationComponentImpl. BaseApplication calls it once, before the application's
 * onCreate runs.
 */
public interface ApplicationInjection {
    void injectClickShareApplication(ClickShareApplication clickShareApplication);
}
