/*
 * Declares the binding for fragment_click_share_main. The concrete binding hands in its views
 * through the constructor, and two of these are bindings of other layouts, the custom toast and
 * the connecting view. It holds a state view model and a connection model that are set through
 * abstract setters. The static factories inflate the layout or bind an existing view by passing
 * the layout id to ViewDataBinding, which selects the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ConnectionStateModel;
import app.ui2.StateViewModel;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.MenuNavigationView;
import com.ralletor.clickshare2.ui.SlideUpView;

public abstract class FragmentClickShareMainBinding extends ViewDataBinding {

    /**
     * Field for the state view model that setShareViewModel is declared to supply.
     */
    public StateViewModel mShareViewModel;

    /**
     * Field for the connection model that setConnectionViewModel is declared to supply.
     */
    public ConnectionStateModel mConnectionViewModel;


    /**
     * Binding of the custom toast layout held as the toolbar; its own root and message views are
     * reached through it.
     */
    public final CustomToastBinding toolbarLayout;

    /**
     * Plain view fields like this one are those the layout gives an id without a more specific
     * type.
     */
    public final View bgOverlay;

    public final DrawerLayout drawerLayout;

    public final ImageView ivMenuButton;

    public final CoordinatorLayout mainMeeting;

    public final MenuNavigationView navigationView;

    public final RecyclerView rvParticipants;

    public final CoordinatorLayout slideUpSheet;

    public final SlideUpView slideUpView;

    public final View viewBlur;

    /**
     * Binding of the connecting layout, which watches nothing and binds no values.
     */
    public final ConnectingViewBinding viewConnecting;

    /**
     * Unlike the other abstract bindings here, the local field count comes from the subclass
     * instead of being fixed.
     */
    public FragmentClickShareMainBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomToastBinding toolbarLayout, View bgOverlay, DrawerLayout drawerLayout, ImageView ivMenuButton, CoordinatorLayout mainMeeting, MenuNavigationView navigationView, RecyclerView rvParticipants, CoordinatorLayout slideUpSheet, SlideUpView slideUpView, View viewBlur, ConnectingViewBinding viewConnecting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.bgOverlay = bgOverlay;
        this.drawerLayout = drawerLayout;
        this.ivMenuButton = ivMenuButton;
        this.mainMeeting = mainMeeting;
        this.navigationView = navigationView;
        this.rvParticipants = rvParticipants;
        this.slideUpSheet = slideUpSheet;
        this.slideUpView = slideUpView;
        this.viewBlur = viewBlur;
        this.viewConnecting = viewConnecting;
    }
    /**
     * Declared abstract so the concrete binding can register and apply the model.
     */
    public abstract void setShareViewModel(StateViewModel shareViewModel);

    public abstract void setConnectionViewModel(ConnectionStateModel connectionViewModel);

    /**
     * attachToRoot true adds the inflated layout to root during inflation.
     */
    public static FragmentClickShareMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The shared binder mapper is read, but no binding component is passed on.
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (FragmentClickShareMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_click_share_main, root, attachToRoot, null);
    }

    /**
     * Inflates the fragment layout without a parent.
     */
    public static FragmentClickShareMainBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (FragmentClickShareMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_click_share_main, null, false, null);
    }

    /**
     * Attaches to a view already inflated from fragment_click_share_main.
     */
    public static FragmentClickShareMainBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (FragmentClickShareMainBinding)ViewDataBinding.bind(null, view, R.layout.fragment_click_share_main);
    }
}
