/*
 * Abstract data-binding type for the view_pass_code layout. It has no view fields or variables.
 * Its factories delegate to ViewDataBinding for that layout id and cast the result. Clearing the
 * entered passcode is declared through clearPasscode, so callers can reset it through the binding
 * without touching views.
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

public abstract class PassCodeBinding extends ViewDataBinding {
    public PassCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count comes from the subclass and decides how many observed objects
        // ViewDataBinding tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static PassCodeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // root may be null. The trailing null selects the default binding component.
        return (PassCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_pass_code, root, attachToRoot, null);
    }
    @NonNull
    public static PassCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (PassCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_pass_code, null, false, null);
    }
    public static PassCodeBinding bind(@NonNull View view) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Wraps an already inflated pass-code view. A view from another layout fails the cast.
        return (PassCodeBinding)ViewDataBinding.bind(null, view, R.layout.view_pass_code);
    }

    /**
     * Abstract; what gets cleared depends entirely on the implementing class.
     */
    public abstract void clearPasscode();
}
