/*
 * Runs as a coroutine body that asks the system for a fresh Wi-Fi scan, but only when a
 * WifiManager is available and Wi-Fi is switched on. invoke builds a new instance through create,
 * carrying over the captured discovery and context, then runs invokeSuspend at once. There is no
 * suspension point, so the body finishes within that one call. The scan's results arrive later
 * through the system's scan-results broadcast, not as a return value.
 */
package app.analytics;

import android.content.Context;
import android.net.wifi.WifiManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.castapp.service.WiFiDiscovery$forceScan$1", f = "WiFiDiscovery.kt", l = {}, m = "invokeSuspend")
public final class ForceScanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WiFiDiscovery discovery;
    public final Context context;

    public ForceScanAction(WiFiDiscovery discovery, Context context, Continuation<? super ForceScanAction> continuation) {
        // Arity 2 matches the two arguments, scope and continuation, that invoke receives.
        super(2, (Continuation) continuation);
        this.discovery = discovery;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ForceScanAction(this.discovery, this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ForceScanAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        // The lookup goes through the application context. Any result that is not a WifiManager
        // leaves the reference null, and then no scan is requested.
        Object systemService = context.getApplicationContext().getSystemService("wifi");
        WifiManager wifiManager = null;
        if (systemService instanceof WifiManager) {
            wifiManager = (WifiManager) systemService;
        }
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.startScan();
        }
        return Unit.INSTANCE;
    }
}
