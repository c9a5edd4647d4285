/*
 * Concrete binding that shows the card's image from a URI string. setImageUri stores the string,
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings snapshots
 * and clears the flags under the lock. If either bit was set, it passes the URI to the ImageView.
 * The constructor receives views that were already found and does not invalidate, so nothing is
 * bound until setImageUri or invalidateAll is called.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralletor.clickshare.presenter.R;

public final class MeetingNoteCardBindingImpl extends MeetingNoteCardBinding  {

    /**
     * Pairs the card's view ids with binding-array slots 2 through 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_images, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.tv_roomname, 5);
        sViewsWithIds.put(R.id.tv_screenshotTitle, 6);
    }

    public MeetingNoteCardBindingImpl(Object bindingComponent, View view, RelativeLayout root, ImageView image,
            TextView count, TextView date, TextView roomName, TextView screenshotTitle) {
        super(bindingComponent, view, root, image, count, date, roomName, screenshotTitle);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 mask in
                // executeBindings still catches the result.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setImageUri call after this point sets a
            // fresh bit, which triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUri = mImageUri;

        // After only setImageUri, 0x1 & 0x3 = 1, and after invalidateAll, 0x2 & 0x3 = 2. Either
        // way the image is reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            // Uri.parse is never given null. A null string clears the image directly.
            if (imageUri == null) {
                this.image.setImageURI(null);
            } else {
                this.image.setImageURI(Uri.parse(imageUri));
            }
        }
    }
    // dirty flag
    public long mDirtyFlags;
    @Override
    public void setImageUri(@Nullable java.lang.String ImageUri) {
        this.mImageUri = ImageUri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind that updates the image.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
