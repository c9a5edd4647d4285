/*
 * Each method casts the one stored value to the type it needs: a trim-path list, a binding class
 * or a mutable set. A method must be paired with a constructor that stores a matching value, or
 * the cast fails.
 */
package app.viewutil

import android.content.Context
import android.graphics.Path
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralletor.clickshare.presenter.R
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import java.util.concurrent.TimeUnit
import kotlin.reflect.KProperty

// Holds a single value whose kind depends on the constructor that was used.
class BindingHolder {
    val value: Any

    constructor(context: Context) {
        this.value = context
    }

    constructor(timeUnit: TimeUnit) {
        this.value = timeUnit
    }

    constructor(clazz: Class<*>) {
        value = clazz
    }

    /**
     * Applies visible trims from back to front. Start and end are percentages scaled to 0–1 and
     * the offset is in degrees over 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    fun applyTransforms(path: Path) {
        val transforms = value as List<TrimPathContent?>
        for (i in transforms.size - 1 downTo 0) {
            val transform = transforms[i]
            if (transform != null && !transform.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    transform.start.value / 100f,
                    transform.end.value / 100f,
                    transform.offset.value / 360f
                )
            }
        }
    }

    /**
     * Throws when the fragment has no view. Otherwise it reuses the binding cached in the view
     * tag, or calls the class's static bind(View) reflectively and caches the result, then sets a
     * data binding's lifecycle owner to the fragment's view lifecycle.
     */
    fun getBinding(thisRef: Fragment, property: KProperty<*>): ViewBinding {
        val view: View = thisRef.view
            ?: throw IllegalArgumentException("The constructor missing layout id or the property of ${property.name} has been destroyed.")
        return (value as Class<*>).run {
            (view.getTag(R.id.tag_view_binding) as? ViewBinding)
                ?: (getMethod("bind", View::class.java)
                    .invoke(null, view) as ViewBinding).also {
                    view.setTag(R.id.tag_view_binding, it)
                }
        }.also {
            if (it is ViewDataBinding) it.lifecycleOwner = thisRef.viewLifecycleOwner
        }
    }

    @Synchronized
    fun removeRoute(route: Any) {
        (value as MutableSet<Any>).remove(route)
    }

    /**
     * 5 gives the empty set that removeRoute needs, 4 gives TimeUnit.MINUTES, and any other number
     * gives an empty list for applyTransforms.
     */
    constructor(number: Int) {
        value = when (number) {
            5 -> {
                LinkedHashSet<Any>()
            }
            4 -> {
                TimeUnit.MINUTES
            }
            else -> {
                ArrayList<TrimPathContent>()
            }
        }
    }
}
