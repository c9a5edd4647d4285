/*
 * Concrete binding for the view_whats_new_card layout, with no expressions. It receives its views
 * ready-made through the constructor, and its bit mask starts at 0. invalidateAll sets bit 0x1 and
 * requests a rebind, hasPendingBindings reports any set bit, and executeBindings only clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.clickshare.presenter.R;

public final class WhatsNewCardBindingImpl extends WhatsNewCardBinding {

    /**
     * Assigns the five ids to slots 1 to 5, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.iv_update, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.ll_detail, 3);
        viewsWithIds.put(R.id.tv_detail, 4);
        viewsWithIds.put(R.id.bt_got_it, 5);
    }
    /**
     * Starts at 0, so nothing counts as pending until invalidateAll runs.
     */
    public long dirtyFlags;

    /**
     * Takes the views already looked up instead of mapping them from the root; it neither tags the
     * root nor invalidates itself.
     */
    public WhatsNewCardBindingImpl(Object _bindingComponent, View _root, Button gotItButton, ImageView updateIcon, LinearLayout llDetail, LinearLayout llRoot, TextView tvTitle, TextView tvDetail) {
        super(_bindingComponent, _root, gotItButton, updateIcon, llDetail, llRoot, tvTitle, tvDetail);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change is ever reported.
        return false;
    }

    // Nothing is bound here, so executing only clears the pending flags.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
