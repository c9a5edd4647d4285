package app.coroutines;

/**
 * Interfaces implemented by ServiceComponentImpl. It declares no members of its own.
 */
public abstract class ActivityComponentBase implements d5.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, k5.a_2 {
}
