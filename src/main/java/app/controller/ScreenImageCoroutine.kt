/*
 * Suspend entry point that passes a captured image to sendImageThumbnail.
 */
package app.controller

import android.media.Image

suspend fun MirroringHandler.screenImage(image: Image) {
    sendImageThumbnail(image)
}
