/*
 * Acts as the application-wide dependency graph, holding the context module and the one
 * UltrasoundScanner provider that activity and fragment components read. The constructor wraps
 * UltrasoundScannerFactory in DoubleCheck, so the scanner is built on the first get and reused
 * after that. retainedComponentBuilder is where the chain starts: it yields a builder for the
 * activity-retained ServiceComponentImpl, whose builders in turn create activity and then fragment
 * components.
 */
package app.coroutines;

import android.content.Context;

import com.ralletor.clickshare2.ClickShareApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import ultrasound.UltrasoundScanner;

public final class ApplicationComponentImpl extends ActivityComponentEntryPoint {
    public final ApplicationComponentImpl applicationComponentImpl = this;
    public final ApplicationContextModule applicationContextModule;
    public final Object appModule;
    public final Object dispatcher;
    /**
     * Read by both ActivityComponentImpl.injectMainActivity and FragmentComponentImpl.inject, so
     * the activity and its fragments receive one shared scanner.
     */
    public final Provider<UltrasoundScanner> ultrasoundScannerProvider;

    /**
     * Builds a new UltrasoundScanner from the application context on every get. Only the wrapped
     * ultrasoundScannerProvider limits it to one.
     */
    public static final class UltrasoundScannerFactory<T> implements Provider<T> {
        public final ApplicationComponentImpl component;

        public UltrasoundScannerFactory(ApplicationComponentImpl applicationComponentImpl) {
            this.component = applicationComponentImpl;
        }

        @Override
        public final T get() {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new UltrasoundScanner(context);
        }
    }

    public ApplicationComponentImpl(Object dispatcher, ApplicationContextModule applicationContextModule, Object appModule) {
        this.applicationContextModule = applicationContextModule;
        this.appModule = appModule;
        this.dispatcher = dispatcher;
        // The instanceof test avoids wrapping a provider that is already a DoubleCheck; a fresh
        // factory never is one, so the wrapping below always runs.
        Provider provider = new UltrasoundScannerFactory<>(this);
        // Wrap the provider so that its value is created only once
        if (!(provider instanceof DoubleCheck)) {
            Provider doubleCheck = DoubleCheck.provider(provider);
            provider = doubleCheck;
        }
        this.ultrasoundScannerProvider = provider;
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for this flag, so Hilt falls back to its default.
        return Collections.emptySet();
    }

    @Override
    public final void injectClickShareApplication(ClickShareApplication clickShareApplication) {
    }

    @Override
    public final ViewModelComponentBuilder retainedComponentBuilder() {
        return new ViewModelComponentBuilder(this.applicationComponentImpl);
    }
}
