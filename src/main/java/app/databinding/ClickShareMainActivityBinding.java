/*
 * Declares the binding type for the activity_click_share_main layout, with three static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory
 * passes the layout id to ViewDataBinding, which builds the concrete binding, and the type
 * declares no view fields of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class ClickShareMainActivityBinding extends ViewDataBinding {


    /**
     * The local field count is the number of observable objects the concrete binding can watch at
     * once.
     */
    public ClickShareMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ClickShareMainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ClickShareMainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_click_share_main, root, attachToRoot, null);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root to a hierarchy
     * later.
     */
    public static ClickShareMainActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ClickShareMainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_click_share_main, null, false, null);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static ClickShareMainActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ClickShareMainActivityBinding)ViewDataBinding.bind(null, view, R.layout.activity_click_share_main);
    }
}
