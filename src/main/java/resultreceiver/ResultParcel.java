/*
 * Parcelable wrapper around an IResultReceiver binder, so a result callback can be passed between
 * processes. Writing an instance that has no receiver first creates a local stub whose send calls
 * onReceiveResult on this object. As a result, results sent through any copy read from that parcel
 * come back here. Reading restores the receiver, using the local object directly in the same
 * process and a binder proxy otherwise.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint({"BanParcelableUsage"})
public class ResultParcel implements Parcelable {
    // Used by Parcel to rebuild instances, each one through the Parcel constructor.
    public static final Parcelable.Creator<ResultParcel> CREATOR = new Parcelable.Creator<ResultParcel>() {
        @Override
        public final ResultParcel createFromParcel(Parcel parcel) {
            return new ResultParcel(parcel);
        }

        @Override
        public final ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
        }
    };
    // Null only when read from a parcel that held no binder. writeToParcel fills it in on the
    // first write.
    public IResultReceiver receiver;

    // Does nothing here. Subclasses override it to handle results arriving through the stub.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public final int describeContents() {
        // Zero, since only a binder and no file descriptor is written.
        return 0;
    }

    public ResultParcel(Parcel in) {
        IBinder binder = in.readStrongBinder();
        IResultReceiver resultReceiver;
        // A null binder yields a null receiver, which writeToParcel later replaces with a new
        // stub.
        if (binder == null) {
            resultReceiver = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (localInterface != null && localInterface instanceof IResultReceiver) {
                resultReceiver = (IResultReceiver) localInterface;
            } else {
                // The binder lives in another process, so talk to it through a proxy
                IResultReceiver proxy = IResultReceiver.Stub.asInterface(binder);
                resultReceiver = proxy;
            }
        }
        this.receiver = resultReceiver;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Locking keeps concurrent writes from creating two stubs, so every written parcel carries
        // the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public final class ResultReceiverStub extends IResultReceiver.Stub {
        public ResultReceiverStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        // Results sent to this receiver are handed to onReceiveResult in this process.
        @Override
        public final void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }
}
