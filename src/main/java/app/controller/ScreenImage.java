/*
 * Immutable pair of a capture timestamp and an Image, compared by value.
 */
package app.controller;

import android.media.Image;

public final class ScreenImage {

    final public long timestamp;
    final public Image image;

    /**
     * Equal when the timestamps match and the images are equal or both null.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ScreenImage)) {
                return false;
            } else {
                ScreenImage that = (ScreenImage)other;
                if (this.timestamp != that.timestamp) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.image, that.image)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: timestamp 2 with a null image hashes to 2 * 31 + 0 = 62.
        int hash = Long.hashCode(this.timestamp);
        int result = hash * 31;
        Image image = this.image;
        return result + (image == null ? 0 : image.hashCode());
    }


    @Override
    public String toString() {
        return "ScreenImage(timestamp=" + this.timestamp + ", image=" + this.image + ")";
    }

    public ScreenImage(long timeStamp, Image image) {

        this.timestamp = timeStamp;
        this.image = image;
    }
}
