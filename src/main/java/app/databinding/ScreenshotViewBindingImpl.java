/*
 * Binds the view_screenshot layout, which has no values to evaluate. It locates the image view,
 * registers itself on the root and keeps only a dirty flag. executeBindings just clears that flag,
 * so hasPendingBindings becomes false after one pass, and onFieldChange rejects every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ui.ScreenshotImageview;

public final class ScreenshotViewBindingImpl extends ScreenshotViewBinding
{
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    
    static {
        VIEW_IDS = new SparseIntArray();
        ScreenshotViewBindingImpl.VIEW_IDS.put(R.id.iv_image, 1);
    }
    
    public ScreenshotViewBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The array has two slots: 0 for the root LinearLayout and 1 for iv_image from VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, ScreenshotViewBindingImpl.VIEW_IDS));
    }
    
    private ScreenshotViewBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
        super(bindingComponent, view, (ScreenshotImageview)views[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout)views[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets. Any nonzero value reports pending bindings
            // until executeBindings runs.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
