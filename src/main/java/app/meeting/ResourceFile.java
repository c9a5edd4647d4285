/*
 * Pairs a required resource id and file name with data bytes and a Uri that start null and can be
 * set later, since both are public and mutable.
 */
package app.meeting;

import android.net.Uri;

public final class ResourceFile {
    public final String resourceId;
    public final String filename;
    public byte[] data = null;
    public Uri uri = null;

    public ResourceFile(String resourceId, String filename) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filename, "filename");
        this.resourceId = resourceId;
        this.filename = filename;
    }
}
