package app.coroutines;

/**
 * Interfaces implemented by ApplicationComponentImpl, the root component here.
 */
public abstract class ActivityComponentEntryPoint implements ApplicationInjection, e5.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, k5.a_2 {
}
