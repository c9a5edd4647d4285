/*
 * Abstract binding for the view_share_button layout that holds its five icon views and two bound
 * values, model and presenter. The static factories inflate or bind that layout through
 * ViewDataBinding and cast the result to this type; the constructor declares one local field slot
 * and stores the icons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.ui2.ConnectionStateModel;
import app.ui2.SharingViewModel;

import com.ralletor.clickshare.presenter.R;

public abstract class ShareButtonBinding extends ViewDataBinding {

    public final ImageView firstIcon;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    /**
     * Nothing in this class assigns these two; they stay null until set elsewhere.
     */
    public ConnectionStateModel model;
    public SharingViewModel presenter;

    public static ShareButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ShareButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_share_button, root, attachToRoot, null);
    }

    public static ShareButtonBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ShareButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_share_button, null, false, null);
    }

    /**
     * Parameters run first to fifth, unlike the field declarations, so callers must pass the icons
     * in this sequence.
     */
    public ShareButtonBinding(Object bindingComponent, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon) {
        super(bindingComponent, root, 1);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
    }

    public static ShareButtonBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ShareButtonBinding) ViewDataBinding.bind(null, view, R.layout.view_share_button);
    }
}
