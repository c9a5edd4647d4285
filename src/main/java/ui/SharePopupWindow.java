/*
 * A plain PopupWindow with one extra field for its view binding.
 */
package ui;

import android.content.Context;
import android.widget.PopupWindow;

import app.databinding.PopShareBinding;

/**
 * The screenshot share popup: "this image" and "all images" (view_pop_share), bound on creation
 * by the screen that shows it.
 */
public final class SharePopupWindow extends PopupWindow {
    /**
     * Null until the screen that shows the popup assigns it; nothing here inflates the layout or
     * sets the content view.
     */
    public PopShareBinding binding;

    public SharePopupWindow(Context context) {
        super(context);
    }
}
