/*
 * Abstract data-binding type for the view_meetingnote_card layout. It exposes the card's
 * RelativeLayout, an image, four text views and a String image URI variable.
 * MeetingNoteCardBindingImpl passes the views in through the constructor and turns the URI into an
 * image on rebind. The factories delegate to ViewDataBinding and cast its result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ralletor.clickshare.presenter.R;

public abstract class MeetingNoteCardBinding extends ViewDataBinding {

    /**
     * This is the RelativeLayout passed in as a field. It is separate from getRoot(), which
     * returns the _root view handed to ViewDataBinding.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView roomName;
    @NonNull
    public final TextView screenshotTitle;
    /**
     * The URI string read on rebind. When it is null, the image is cleared instead of parsed.
     */
    public String mImageUri;

    public MeetingNoteCardBinding(Object _bindingComponent, View _root
        , RelativeLayout root
        , ImageView image
        , TextView count
        , TextView date
        , TextView roomName
        , TextView screenshotTitle
    ) {
        // Zero local fields: the URI is a plain String, so nothing is observed for changes.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.image = image;
        this.count = count;
        this.date = date;
        this.roomName = roomName;
        this.screenshotTitle = screenshotTitle;
    }
    /**
     * Setting the URI marks the binding dirty. The image only updates when the pending rebind
     * runs.
     */
    public abstract void setImageUri(@Nullable java.lang.String ImageUri);
    @NonNull
    public static MeetingNoteCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // root may be null. attachToRoot decides whether the card is added to it.
        return (MeetingNoteCardBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_meetingnote_card, root, attachToRoot, null);
    }
    @NonNull
    public static MeetingNoteCardBinding inflate(@NonNull LayoutInflater inflater) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        return (MeetingNoteCardBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_meetingnote_card, null, false, null);
    }
    public static MeetingNoteCardBinding bind(@NonNull View view) {
        // static read kept for class initialization
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Wraps an existing card view through ViewDataBinding.bind with a null binding component.
        return (MeetingNoteCardBinding)ViewDataBinding.bind(null,
            view, R.layout.view_meetingnote_card);
    }
}
