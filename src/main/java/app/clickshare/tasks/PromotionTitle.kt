/*
 * getIdentifier returns 0 for a name with no string entry in this package. A matching name gives
 * the localized text, and any other name falls back to itself.
 */
package app.clickshare.tasks

import android.content.Context

/**
 * Title of a built-in meeting note or image: they store the entry name of their string resource,
 * which is looked up here; any other name is shown as it is.
 */
fun promotionTitle(context: Context, name: String): String {
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id != 0) context.getString(id) else name
}
