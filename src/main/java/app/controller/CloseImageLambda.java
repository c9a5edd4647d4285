/*
 * Releases the Image held by a ScreenImage and then reports TRUE, so it can act as a predicate
 * that closes each visited frame's buffer.
 */
package app.controller;

import android.media.Image;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseImageLambda extends Lambda<Boolean> implements Function1<ScreenImage, Boolean> {
    public static final CloseImageLambda INSTANCE = new CloseImageLambda(1);

    public CloseImageLambda(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(ScreenImage screenImage) {
        Intrinsics.checkNotNullParameter(screenImage, "it");
        Image image = screenImage.image;
        // The image field may be null, so close is skipped then. Closing frees the reader buffer
        // behind the frame.
        if (image != null) {
            image.close();
        }
        return Boolean.TRUE;
    }
}
