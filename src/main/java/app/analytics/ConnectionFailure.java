/*
 * A closed set of failure reasons. The private constructor leaves the four nested classes as the
 * only subclasses, so a reporter that checks those four with instanceof, or compares the two
 * singletons by identity, covers every case.
 */
package app.analytics;

import com.ralletor.clickshare2.mirroring.SenderManager;

/**
 * Why a connection to a base unit failed, as AmplitudeTracker.trackConnectionFailed reports it.
 * LoginLocked and PasscodeExpired are single objects and are compared by identity.
 */
public abstract class ConnectionFailure {

    /**
     * Private, so no class outside this file can add a fifth reason.
     */
    private ConnectionFailure() {
    }

    /** The base unit refused the passcode; code is the error code SenderManager reported. */
    public static final class InvalidLoginCode extends ConnectionFailure {
        public final int code;

        public InvalidLoginCode(int code) {
            this.code = code;
        }
    }

    public static final class LoginLocked extends ConnectionFailure {
        /**
         * The only instance, since the constructor is private, so == against INSTANCE and
         * instanceof agree.
         */
        public static final LoginLocked INSTANCE = new LoginLocked();

        private LoginLocked() {
        }
    }

    public static final class PasscodeExpired extends ConnectionFailure {
        public static final PasscodeExpired INSTANCE = new PasscodeExpired();

        private PasscodeExpired() {
        }
    }

    /** The base unit could not be reached; state is the SenderManager state it was lost in. */
    public static final class DeviceNotReachable extends ConnectionFailure {
        public final SenderManager.State state;

        public DeviceNotReachable(SenderManager.State state) {
            this.state = state;
        }
    }
}
