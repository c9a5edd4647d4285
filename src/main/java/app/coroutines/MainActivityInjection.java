/*
 * The activity component is cast to this type; the call receives the activity and returns nothing.
 */
package app.coroutines;

import com.ralletor.clickshare2.ClickShareMainActivity;

/**
 * Implemented by ActivityComponentImpl to set fields on ClickShareMainActivity.
 */
public interface MainActivityInjection {
    void injectMainActivity(ClickShareMainActivity clickShareMainActivity);
}
