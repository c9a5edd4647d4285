package app.controller;

import android.content.Context;

import app.clickshare.devices.DeviceBaseUnit;
import app.clickshare.devices.DevicesModel;

import java.net.InetAddress;

@s5.e_2(
        c = "com.ralletor.clickshare2.controller.ConnectionController$connect$2",
        f = "ConnectionController.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ConnectToBaseUnitCoroutine extends s5.h_2 implements y5.p_2 {

    public final Context context;
    public final String hostname;

    // Each invocation gets a fresh instance carrying the same context and hostname.
    @Override
    public final q5.d_2<n5.i_2> e(Object value, q5.d_2<?> completion) {
        return (q5.d_2<n5.i_2>) (q5.d_2) new ConnectToBaseUnitCoroutine(this.context, this.hostname, (q5.d_2) completion);
    }

    @Override
    public final Object l(Object p1, Object p2) {
        return ((ConnectToBaseUnitCoroutine) (Object) this.e(p1, (q5.d_2) p2)).r(n5.i_2.a);
    }

    @Override
    public final Object r(Object result) {
        y4.c_2.S0(result);

        DeviceBaseUnit device = ConnectionController.device;
        String resolved = "";
        Context context = this.context;
        String ip = null;
        // With no known device, the static ConnectionController.hostname is resolved rather than
        // this.hostname, and only its first address is used.
        if (device == null) {
            String hostname = ConnectionController.hostname;

            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostname);
                z5.j_2.e(addresses, "getAllByName(hostname)");
                InetAddress address = addresses.length == 0 ? null : addresses[0];
                if (address != null) {
                    ip = address.getHostAddress();
                    if (ip != null) {
                        resolved = ip;
                    }
                }
                // A missing address or a null host address leaves ip as the empty string, while a
                // thrown lookup leaves it null. Both cases end in INCORRECTNAME.
                ip = resolved;
            } catch (Exception ex) {
                String msg = "[ConnectionController][doConnectToBaseUnitWithHostname] " + "InetAddress.getAllByName(" + hostname + ") failed. e = " + ex;
                z5.j_2.f(msg, "msg");
            }

            if (ip != null && ip.length() != 0) {
                ConnectionController.connectToAddress(context, ip);
            } else {
                String msg = "[ConnectionController][doConnectToBaseUnitWithHostname] can not get ip " + "address " + hostname;
                z5.j_2.f(msg, "msg");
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
            // A null SSID is looked up as the empty string. No address for that SSID reports
            // DEVICENOTFOUND.
            if (device.findAddress(ssid != null ? ssid : "").length() == 0) {
                String msg = "[ConnectionController][connect](" + ConnectionController.hostname + ") " + ConnectionController.device;
                z5.j_2.f(msg, "msg");
                ConnectionController.ConnectionCallback callback = ConnectionController.callback;
                if (callback != null) {
                    ConnectionController.ConnectionError err = new ConnectionController.ConnectionError(this.hostname, ConnectionController.ErrorType.DEVICENOTFOUND, ConnectionController.port);
                    callback.onError(ConnectionController.hostname, err);
                }
            } else {
                // The device is read again here. If it is null by now, ip stays null.
                DeviceBaseUnit current = ConnectionController.device;
                if (current != null) {
                    String currentSsid = DevicesModel.ssid;
                    ip = current.findAddress(currentSsid != null ? currentSsid : resolved);
                }
                z5.j_2.c(ip);
                ConnectionController.connectToAddress(context, ip);
            }
        }
        return n5.i_2.a;

    }

    public ConnectToBaseUnitCoroutine(Context context, String hostname, q5.d_2<? super ConnectToBaseUnitCoroutine> continuation) {
        super(continuation);
        this.context = context;
        this.hostname = hostname;
    }
}
