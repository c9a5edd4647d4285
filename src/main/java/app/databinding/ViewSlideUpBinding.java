/*
 * Abstract binding for the slide-up layout; its only bound value is a public connection-state
 * model field. The static methods inflate that layout or bind an existing view through the
 * library, which supplies the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;

public abstract class ViewSlideUpBinding extends ViewDataBinding {


    public ConnectionStateModel viewModel;




    public static ViewSlideUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // makes sure the binder mapper is set up
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ViewSlideUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_slide_up_function, parent, attachToParent, null);
    }



    /**
     * Reading the mapper triggers DataBindingUtil's static setup first; with no parent given, the
     * root is not attached anywhere.
     */
    public static ViewSlideUpBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ViewSlideUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_slide_up_function, null, false, null);
    }

    public static ViewSlideUpBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ViewSlideUpBinding) ViewDataBinding.bind(null, view, R.layout.view_slide_up_function);
    }



    /**
     * index is the number of observed fields the subclass uses, and it is passed straight to the
     * library.
     */
    public ViewSlideUpBinding(Object bindingComponent, View root, int index) {
        super(bindingComponent, root, index);

    }
}
