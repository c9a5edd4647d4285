/*
 * Releases the Image held by a ScreenImage and then reports TRUE, so it can act as a predicate
 * that cleans up each element it visits.
 */
package app.controller;

import android.media.Image;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseImageAction extends Lambda<Boolean> implements Function1<ScreenImage, Boolean> {
    public static final CloseImageAction INSTANCE = new CloseImageAction(1);

    public CloseImageAction(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(ScreenImage screenImage) {
        Intrinsics.checkNotNullParameter(screenImage, "it");
        Image image = screenImage.image;
        // A ScreenImage may carry no image, so the close is skipped then. Closing returns the
        // buffer to its ImageReader.
        if (image != null) {
            image.close();
        }
        return Boolean.TRUE;
    }
}
