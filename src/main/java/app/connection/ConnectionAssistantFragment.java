/*
 * Hosts the connection-assistant dialog and links its view model to app-wide state and to the
 * caller. onCreate copies the required arguments into the view model. onResume starts listening to
 * AppStateHolder and marks the assistant visible, and onStop stops listening. Once the view
 * exists, the view model's LiveData streams go to DialogResultObserver instances: the Wi-Fi state
 * stream sends analytics, and the dismiss, close and finish events hand a result bundle to the
 * parent fragment manager and dismiss. The listener, the observers and the lifecycle methods all
 * read and write flags on the one lazily created view model returned by getViewModel.
 */
package app.connection;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;

import app.analytics.AnalyticsTracker;
import app.clickshare.devices.ConnectionAssistant;
import app.controller.AppStateHolder;
import app.databinding.ConnectionAssistantBinding;
import app.meeting.AppState;
import app.meeting.ConnectionState;
import ui.callbacks.ActionCallback;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.ui.MessageDialog;

public final class ConnectionAssistantFragment extends HiltInjectedFragment<ConnectionAssistantBinding> {
    public static final int DEFAULT_ID;
    /**
     * Must be assigned before any observer fires, because both observer kinds throw an
     * uninitialized-property exception while it is null.
     */
    public AnalyticsTracker analyticService;
    /**
     * Emptied in onDestroyView; nothing in this class adds entries.
     */
    public final LinkedHashMap viewCache;
    /**
     * The first Wi-Fi state emission sets this, so the assistant status is tracked at most once
     * per fragment instance, even if the state changes again or the view is recreated.
     */
    public final AtomicBoolean analyticsSent = new AtomicBoolean(false);
    public final ViewModelLazy viewModelLazy;
    /**
     * Active only from onResume until onStop, which add and remove it.
     */
    public final AppStateHolder.StateListener appStateListener = new AppStateHolder.StateListener() {
        @Override
        public final void onStateChanged(AppState appState, ConnectionState connectionState, AppState appState2, ConnectionState connectionState2) {
            Intrinsics.checkNotNullParameter(appState, "oldAppState");
            Intrinsics.checkNotNullParameter(connectionState, "oldConnectionState");
            Intrinsics.checkNotNullParameter(appState2, "newAppState");
            Intrinsics.checkNotNullParameter(connectionState2, "newConnectionState");
            // Any move into Connecting counts as an automatic connection. The flag is set first so
            // that the bundle built by the dismiss observer carries it. postValue lets this fire
            // from any thread, and LiveData delivers the event on the main thread.
            if (appState2 == AppState.Connecting) {
                ConnectionAssistantFragment connectionAssistantFragment = ConnectionAssistantFragment.this;
                int i2 = ConnectionAssistantFragment.DEFAULT_ID;
                ConnectionAssistantDialogViewModel viewModel = connectionAssistantFragment.getViewModel();
                viewModel.isAutoConnected.set(true);
                viewModel.dismissEvent.postValue(Unit.INSTANCE);
            }
        }
    };

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Only builds the lazy holder; the view model itself is created on the first getViewModel
     * call.
     */
    public ConnectionAssistantFragment() {
        this.viewCache = new LinkedHashMap<>();
        // The owner is the fragment itself, so the view model lives in this fragment's own
        // ViewModelStore.
        final Function0 ownerProducer = new Function0() {
            @Override
            public final Object invoke() {
                return ConnectionAssistantFragment.this;
            }
        };
        final Lazy owner = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });
        final Function0 storeProducer = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStore store = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
        };
        // Uses the owner's default creation extras when it offers them, and the empty extras
        // otherwise.
        final Function0 extrasProducer = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                CreationExtras extras = null;
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner != null) {
                    extras = factoryOwner.getDefaultViewModelCreationExtras();
                }
                return extras == null ? CreationExtras.Empty.INSTANCE : extras;
            }
        };
        // Prefers the owner's default factory and falls back to this fragment's default factory
        // when the owner gives none.
        final Function0 factoryProducer = new Function0() {
            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory;
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                    factory = ConnectionAssistantFragment.this.getDefaultViewModelProviderFactory();
                }
                Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                return factory;
            }
        };
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectionAssistantDialogViewModel.class), storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Registers the app-state listener, then sets the shared assistantVisible flag. The "has used"
     * preference is written only when the flag changes from null or false to true, so repeated
     * resumes do not rewrite it. Throws if sharedPreferenceUtils was never initialised.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppStateHolder.addListener(this.appStateListener);
        MutableLiveData<Boolean> assistantVisible = ConnectionAssistant.assistantVisible;
        Boolean d = assistantVisible.getValue();
        Boolean bool = Boolean.TRUE;
        if (!Intrinsics.areEqual(d, bool)) {
            assistantVisible.setValue(bool);
            MessageDialog preferenceUtils = ConnectionAssistant.sharedPreferenceUtils;
            if (preferenceUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceUtils");
                throw null;
            }
            preferenceUtils.putBoolean("CONNECTION_ASSISTANT_HAS_USED_KEY", true);
        }
    }

    /**
     * Unregisters by removing from AppStateHolder.listeners directly, undoing the add made in
     * onResume.
     */
    @Override
    public final void onStop() {
        super.onStop();
        AppStateHolder.StateListener stateListener = this.appStateListener;
        Intrinsics.checkNotNullParameter(stateListener, "listener");
        AppStateHolder.listeners.remove(stateListener);
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
     * added again if it is recreated.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Kind 0 sends the analytics for the Wi-Fi state, while kind 1, used for the dismiss,
        // close and finish events, returns the result and dismisses.
        getViewModel().wifiState.observe(getViewLifecycleOwner(), new DialogResultObserver(this, 0));
        getViewModel().event.observe(getViewLifecycleOwner(), new ActionCallback(3, this));
        getViewModel().dismissEvent.observe(getViewLifecycleOwner(), new DialogResultObserver(this, 1));
        // Closing from the welcome page and finishing on the Wi-Fi status page end the dialog
        // the same way.
        getViewModel().closeEvent.observe(getViewLifecycleOwner(), new DialogResultObserver(this, 1));
        getViewModel().finishEvent.observe(getViewLifecycleOwner(), new DialogResultObserver(this, 1));
    }

    public final void clearViewCache() {
        this.viewCache.clear();
    }

    public final void initialize() {
    }

    /**
     * Creates the view model through viewModelLazy on the first call and returns the same instance
     * afterwards.
     */
    public final ConnectionAssistantDialogViewModel getViewModel() {
        return (ConnectionAssistantDialogViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Throws IllegalStateException when there are no arguments. Missing keys default to true, so
     * an empty bundle gives isFirstTime true and doNotShowAgain false.
     * KEY_CONNECTION_ASSISTANT_STATE set to false gives doNotShowAgain true.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            boolean z = bundle2.getBoolean("KEY_CONNECTION_ASSISTANT_IS_FIRST_TIME", true);
            getViewModel().isFirstTime.set(z);
            boolean z2 = bundle2.getBoolean("KEY_CONNECTION_ASSISTANT_STATE", true);
            getViewModel().doNotShowAgain.set(!z2);
            return;
        }
        throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }
}
