/*
 * Concrete update card binding that takes its views ready-made from the caller instead of scanning
 * the tree. It binds no variables, so a rebind just clears the dirty flag. The constructor never
 * calls invalidateAll, so no rebind is pending until invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralletor.clickshare.presenter.R;

public final class ViewUpdateCardBindingImpl extends ViewUpdateCardBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Defaults to 0, so hasPendingBindings is false right after construction; invalidateAll sets
     * it to 1.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.iv_update, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_detail, 3);
        sViewsWithIds.put(R.id.tv_detail, 4);
        sViewsWithIds.put(R.id.bt_update, 5);
    }

    public ViewUpdateCardBindingImpl(Object bindingComponent, View view, Button btUpdate, LinearLayout llDetail, LinearLayout llContent ) {
        super(bindingComponent, view, btUpdate, llDetail, llContent);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return false;
    }

}
