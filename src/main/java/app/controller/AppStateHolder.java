/*
 * Keeps process-wide app, connection, mirroring-mode and scan state in static fields, with one
 * lazily created ConnectionStateModel as the source of the app and connection state.
 * setConnectionState and resetAppState write that model and compare old and new values. Only on a
 * change do they call the model's listener and then its data-binding callbacks. The listener
 * installed by viewModel records or clears the session start time and hostname, tears down the
 * shared CoroutineHolder when the state becomes Idle, and passes the change on to every registered
 * StateListener. Mode and scan changes each go to one optional listener, and only when the value
 * differs.
 */
package app.controller;

import android.util.Log;

import app.meeting.AppState;
import app.meeting.ConnectionState;
import app.meeting.MirroringMode;
import app.ui2.ConnectionStateModel;

import kotlinx.coroutines.Dispatchers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import androidx.databinding.PropertyChangeRegistry;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import model.ScanState;

public final class AppStateHolder {

    /**
     * Registered state listeners, called in insertion order from the model's listener; addListener
     * also hands each new one the current state at once.
     */
    public final static ArrayList<StateListener> listeners = new ArrayList<>();
    public static boolean moderationEnabled;
    public static ModeListener modeListener;
    public static MirroringMode mode = MirroringMode.Idle;
    public static ConnectionStateModel mainViewModel;
    /**
     * Session start in epoch seconds, narrowed to int; -1 means none is recorded, and the listener
     * sets it only while it is negative.
     */
    public static int startedAt = -1;
    public static String hostname = "";
    public static ScanState scanState = ScanState.Idle;
    public static ScanStateListener scanStateListener;


    /**
     * Reads the model without creating it, so it returns Idle both before viewModel has been
     * called and when the model's state is null.
     */
    public final static AppState appState() {
        ConnectionStateModel vm = mainViewModel;
        AppState result = vm != null ? vm.state : null;
        if (result == null) {
            result = AppState.Idle;
        }
        return result;
    }

    /**
     * Same fallback as appState, with Unknown as the default reason.
     */
    public final static ConnectionState connectionState() {
        ConnectionStateModel vm = mainViewModel;
        ConnectionState result = vm != null ? vm.reason : null;
        if (result == null) {
            result = ConnectionState.Unknown;
        }
        return result;
    }


    /**
     * The first call builds the model and installs its listener; later calls return that same
     * instance, so every caller shares one listener chain and the result is never null.
     */
    public static ConnectionStateModel viewModel() {
        if (mainViewModel == null) {
            mainViewModel = new ConnectionStateModel();

            mainViewModel.listener = new ConnectionStateModel.StateListener() {
                @Override
                public void onStateChanged(AppState oldAppState, ConnectionState oldConnectionState, AppState newAppState, ConnectionState newConnectionState) {
                    Intrinsics.checkNotNullParameter(oldAppState, "oldAppState");
                    Intrinsics.checkNotNullParameter(oldConnectionState, "oldConnectionState");
                    Intrinsics.checkNotNullParameter(newAppState, "newAppState");
                    Intrinsics.checkNotNullParameter(newConnectionState, "newConnectionState");


                    // Ordinal 0 clears the session start, ordinal 2 records it once
                    int ordinal = newAppState.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 2 && AppStateHolder.startedAt < 0) {
                            // Example: with startedAt at -1, entering ordinal 2 stores the current
                            // epoch second and ConnectionController's hostname; staying in or
                            // re-entering ordinal 2 keeps them until ordinal 0 sets -1 and an
                            // empty hostname.
                            AppStateHolder.startedAt = (int) Instant.now().getEpochSecond();
                            AppStateHolder.hostname = ConnectionController.hostname;
                        }
                    } else {
                        AppStateHolder.startedAt = -1;
                        AppStateHolder.hostname = "";
                    }

                    // Only a real transition into Idle tears down the coroutine holder; a repeated
                    // Idle notification skips it.
                    if(oldAppState != newAppState) {
                        if(newAppState == AppState.Idle) {
                            CoroutineHolder holder = CoroutineHolder.instance;
                            if (holder != null) {
                                CoroutineScope scope = holder.scope;
                                // The holder's scope is built with its own Job, so this lookup
                                // finds one; the exception covers a scope without a job.
                                Job job = scope.getCoroutineContext().get(Job.Key);
                                if (job == null) {
                                    throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: "
                                            + scope).toString());
                                }
                                job.cancel((CancellationException) null);
                                // Temp-file cleanup runs in a new scope on the IO dispatcher
                                // because the holder's own scope has just been cancelled and could
                                // not start it.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CleanTempFilesAction(holder, null));

                            }
                            // Cleared whether or not a holder existed, so the static field no
                            // longer points at the cancelled holder.
                            CoroutineHolder.instance = null;

                        }
                    }

