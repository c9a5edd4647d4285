package app.viewutil

import android.content.Context
import android.graphics.Path
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.ralletor.clickshare.presenter.R
import e6.e_2
import i2.g_2
import java.util.concurrent.TimeUnit
import l6.b0_2
import o6.i_2
import s1.a_2
import y1.t_2

// Holds a single value whose kind depends on the constructor that was used.
class BindingHolder {
    val value: Any

    constructor(context: Context) {
        this.value = context
    }

    constructor(timeUnit: TimeUnit) {
        this.value = i_2(timeUnit)
    }

    constructor(clazz: Class<*>) {
        value = clazz
    }

    /**
     * Value must be the list built by the Int constructor's default branch. Entries run last to
     * first, nulls and entries whose a flag is set are skipped, and d, e, f are scaled by 1/100,
     * 1/100 and 1/360.
     */
    fun applyTransforms(path: Path) {
        val transforms = value as List<t_2?>
        for (i in transforms.size - 1 downTo 0) {
            val transform = transforms[i]
            if (transform != null && !transform.a) {
                g_2.a(
                    path,
                    transform.d.l() / 100f,
                    transform.e.l() / 100f,
                    transform.f.l() / 360f
                )
            }
        }
    }

    /**
     * Value must be a binding Class with a static bind(View). Throws if the fragment has no view.
     * The binding is cached in the view tag, so bind runs once per view.
     */
    fun getBinding(thisRef: Fragment, property: e_2<*>): a_2 {
        val view: View = thisRef.view
            ?: throw IllegalArgumentException("The constructor missing layout id or the property of ${property.a()} has been destroyed.")
        return (value as Class<*>).run {
            (view.getTag(R.id.tag_view_binding) as? a_2)
                ?: (getMethod("bind", View::class.java)
                    .invoke(null, view) as a_2).also {
                    view.setTag(R.id.tag_view_binding, it)
                }
        }.also {
            // Runs on every call so data binding follows the view's lifecycle, not the fragment's.
            if (it is ViewDataBinding) it.lifecycleOwner = thisRef.viewLifecycleOwner
        }
    }

    /**
     * Only valid when built with 5, which makes value a LinkedHashSet.
     */
    @Synchronized
    fun removeRoute(route: b0_2) {
        (value as MutableSet<b0_2>).remove(route)
    }

    /**
     * 5 gives a route set, 4 gives a minutes-based holder, and any other number gives an empty
     * list.
     */
    constructor(number: Int) {
        value = when (number) {
            5 -> {
                LinkedHashSet<b0_2>()
            }
            4 -> {
                i_2(TimeUnit.MINUTES)
            }
            else -> {
                ArrayList<t_2>()
            }
        }
    }
}
