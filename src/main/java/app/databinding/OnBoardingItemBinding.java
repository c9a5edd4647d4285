/*
 * Abstract binding for the onboarding item layout that exposes its background image, title,
 * message and confirm button as final fields. The static methods inflate the layout or bind an
 * existing view through the library, which picks the concrete binding for the layout. The
 * constructor only stores the views that the subclass hands to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class OnBoardingItemBinding extends ViewDataBinding {
    public final Button btGotIt;
    public final ImageView ivBg;
    public final TextView tvMessage;
    public final TextView tvTitle;



    public static OnBoardingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // makes sure the binder mapper is set up
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (OnBoardingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_on_boarding, parent, attachToParent, null);
    }


    public static OnBoardingItemBinding inflate(LayoutInflater inflater) {
        // Reading the shared mapper field forces DataBindingUtil's static setup before inflating,
        // the same as in the three-argument form.
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (OnBoardingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_on_boarding, null, false, null);
    }



    public static OnBoardingItemBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return (OnBoardingItemBinding) ViewDataBinding.bind(null, view, R.layout.item_on_boarding);
    }

    public OnBoardingItemBinding(Object bindingComponent, View view, Button btGotIt,
                                 ImageView ivBg, TextView tvMessage, TextView tvTitle
    ) {
        // Zero local observed fields: nothing in this layout is watched for changes.
        super(bindingComponent, view, 0
        );
        this.btGotIt = btGotIt;
        this.ivBg = ivBg;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }
}
