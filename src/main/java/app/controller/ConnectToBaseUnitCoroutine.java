/*
 * Coroutine body that turns the current target into an IP address and hands it to
 * ConnectionController.connectToAddress. With no known device it resolves
 * ConnectionController.hostname through DNS and takes the first address. With a device it asks the
 * device for its address on the SSID held by DevicesModel. When no address is found it reports
 * INCORRECTNAME or DEVICENOTFOUND through the connection callback, if one is set, instead of
 * connecting. create copies the context and hostname into a fresh instance, and invoke runs that
 * copy's body.
 */
package app.controller;

import android.content.Context;

import app.clickshare.devices.DeviceBaseUnit;
import app.clickshare.devices.DevicesModel;

import java.net.InetAddress;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.ralletor.clickshare2.controller.ConnectionController$connect$2",
        f = "ConnectionController.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectToBaseUnitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String hostname;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConnectToBaseUnitCoroutine(this.context, this.hostname, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ConnectToBaseUnitCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure; otherwise the value is not used.
        ResultKt.throwOnFailure(result);

        DeviceBaseUnit device = ConnectionController.device;
        String resolved = "";
        Context context = this.context;
        String ip = null;
        if (device == null) {
            String hostname = ConnectionController.hostname;

            try {
                // A lookup that throws leaves ip null, and a lookup with no usable address leaves
                // it empty; both fall through to the error branch.
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(addresses, "getAllByName(hostname)");
                InetAddress address = addresses.length == 0 ? null : addresses[0];
                if (address != null) {
                    ip = address.getHostAddress();
                    if (ip != null) {
                        resolved = ip;
                    }
                }
                ip = resolved;
            } catch (Exception ex) {
                String msg = "[ConnectionController][doConnectToBaseUnitWithHostname] " + "InetAddress.getAllByName(" + hostname + ") failed. e = " + ex;
                Intrinsics.checkNotNullParameter(msg, "msg");
            }

            // Example: a name that resolves connects to its first address, while an unknown name
            // throws inside getAllByName, leaves ip null, and reports INCORRECTNAME with the
            // current port.
            if (ip != null && ip.length() != 0) {
                ConnectionController.connectToAddress(context, ip);
            } else {
                String msg = "[ConnectionController][doConnectToBaseUnitWithHostname] can not get ip " + "address " + hostname;
                Intrinsics.checkNotNullParameter(msg, "msg");
                ConnectionController.ConnectionCallback connCallback = ConnectionController.callback;
                if (connCallback != null) {
                    int port = ConnectionController.port;
                    ConnectionController.ConnectionError err = new ConnectionController.ConnectionError(hostname, ConnectionController.ErrorType.INCORRECTNAME, port);
                    connCallback.onError(ConnectionController.hostname, err);
                }
            }

        } else {
            DevicesModel model = DevicesModel.INSTANCE;
            String ssid = DevicesModel.ssid;
            // A null SSID is looked up as empty; an empty address means the device has no address
            // for this network.
            if (device.findAddress(ssid != null ? ssid : "").length() == 0) {
                String msg = "[ConnectionController][connect](" + ConnectionController.hostname + ") " + ConnectionController.device;
                Intrinsics.checkNotNullParameter(msg, "msg");
                ConnectionController.ConnectionCallback callback = ConnectionController.callback;
                if (callback != null) {
                    // This error carries the coroutine's own hostname, whereas the callback key
                    // and the DNS path use ConnectionController.hostname.
                    ConnectionController.ConnectionError err = new ConnectionController.ConnectionError(this.hostname, ConnectionController.ErrorType.DEVICENOTFOUND, ConnectionController.port);
                    callback.onError(ConnectionController.hostname, err);
                }
            } else {
                // The device is read and asked again; if it has become null meanwhile, ip stays
                // null and checkNotNull throws instead of connecting.
                DeviceBaseUnit current = ConnectionController.device;
                if (current != null) {
                    String currentSsid = DevicesModel.ssid;
                    ip = current.findAddress(currentSsid != null ? currentSsid : resolved);
                }
                Intrinsics.checkNotNull(ip);
                ConnectionController.connectToAddress(context, ip);
            }
        }
        return Unit.INSTANCE;

    }

    // Arity 2 matches the Function2 invoke, which takes the receiver and the continuation.
    public ConnectToBaseUnitCoroutine(Context context, String hostname, Continuation<? super ConnectToBaseUnitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.hostname = hostname;
    }
}
