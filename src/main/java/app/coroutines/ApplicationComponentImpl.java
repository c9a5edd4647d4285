package app.coroutines;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import ultrasound.UltrasoundScanner;

/**
 * Root component. Holds the application context module and the one shared UltrasoundScanner.
 */
public final class ApplicationComponentImpl extends ActivityComponentEntryPoint {
    public final ApplicationComponentImpl applicationComponentImpl = this;
    public final i5.a_2 applicationContextModule;
    public final y4.c_2 appModule;
    public final h6.c0_2 dispatcher;
    public final m5.a_2<UltrasoundScanner> prefsCache;

    /**
     * Builds a new UltrasoundScanner from the application context on every get. Only the wrapped
     * prefsCache limits it to one.
     */
    public static final class PrefsFactory<T> implements m5.a_2<T> {
        public final ApplicationComponentImpl component;

        public PrefsFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.component = applicationComponentImpl;
        }

        @Override
        public final T get() {
            Context context = this.component.applicationContextModule.a;
            y4.c_2.u(context);
            return (T) new UltrasoundScanner(context);
        }
    }

    public ApplicationComponentImpl(h6.c0_2 dispatcher, i5.a_2 applicationContextModule, y4.c_2 appModule) {
        this.applicationContextModule = applicationContextModule;
        this.appModule = appModule;
        this.dispatcher = dispatcher;
        // The factory receives this before the constructor finishes. That works because it reads
        // applicationContextModule only in get, and that field is assigned above.
        m5.a_2 provider = new PrefsFactory<>(this);
        // Wrap the provider so that its value is created only once
        if (!(provider instanceof l5.a_2)) {
            l5.a_2 doubleCheck = new l5.a_2<>();
            doubleCheck.b = l5.a_2.c;
            doubleCheck.a = provider;
            provider = doubleCheck;
        }
        this.prefsCache = provider;
    }

    @Override
    public final Set<Boolean> a() {
        return Collections.emptySet();
    }

    @Override
    public final void b() {
    }

    @Override
    public final ViewModelComponentBuilder c() {
        return new ViewModelComponentBuilder(this.applicationComponentImpl);
    }
}
