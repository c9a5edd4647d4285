/*
 * Contract for injecting an OnBoardingActivity; ActivityComponentImpl implements it through
 * ActivityEntryPoint.
 */
package app.coroutines;

import com.ralletor.clickshare2.OnBoardingActivity;

public interface OnBoardingInjection {
    void inject(OnBoardingActivity onBoardingActivity);
}
