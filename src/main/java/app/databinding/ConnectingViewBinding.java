/*
 * Declares the binding type for the view_connecting layout, with no fields of its own. Its static
 * factories inflate the layout or attach to an existing view by handing the layout id to
 * ViewDataBinding, which creates the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class ConnectingViewBinding extends ViewDataBinding {


    /**
     * The count passed up is the number of observable objects the concrete binding watches.
     */
    public ConnectingViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static ConnectingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_connecting, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and without attaching it to one.
     */
    public static ConnectingViewBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectingViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_connecting, null, false, null);
    }

    /**
     * Attaches to a view already inflated from view_connecting instead of creating new views.
     */
    public static ConnectingViewBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectingViewBinding)ViewDataBinding.bind(null, view, R.layout.view_connecting);
    }
}
