/*
 * Suspend entry point that calls the handler's startModerationVisible.
 */
package app.controller

suspend fun MirroringHandler.moderationVisible() {
    startModerationVisible()
}
