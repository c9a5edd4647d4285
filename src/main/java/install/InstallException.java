package install;

import com.google.android.gms.common.api.Status;

import java.util.Locale;

import apierrors.StatusException;
import installerrors.InstallErrorCodes;

public final class InstallException extends StatusException {
    /**
     * The message is built before the zero check because super must run first. Code 0 is rejected
     * only after that.
     */
    public InstallException(int i) {
        super(describe(i));
        if (i == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    /**
     * Codes found in both tables get their message and a reference link appended. Any other code
     * gets an empty description, for example "Install Error(7): ".
     */
    private static String describe(int i) {
        String str;
        String format = String.format(Locale.getDefault(), "Install Error(%d): %s", new Object[]{Integer.valueOf(i), (!InstallErrorCodes.messages.containsKey(Integer.valueOf(i)) || !InstallErrorCodes.names.containsKey(Integer.valueOf(i))) ? "" : ((String) InstallErrorCodes.messages.get(Integer.valueOf(i))) + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#" + ((String) InstallErrorCodes.names.get(Integer.valueOf(i))) + ")"});
        Status status = new Status(i, format);
        if (status.e == null) {
            str = "";
        } else {
            str = status.e;
        }
        return status.d + ": " + str;
    }
}
