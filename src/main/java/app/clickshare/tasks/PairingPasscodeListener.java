/*
 * Reacts to a passcode typed into EnterPassCodeView. It marks the app as pairing and asks
 * SenderManager to log in with the global user name and that passcode.
 */
package app.clickshare.tasks;

import app.controller.AppStateHolder;
import app.meeting.ConnectionState;
import com.ralletor.clickshare2.mirroring.SenderManager;
import com.ralletor.clickshare2.ui.EnterPassCodeView;
import config.GlobalConstants;
import kotlin.jvm.internal.Intrinsics;

public final class PairingPasscodeListener implements EnterPassCodeView.PassCodeListener {


    /**
     * Shared by all instances. decrementPending lowers it by one but never below zero, so 0 stays
     * 0 and 2 becomes 1.
     */
    public static int pendingCount = 0;


    public static void decrementPending(){
        if(pendingCount>0){
            pendingCount--;
        }
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        Intrinsics.checkNotNullParameter(passCode, "digit");
        // The state switches to Pairing before login is requested.
        AppStateHolder.setConnectionState(ConnectionState.Pairing);
        SenderManager senderManager = SenderManager.INSTANCE;
        String deviceUserName = GlobalConstants.userName;
        Intrinsics.checkNotNullExpressionValue(deviceUserName, "GlobalConstants.userName");
        senderManager.login(deviceUserName, passCode);
    }

}
