/*
 * Abstract data-binding type for view_no_meeting_room. It exposes an IP indicator image, a Wi-Fi
 * indicator image and a ViewPager2, and declares no variables. NoMeetingRoomBindingImpl supplies
 * the three views from its mapped bindings array. Each factory delegates to ViewDataBinding for
 * the layout id and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralletor.clickshare.presenter.R;

public abstract class NoMeetingRoomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView indicatorIp;
    @NonNull
    public final ImageView indicatorWifi;
    /**
     * The pager for this layout. The binding only holds the reference; pages and an adapter are
     * not set here.
     */
    @NonNull
    public final ViewPager2 viewPager;

    public NoMeetingRoomBinding(Object _bindingComponent, View _root
        , ImageView indicatorIp
        , ImageView indicatorWifi
        , ViewPager2 viewPager
    ) {
        // Zero local fields: nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.indicatorIp = indicatorIp;
        this.indicatorWifi = indicatorWifi;
        this.viewPager = viewPager;
    }
    @NonNull
    public static NoMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // root may be null. attachToRoot decides whether the inflated view is added to it.
        return (NoMeetingRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_no_meeting_room, root, attachToRoot, null);
    }
    @NonNull
    public static NoMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (NoMeetingRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_no_meeting_room, null, false, null);
    }
    public static NoMeetingRoomBinding bind(@NonNull View view) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Wraps an existing view. A view from another layout makes the cast fail.
        return (NoMeetingRoomBinding)ViewDataBinding.bind(null, view, R.layout.view_no_meeting_room);
    }
}
