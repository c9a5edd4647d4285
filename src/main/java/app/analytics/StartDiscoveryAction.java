/*
 * Coroutine body that reports the scan results the WifiManager already holds, by passing the
 * captured discovery and context to WiFiDiscovery.reportScanResults. It requests no new scan;
 * ForceScanAction does that. invoke creates a fresh instance and runs invokeSuspend straight away,
 * with no suspension.
 */
package app.analytics;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.example.castapp.service.WiFiDiscovery$startDiscovery$2$1", f = "WiFiDiscovery.kt", l = {}, m = "invokeSuspend")
public final class StartDiscoveryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WiFiDiscovery discovery;
    public final Context context;

    public StartDiscoveryAction(WiFiDiscovery discovery, Context context, Continuation<? super StartDiscoveryAction> continuation) {
        super(2, (Continuation) continuation);
        this.discovery = discovery;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartDiscoveryAction(this.discovery, this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((StartDiscoveryAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        // Each matching access point reaches the discovery's listener as one JSON string. With no
        // listener set, the results are read and then dropped.
        WiFiDiscovery.reportScanResults(this.discovery, this.context);
        return Unit.INSTANCE;
    }
}
