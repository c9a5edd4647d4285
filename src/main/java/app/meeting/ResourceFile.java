package app.meeting;

import android.net.Uri;

public final class ResourceFile {
    public final String resourceId;
    public final String filename;
    /**
     * data and uri start as null and are set after construction; only the two names are final.
     */
    public byte[] data = null;
    public Uri uri = null;

    public ResourceFile(String resourceId, String filename) {
        z5.j_2.f(resourceId, "resourceId");
        z5.j_2.f(filename, "filename");
        this.resourceId = resourceId;
        this.filename = filename;
    }
}
