package app.coroutines;

/**
 * Collects the activity injection interfaces that ActivityComponentImpl implements.
 */
public abstract class ActivityEntryPoint implements OnBoardingActivityInjection, OnBoardingInjection, h5.a_2.a_3, h5.e_2,
        dagger.hilt.android.internal.managers.f_2.a_2, k5.a_2 {
}
