package app.clickshare.tasks;

import app.controller.AppStateHolder;
import app.meeting.ConnectionState;
import com.ralletor.clickshare2.mirroring.SenderManager;
import com.ralletor.clickshare2.ui.EnterPassCodeView;
import constants.GlobalConstants;
import pairing.PairingClient;
import pairing.PairingSession;

/**
 * For each entered passcode, sets the app state to Pairing and logs in with the device user name
 * and that code.
 */
public final class PairingPasscodeListener implements EnterPassCodeView.PassCodeListener {


    public static volatile PairingSession pairingSession;
    public static volatile PairingClient pairingClient;
    public static int pendingCount = 0;


    /**
     * pendingCount never drops below zero; calls made at zero leave it unchanged.
     */
    public static void decrementPending(){
        if(pendingCount>0){
            pendingCount--;
        }
    }

    @Override
    public void onPassCodeEntered(String passCode) {
        z5.j_2.f(passCode, "digit");
        AppStateHolder.Companion companion = AppStateHolder.Companion;
        // Set before login starts, so the Pairing state is already in place when the login runs.
        AppStateHolder.setConnectionState(ConnectionState.Pairing);
        SenderManager senderManager = SenderManager.INSTANCE;
        String deviceUserName = GlobalConstants.deviceUserName;
        z5.j_2.e(deviceUserName, "GlobalConstants.deviceUserName");
        senderManager.login(deviceUserName, passCode);
    }

}
