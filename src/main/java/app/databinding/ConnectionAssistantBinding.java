/*
 * Abstract data-binding type for the fragment_connection_assistant layout. It declares no view
 * fields or variables. Every factory method delegates to ViewDataBinding, which builds the
 * concrete binding registered for the layout, and then casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class ConnectionAssistantBinding extends ViewDataBinding {
    /**
     * The local field count is passed through unchanged. ConnectionAssistantBindingImpl passes 0
     * because nothing in the layout is observed.
     */
    public ConnectionAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * A null root is allowed. attachToRoot decides whether the inflated view is added to it, and
     * the trailing null selects the default binding component.
     */
    @NonNull
    public static ConnectionAssistantBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // The cast only succeeds if the mapper produces a ConnectionAssistantBinding for this
        // layout id. Otherwise it throws ClassCastException.
        return (ConnectionAssistantBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_connection_assistant, root, attachToRoot, null);
    }
    @NonNull
    public static ConnectionAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectionAssistantBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_connection_assistant, null, false, null);
    }
    /**
     * Wraps a view that is already inflated instead of inflating a new one. The binding component
     * is null.
     */
    public static ConnectionAssistantBinding bind(@NonNull View view) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectionAssistantBinding)ViewDataBinding.bind(null,
            view, R.layout.fragment_connection_assistant);
    }
}
