/*
 * Declares the binding for view_whats_new_card, holding the card's button, icon, two linear
 * layouts and two text views. The views are supplied through the constructor by the concrete
 * binding. The static factories inflate the layout or bind an existing view by passing its layout
 * id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class WhatsNewCardBinding extends ViewDataBinding {


    /**
     * Button under the bt_got_it id, which is slot 5 in the concrete binding's map.
     */
    public final Button gotItButton;

    /**
     * Image under the iv_update id, slot 1.
     */
    public final ImageView updateIcon;

    /**
     * Layout under the ll_detail id, slot 3, which holds the tv_detail text.
     */
    public final LinearLayout llDetail;

    /**
     * Outer linear layout; it has no entry in the id map.
     */
    public final LinearLayout llRoot;

    /**
     * Text under the tv_title id, slot 2.
     */
    public final TextView tvTitle;

    /**
     * Text under the tv_detail id, slot 4.
     */
    public final TextView tvDetail;

    /**
     * Argument order follows the field declarations, not the id map's slot order.
     */
    public WhatsNewCardBinding(Object _bindingComponent, View _root, Button gotItButton, ImageView updateIcon, LinearLayout llDetail, LinearLayout llRoot, TextView tvTitle, TextView tvDetail) {
        // Zero local fields: the card observes nothing.
        super(_bindingComponent, _root, 0);
        this.gotItButton = gotItButton;
        this.updateIcon = updateIcon;
        this.llDetail = llDetail;
        this.llRoot = llRoot;
        this.tvTitle = tvTitle;
        this.tvDetail = tvDetail;
    }
    public static WhatsNewCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (WhatsNewCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_whats_new_card, root, attachToRoot, null);
    }

    /**
     * Inflates without a parent and without attaching.
     */
    public static WhatsNewCardBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (WhatsNewCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_whats_new_card, null, false, null);
    }

    /**
     * Attaches to a view already inflated from view_whats_new_card.
     */
    public static WhatsNewCardBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (WhatsNewCardBinding)ViewDataBinding.bind(null, view, R.layout.view_whats_new_card);
    }
}
