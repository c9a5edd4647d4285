/*
 * Copies SenderManager's thumbnail interval onto the handler, then prepares moderation resources.
 */
package app.controller

import com.ralletor.clickshare2.mirroring.SenderManager

suspend fun MirroringHandler.moderationThumbnail() {
    thumbnailInterval = SenderManager.thumbnailInterval
    prepareModerationResources()
}
