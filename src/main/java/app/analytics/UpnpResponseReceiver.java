/*
 * Coroutine body that reads SSDP replies and notifications from a multicast socket until the
 * owning UpnpDiscovery is stopped or its job is cancelled. Each datagram that starts as a 200 OK
 * response or a NOTIFY is split into header lines, and known headers are mapped into a JSON
 * object: room details at top level, other headers under extraData. A packet is dropped when its
 * ST is not the discovery's searchTarget or its LOCATION port is not servicePort; an accepted one
 * is sent as a JSON string to the discovery's listener. Receive timeouts just restart the loop,
 * while other socket or JSON errors end the coroutine.
 */
package app.analytics;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

/* compiled from: UpnpServiceDiscovery.kt */
@DebugMetadata(c = "com.ralletor.clickshare2.service.UpnpServiceDiscovery$loopReceivePacketResponse$2", f = "UpnpServiceDiscovery.kt", l = {}, m = "invokeSuspend")
public final class UpnpResponseReceiver extends SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> {
    // Scope handed to create; invokeSuspend reads its Job to notice cancellation.
    public Object scope;
    public final UpnpDiscovery discovery;
    public final MulticastSocket socket;

    public UpnpResponseReceiver(UpnpDiscovery upnpDiscovery, MulticastSocket multicastSocket, kotlin.coroutines.Continuation<? super UpnpResponseReceiver> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.discovery = upnpDiscovery;
        this.socket = multicastSocket;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same discovery and socket, with the
        // launching scope stored for the cancellation check.
        UpnpResponseReceiver upnpResponseReceiver = new UpnpResponseReceiver(this.discovery, this.socket, (kotlin.coroutines.Continuation) continuation);
        upnpResponseReceiver.scope = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) upnpResponseReceiver;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return ((UpnpResponseReceiver) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            // Both exits are checked before every receive, so a stop or cancellation takes effect
            // only after the current receive returns or times out.
            while (!this.discovery.isStopped) {
                Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
                if (job != null && !job.isActive()) {
                    break;
                }
                // A new 1024-byte buffer per packet; the socket cuts a longer datagram to 1024
                // bytes, and the headers past that point are lost.
                DatagramPacket datagramPacket = new DatagramPacket(new byte[1024], 1024);
                try {
                    this.socket.receive(datagramPacket);
                    // Datagrams under 32 bytes are ignored; 32 bytes are enough to hold either
                    // accepted start line, and the prefix check ignores case.
                    if (datagramPacket.getLength() >= 32) {
                        byte[] data = datagramPacket.getData();
                        Intrinsics.checkNotNullExpressionValue(data, "packetResponse.data");
                        String str = new String(data, 0, 32, Charsets.UTF_8);
                        if (StringsKt.startsWith(str, "HTTP/1.1 200 OK", true) || StringsKt.startsWith(str, "NOTIFY * HTTP/1.1", true)) {
                            String info = "";
                            // Leaving this block drops the whole packet.
                            parse:
                            if (datagramPacket.getLength() >= 1) {
                                byte[] data2 = datagramPacket.getData();
                                Intrinsics.checkNotNullExpressionValue(data2, "packet.data");
                                // The whole datagram is decoded and split on CRLF only; a trailing
                                // blank line gives an empty string that the header filter below
                                // drops.
                                String str2 = new String(data2, 0, datagramPacket.getLength(), Charsets.UTF_8);
                                Pattern patternCompile = Pattern.compile("\r\n");
                                Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(pattern)");
                                StringsKt.requireNonNegativeLimit(0);
                                Matcher matcher = patternCompile.matcher(str2);
                                Iterable lines;
                                if (matcher.find()) {
                                    ArrayList arrayList = new ArrayList(10);
                                    int iEnd = 0;
                                    do {
                                        arrayList.add(str2.subSequence(iEnd, matcher.start()).toString());
                                        iEnd = matcher.end();
                                    } while (matcher.find());
                                    arrayList.add(str2.subSequence(iEnd, str2.length()).toString());
                                    lines = arrayList;
                                } else {
                                    lines = CollectionsKt.listOf(str2.toString());
                                }
                                // Keeps only lines of the form "name: value", with a colon
                                // followed by a space, so the start line and blank lines are
                                // dropped.
                                ArrayList arrayList2 = new ArrayList();
                                for (Object obj2 : lines) {
                                    Pattern patternCompile2 = Pattern.compile("^(.+): (.+)");
                                    Intrinsics.checkNotNullExpressionValue(patternCompile2, "compile(pattern)");
                                    String str3 = (String) obj2;
                                    Intrinsics.checkNotNullParameter(str3, "input");
                                    if (patternCompile2.matcher(str3).find()) {
                                        arrayList2.add(obj2);
                                    }
                                }
                                JSONObject jSONObject = new JSONObject();
                                JSONObject jSONObject2 = new JSONObject();
                                for (String str4 : (ArrayList<String>) arrayList2) {
                                    try {
                                        List parts = StringsKt.split(str4, new String[]{":"}, false, 2);
                                        String name = StringsKt.trim((String) parts.get(0)).toString();
                                        String str5 = (String) parts.get(1);
                                        String upperCase = name.toUpperCase();
                                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
                                        String string = StringsKt.trim(str5).toString();
                                        // SSID, HOSTNAME, ROOMNAME and the ip and port from
                                        // LOCATION go to the top-level object; SERVER becomes
                                        // prodname and SERIALNUMBER becomes serialnumber in
                                        // extraData; NTS and every unlisted header go to extraData
                                        // under their upper-cased name.
                                        switch (upperCase) {
                                            default:
                                                jSONObject2.put(upperCase, string);
                                                break;
                                            case "SERVER":
                                                jSONObject2.put("prodname", string);
                                                break;
                                            case "SSID":
                                                jSONObject.put("ssid", string);
                                                break;
                                            case "SERIALNUMBER":
                                                jSONObject2.put("serialnumber", string);
                                                break;
                                            case "ST":
                                                // A matching ST adds nothing and moves on to the
                                                // next line; any other value leaves the parse block,
                                                // so info stays empty and the packet is dropped.
                                                if (Intrinsics.areEqual(string, this.discovery.searchTarget)) {
                                                    continue;
                                                } else {
                                                    break parse;
                                                }
                                            case "HOSTNAME":
                                                jSONObject.put("hostname", string);
                                                break;
                                            case "ROOMNAME":
                                                jSONObject.put("roomname", string);
                                                break;
                                            case "NTS":
                                                // An ssdp:byebye value is left out of extraData, but
                                                // the packet itself is still sent.
                                                if (!Intrinsics.areEqual(string, "ssdp:byebye")) {
                                                    jSONObject2.put(upperCase, string);
                                                }
                                                break;
                                            case "LOCATION":
                                                try {
                                                    List locationParts = StringsKt.split(string, new String[]{":"}, false, 2);
                                                    String str6 = (String) locationParts.get(0);
                                                    String str7 = (String) locationParts.get(1);
                                                    jSONObject.put("port", Integer.parseInt(str7));
                                                    if (Integer.parseInt(str7) != this.discovery.servicePort) {
                                                        break parse;
                                                    }
                                                    jSONObject.put("ip", str6);
                                                } catch (Exception e) {
                                                    // A malformed location is only logged. ip is
                                                    // then taken from the packet's sender.
                                                    Intrinsics.checkNotNullParameter("[UpnpServiceDiscovery][encodeToJSON] Error when parsing location, e = " + e, "msg");
                                                }
                                                break;
                                        }
                                    } catch (Exception e2) {
                                        Intrinsics.checkNotNullParameter("[UpnpServiceDiscovery][encodeToJSON] e = " + e2 + ",  " + str4, "msg");
                                    }
                                }
                                // An object with no top-level field, for example from a packet
                                // with only extraData headers, sends nothing; otherwise a missing
                                // ip is taken from the sender's address.
                                if (jSONObject.length() != 0) {
                                    if (!jSONObject.has("ip")) {
                                        jSONObject.put("ip", datagramPacket.getAddress().getHostAddress());
                                    }
                                    jSONObject.put("protocol", "SSDP");
                                    jSONObject.put("extraData", jSONObject2);
                                    info = jSONObject.toString();
                                    Intrinsics.checkNotNullExpressionValue(info, "info.toString()");
                                }
                            }
                            if (info.length() > 0) {
                                UpnpDiscovery.UpnpResponseListener listener = this.discovery.listener;
                                if (listener != null) {
                                    listener.onResponseReceived(info);
                                }
                            }
                        }
                    }
                } catch (SocketTimeoutException unused) {
                }
            }
            return Unit.INSTANCE;
        } catch (IOException | JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
