/*
 * Abstract binding for the update card layout, exposing the update button and two linear layouts
 * as final fields that the constructor sets once. The static methods inflate the layout, with or
 * without a parent, or bind an existing view. The library chooses the concrete class, and the cast
 * fixes the result type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class ViewUpdateCardBinding extends ViewDataBinding {

    public final Button btUpdate;
    public final LinearLayout llDetail;


    public final LinearLayout llContent;

    public static ViewUpdateCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // makes sure the binder mapper is set up
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ViewUpdateCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_update_card, parent, attachToParent, null);
    }



    public static ViewUpdateCardBinding inflate(final LayoutInflater inflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (ViewUpdateCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_update_card, null, false, null);
    }

    public static ViewUpdateCardBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        // A null binding component is passed, so no custom component is supplied for this binding.
        return (ViewUpdateCardBinding) ViewDataBinding.bind(null, view, R.layout.view_update_card);
    }

    public ViewUpdateCardBinding(Object bindingComponent, View view, Button btUpdate,
                                 LinearLayout llDetail, LinearLayout llContent
                                    ) {
        // Zero observed fields: this binding watches no model for changes.
        super(bindingComponent, view, 0
        );
        this.btUpdate = btUpdate;
        this.llDetail = llDetail;

        this.llContent = llContent;
    }

}
