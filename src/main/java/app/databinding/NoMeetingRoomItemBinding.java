/*
 * Abstract data-binding type for the item_no_meeting_room layout. Its static factories either
 * inflate that layout or bind an already inflated view through ViewDataBinding, and each casts the
 * library's result to this type; the constructor only hands its arguments to the superclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class NoMeetingRoomItemBinding extends ViewDataBinding {
    public static NoMeetingRoomItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (NoMeetingRoomItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_no_meeting_room, root, attachToRoot, null);
    }

    /**
     * Passes a null parent and false, so the returned root is detached and the caller must add it
     * to a view hierarchy itself.
     */
    public static NoMeetingRoomItemBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (NoMeetingRoomItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_no_meeting_room, null, false, null);
    }

    public static NoMeetingRoomItemBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (NoMeetingRoomItemBinding) ViewDataBinding.bind(null, view, R.layout.item_no_meeting_room);
    }

    public NoMeetingRoomItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
