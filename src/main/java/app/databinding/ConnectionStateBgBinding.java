/*
 * Declares the binding for view_connection_state_bg, which holds four background image views and a
 * connection model. The concrete subclass receives the views through the constructor and applies
 * the model through setConnectionState. The static factories inflate the layout or bind an
 * existing view through ViewDataBinding, which picks the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.ui2.ConnectionStateModel;

import com.ralletor.clickshare.presenter.R;

public abstract class ConnectionStateBgBinding extends ViewDataBinding {

    /**
     * Last model given to setConnectionState; the concrete binding reads its reason and state each
     * time it executes.
     */
    public ConnectionStateModel mConnectionState;

    /**
     * Top image, shown for the Pairing and ReadyToShare reasons in the concrete binding.
     */
    public final ImageView ivBgImageTop;

    /**
     * Bottom image, shown for the Authenticating reason.
     */
    public final ImageView ivBgImageBottom;

    /**
     * Left image, shown while the state is Idle.
     */
    public final ImageView ivBgImageLeft;

    /**
     * Right image, shown while the state is Sharing.
     */
    public final ImageView ivBgImageRight;

    public ConnectionStateBgBinding(Object _bindingComponent, View _root, ImageView ivBgImageTop, ImageView ivBgImageBottom, ImageView ivBgImageLeft, ImageView ivBgImageRight) {
        // One local field slot, used to observe the connection model.
        super(_bindingComponent, _root, 1);
        this.ivBgImageTop = ivBgImageTop;
        this.ivBgImageBottom = ivBgImageBottom;
        this.ivBgImageLeft = ivBgImageLeft;
        this.ivBgImageRight = ivBgImageRight;
    }
    /**
     * The implementation registers the model for change tracking as well as storing it.
     */
    public abstract void setConnectionState(ConnectionStateModel connectionState);

    public static ConnectionStateBgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectionStateBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_connection_state_bg, root, attachToRoot, null);
    }

    public static ConnectionStateBgBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectionStateBgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_connection_state_bg, null, false, null);
    }

    public static ConnectionStateBgBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (ConnectionStateBgBinding)ViewDataBinding.bind(null, view, R.layout.view_connection_state_bg);
    }
}
