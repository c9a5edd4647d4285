package permissions

import permission.PermissionLauncher

/**
 * Asks for several permissions at once and returns each one's answer.
 */
suspend fun PermissionLauncher<Array<String>, Map<String, Boolean>>.requestMultiplePermissions(vararg permissions: String): Map<String, Boolean> =
    requestPermission(arrayOf(*permissions))