                    // Each listener gets its own try, so one that throws is logged and the rest
                    // are still notified.
                    for (StateListener sc : AppStateHolder.listeners) {

                        try {

                            sc.onStateChanged(oldAppState, oldConnectionState, newAppState, newConnectionState);

                        } catch (Exception e) {
                            String msg = "[notifyMainViewModelStateChanged] e = " + e;
                            Log.e("ClickShareApp", msg);
                        }
                    }
                }
            };
        }
        return mainViewModel;
    }

    /**
     * Forces Idle with reason Disconnected, creating the model if needed; listeners and bindings
     * hear of it only if either value changed, so resetting a model that is already Idle and
     * Disconnected does nothing.
     */
    public static void resetAppState() {
        AppState newState = AppState.Idle;
        ConnectionStateModel vm = viewModel();
        if (vm != null) {
            AppState oldAppState = vm.state;
            ConnectionState oldConnectionState = vm.reason;

            vm.state = newState;
            vm.reason = ConnectionState.Disconnected;

            if (newState != oldAppState || vm.reason != oldConnectionState) {
                ConnectionStateModel.StateListener listener = vm.listener;
                if(listener != null) {
                    listener.onStateChanged(oldAppState, oldConnectionState, vm.state, vm.reason);
                }
                // Notify data-binding observers of the change
                PropertyChangeRegistry callbacks;
                // The callback registry is read under the model's lock; when none is registered
                // the method returns here, after the state listener has already run.
                synchronized (vm) {
                    callbacks = vm.mCallbacks;
                    if (callbacks == null) {
                        return;
                    }
                }
                callbacks.notifyCallbacks(vm, 0, null);
            }
        }
    }

    /**
     * Stores the new reason and derives the app state from the reason's ordinal. On any change it
     * updates ready and streaming, then calls the state listener and the data-binding callbacks,
     * in that order.
     */
    public static void setConnectionState(ConnectionState connectionState) {

        ConnectionStateModel vm = viewModel();
        AppState newConnectionState;

        if (vm != null) {
            AppState appState = vm.state;
            ConnectionState reason = vm.reason;
            vm.reason = connectionState;

            // Map the ConnectionState ordinal to the resulting AppState
            switch (connectionState.ordinal()) {
                case 1:
                    if (vm.state != AppState.Idle) {
                        vm.state = AppState.Idle;
                    }
                    break;

                case 2:
                case 3:
                    if (vm.state != AppState.Connecting) {
                        vm.state = AppState.Connecting;
                    }
                    break;

                case 4:
                    if (vm.state != AppState.Connected) {
                        vm.state = AppState.Connected;
                    }
                    break;

                case 5:
                case 6:
                    if (vm.state != AppState.Sharing) {
                        vm.state = AppState.Sharing;
                    }
                    break;

                // Other ordinals keep the current app state; the new reason is still stored and by
                // itself can count as a change.
                default:
                    String msg = "[MainViewModel][SetConnectionState] state: " + vm.reason;
                    Intrinsics.checkNotNullParameter(msg, "msg");
            }

            newConnectionState = vm.state;

            if (newConnectionState != appState || vm.reason != reason) {
                // ready needs both the connected flag and the Connected state, while streaming
                // needs visible plus Connected or Sharing, so moving to Sharing clears ready but
                // keeps streaming.
                vm.ready = vm.connected && newConnectionState == AppState.Connected;
                vm.notifyPropertyChanged(10);
                vm.streaming = (vm.visible) && ((vm.state == AppState.Connected) || (vm.state == AppState.Sharing));
                vm.notifyPropertyChanged(1);

                ConnectionStateModel.StateListener listener = vm.listener;
                if (listener != null) {
                    listener.onStateChanged(appState, reason, vm.state, vm.reason);
                }

                // Notify data-binding observers of the change
                PropertyChangeRegistry callbacks;
                synchronized (vm) {
                    callbacks = vm.mCallbacks;
                    if (callbacks == null) {
                        return;
                    }
                }
                callbacks.notifyCallbacks(vm, 0, null);
            }
        }
    }

    /**
     * Setting the current mode again is a no-op; otherwise the listener, if any, gets the old mode
     * first.
     */
    public static void setMode(MirroringMode newMode) {
        if (newMode != AppStateHolder.mode) {
            MirroringMode oldMode = AppStateHolder.mode;
            AppStateHolder.mode = newMode;

            ModeListener al = modeListener;
            if (al != null) {
                al.onModeChanged(oldMode, newMode);
            }
        }
    }

    public static void addListener(StateListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Duplicates are not filtered, so a listener added twice is notified twice per change.
        listeners.add(listener);

        ConnectionStateModel vm = mainViewModel;
        AppState newState = vm != null ? vm.state : null;
        if (newState == null) {
            newState = AppState.Idle;
        }
        ConnectionState newReason = vm != null ? vm.reason : null;
        if (newReason == null) {
            newReason = ConnectionState.Unknown;
        }

        // Old and new arguments are the same current values, so the listener can initialise from
        // the present state; the defaults match appState and connectionState, and the model is not
        // created here.
        listener.onStateChanged(newState, newReason, newState, newReason);
    }

    /**
     * The scan listener hears only a real change, with the previous state first.
     */
    public static void setScanState(ScanState newState) {
        ScanState oldState = scanState;
        // The new state is stored even when no listener is set.
        scanState = newState;
        ScanStateListener listener = scanStateListener;
        if (oldState != newState && listener != null) {
            listener.onScanStateChanged(oldState, newState);
        }
    }

    public interface ScanStateListener {
        void onScanStateChanged(ScanState oldState, ScanState newState);

        void onCandidatesUpdated();
    }

    public interface ModeListener {
        void onModeChanged(MirroringMode oldMode, MirroringMode newMode);

        void onReady();
    }

    public interface StateListener {

        void onStateChanged(AppState oldAppState, ConnectionState oldConnectionReason, AppState newAppState, ConnectionState newConnectionReason);
    }
}
