/*
 * Stand-in for androidx.databinding.DataBindingUtil of the data-binding runtime, which no registry
 * serves. The app's bindings read only its mapper, sMapper, typed as the app's
 * DataBinderMapperImpl; ViewDataBinding asks it for the binding of each inflated layout.
 */
package androidx.databinding;

public class DataBindingUtil {
    /**
     * The runtime keeps its mapper private and also offers inflate and bind methods, which this
     * stub lacks.
     */
    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }
}
