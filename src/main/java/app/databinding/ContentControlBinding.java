/*
 * Holds direct references to the four child views of the content-control layout so callers avoid
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind finds
 * each child by id and throws a NullPointerException naming the first id it cannot find. getRoot
 * returns the root, which bind has cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralletor.clickshare.presenter.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ContentControlBinding implements ViewBinding
{
    public final AppCompatImageButton btNext;
    public final AppCompatImageButton btPrevious;
    public final ImageView ivBack;
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    
    public ContentControlBinding(final ConstraintLayout rootView, final AppCompatImageButton btNext, final AppCompatImageButton btPrevious, final ImageView ivBack, final TextView tvTitle) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.btPrevious = btPrevious;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }
    
    /**
     * Looks up children in a fixed order: bt_next, bt_previous, iv_back, then tv_title. missingId
     * is advanced before each lookup, so when one returns null the message names exactly that id.
     * For example, if bt_next and bt_previous exist but iv_back does not, the exception names
     * iv_back.
     */
    public static ContentControlBinding bind(final View view) {
        int missingId = R.id.bt_next;
        final AppCompatImageButton appCompatImageButton = (AppCompatImageButton)ViewBindings.findChildViewById(view, R.id.bt_next);
        if (appCompatImageButton != null) {
            missingId = R.id.bt_previous;
            final AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton)ViewBindings.findChildViewById(view, R.id.bt_previous);
            if (appCompatImageButton2 != null) {
                missingId = R.id.iv_back;
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_back);
                if (imageView != null) {
                    missingId = R.id.tv_title;
                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView != null) {
                        // The root is cast to ConstraintLayout, so a root of any other type throws
                        // ClassCastException even when all four children are found.
                        return new ContentControlBinding((ConstraintLayout)view, appCompatImageButton, appCompatImageButton2, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    public static ContentControlBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    public static ContentControlBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflates with attachToRoot false and adds the view afterwards, so the returned binding
        // wraps the inflated root rather than the parent. Passing b as true with a null viewGroup
        // fails at addView.
        final View inflate = layoutInflater.inflate(R.layout.fragment_content_control, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public View getRoot() {
        return (View)this.rootView;
    }
}
