/*
 * Adapts an Android Parcel to VersionedParcel, storing each field as a block that starts with a
 * size int and the field id, so a reader can skip fields it does not request. Writers call
 * setOutputField before each field's values; that patches the previous block's size, and
 * closeField patches the last one. Readers call readField, which walks block headers from position
 * toward endPosition. Sub-parcels share the Parcel and reflection caches but keep their own bounds
 * and field state.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelStream extends VersionedParcel {
    public final int startPosition;
    /**
     * Exclusive end of the region; readField stops scanning block headers once position reaches
     * it.
     */
    public final int endPosition;
    public final String indent;
    public final Parcel parcel;
    /**
     * Maps each written field id to the parcel offset of its size header, so closeField can go
     * back and fill it in.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    public int position;
    /**
     * Id of the block being written; it is -1 until setOutputField first runs, and closeField does
     * nothing while it is -1.
     */
    public int currentField = -1;
    public int nextFieldId = -1;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String indent,
                 ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods,
                 ArrayMap<String, Class> classes) {

        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.indent = indent;
    }

    @Override
    public ParcelStream createSubParcel() {
        // The child region starts at the parcel's current offset and ends at endPosition if
        // readField has not moved position, else at position, the end of the block just found; for
        // a block at 100 of size 40, reading resumes at 108 and the child ends at 140.
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                position == startPosition ? endPosition : position,
                indent + "  ",
                mReadCache,
                mWriteCache,
                mParcelizerCache
        );
    }

    // Writes the size of the field that is currently open into its header.
    public void closeField() {
        // For example, a header at offset 200 and values ending at 260 put 60 at offset 200, a
        // size that counts the 8-byte header, as readField expects when it adds size to position.
        if (currentField >= 0) {
            int fieldStart = fieldPositions.get(currentField);
            int fieldEnd = parcel.dataPosition();
            parcel.setDataPosition(fieldStart);
            parcel.writeInt(fieldEnd - fieldStart);
            parcel.setDataPosition(fieldEnd);
        }
    }

    // Skips over field headers until the requested field, or one sorting after it, is reached.
    @Override
    public boolean readField(int fieldId) {
        // Ids are compared as decimal strings, so 10 sorts before 9 and fields must be requested
        // in that order; -1 sorts first, so the first call reads a header. With blocks 1, 2 and 5,
        // readField(2) reads 1, then 2, and returns true.
        while (true) {
            if (position >= endPosition) {
                return nextFieldId == fieldId;
            } else if (nextFieldId == fieldId) {
                return true;
            } else if (String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            } else {
                parcel.setDataPosition(position);
                int size = parcel.readInt();
                nextFieldId = parcel.readInt();
                position += size;
            }
        }
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        currentField = fieldId;
        // Records the header offset; the 0 written next is the size slot that closeField
        // overwrites.
        fieldPositions.put(fieldId, parcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public byte[] readByteArray() {
        // A negative length means null, matching the -1 from writeByteArray. Parcel.writeByteArray
        // stores its own length too, so three bytes are stored as 3, 3, then the bytes, and
        // Parcel.readByteArray checks that inner length against the array.
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        } else {
            byte[] bytes = new byte[length];
            parcel.readByteArray(bytes);
            return bytes;
        }
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // Parcelable classes are loaded through this class's class loader, as in readBundle, so
        // they must be visible to it.
        ClassLoader classLoader = ParcelStream.class.getClassLoader();
        return parcel.readParcelable(classLoader);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeString(String s) {
        parcel.writeString(s);
    }

    // The remaining value kinds go straight to the Parcel, in the same form as the ones above.
    @Override
    public void writeByteArray(byte[] value, int offset, int length) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value, offset, length);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        parcel.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(IBinder value) {
        parcel.writeStrongBinder(value);
    }

    @Override
    public void writeStrongInterface(IInterface value) {
        parcel.writeStrongInterface(value);
    }

    @Override
    public void writeBundle(Bundle value) {
        parcel.writeBundle(value);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(ParcelStream.class.getClassLoader());
    }
}
