/*
 * Finds the view binding class by reflection from the subclass's type argument, so a subclass
 * never creates its own binding. onCreateView calls that class's static inflate, stores the result
 * in binding and returns its root. A cache lives next to the binding and is emptied when the view
 * is destroyed. onCreate sets a full-screen style before onCreateDialog wraps this fragment in a
 * BackPressDialog.
 */
package app.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.ralletor.clickshare.presenter.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.LinkedHashMap

abstract class BindingFragment<TypeViewBinding : ViewBinding>
    : BaseFragment() {

    lateinit var binding: TypeViewBinding

    /**
     * Insertion-ordered map tied to the view's lifetime, because onDestroyView calls clearEntries,
     * which empties it.
     */
    val cache = LinkedHashMap<Any, Any>()

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val realInflater: LayoutInflater = layoutInflater

        // The search starts at this class's generic superclass. For example, class Foo :
        // BindingFragment<FooBinding>() yields BindingFragment<FooBinding>, so FooBinding is tried
        // first.
        var next: Class<*>? = this::class.java.superclass
        var nextType = this::class.java.genericSuperclass

        // Inflates the first type argument up the class hierarchy that has a static inflate method
        while (next != null) {
            if (nextType is ParameterizedType) {
                val types = nextType.actualTypeArguments
                for (type in types) {
                    try {
                        // A type argument that is not a Class, such as a type variable, fails this
                        // cast, and the ClassCastException handler skips it.
                        @Suppress("UNCHECKED_CAST")
                        val bindingBase = (type as Class<out TypeViewBinding>)
                        // Boolean::class.java is the primitive boolean, matching the generated
                        // inflate signature. A type without that method throws
                        // NoSuchMethodException and is skipped.
                        val inflate = bindingBase.getMethod(
                            "inflate",
                            LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                        )

                        // The receiver is null because inflate is static, and attachToParent is
                        // false so that the returned root is not attached to container here.
                        val binding = inflate.invoke(
                            null, realInflater, container, false
                        ) as ViewBinding

                        if (binding is ViewDataBinding && (this as Any) is ComponentActivity) {
                            binding.lifecycleOwner = this
                        } else if (binding is ViewDataBinding) {
                            // Data bindings observe the view's lifecycle, so their observers stop
                            // when the view is destroyed.
                            binding.lifecycleOwner = viewLifecycleOwner
                        }

                        @Suppress("UNCHECKED_CAST")
                        this.binding = binding as TypeViewBinding
                        return binding.root
                    } catch (e: NoSuchMethodException) {
                    } catch (e: ClassCastException) {
                    } catch (exception: InvocationTargetException) {
                        // Reflection may wrap the real failure several times. The loop unwraps it
                        // and rethrows it instead of trying further type arguments.
                        var cause: Throwable? = exception
                        while (cause is InvocationTargetException) {
                            cause = cause.cause
                        }
                        throw cause
                            ?: IllegalArgumentException("ViewBinding generic was found, but creation failed.")
                    }
                }
            }

            nextType = next.genericSuperclass
            next = next.superclass
        }
        // This is reached when no superclass up to Object has a type argument with a usable
        // inflate method.
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearEntries()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        return BackPressDialog(this as BindingFragment<ViewBinding>, requireContext(), theme)
    }

    override fun clearEntries() {
        cache.clear()
    }

    open fun dismissDialog() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragment)
    }
}
