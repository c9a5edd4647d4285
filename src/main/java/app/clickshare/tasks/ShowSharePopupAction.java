/*
 * Click handler for the screenshot share button, given the clicked view. Outside review mode, or
 * with one screenshot or none, it shares the current screenshot directly. Otherwise it replaces
 * any open share popup with a new SharePopupWindow below the button. The popup offers to share the
 * current screenshot through ShareScreenshotAction or all of them through ShareAllImagesAction. It
 * is kept in the fragment's sharePopup field so the next click can dismiss it.
 */
package app.clickshare.tasks;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;

import app.databinding.PopShareBinding;
import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.SharePopupCancelListener;
import ui.SharePopupShareAllListener;
import ui.SharePopupWindow;

public final class ShowSharePopupAction extends Lambda implements Function1 {

    public final ScreenshotFragment fragment;

    public ShowSharePopupAction(ScreenshotFragment screenshotFragment) {
        super(1);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        int flags = ScreenshotFragment.defaultFlags;
        ScreenshotFragment screenshotFragment = this.fragment;

        int size = screenshotFragment.getViewModel().getScreenshotFiles().size();
        Object currentMode = screenshotFragment.getViewModel().getMode().getValue();
        // The choice popup is only offered while reviewing more than one screenshot
        if (currentMode != ScreenshotFragment.Mode.Review || size <= 1) {
            // Example: review mode with 1 file, or any other mode with 5 files, ends here.
            ScreenshotFragment.shareScreenshot(screenshotFragment);
            return Unit.INSTANCE;
        }
        // Dismissing and clearing the old popup first keeps at most one share popup open across
        // clicks.
        PopupWindow popupWindow = screenshotFragment.sharePopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
            screenshotFragment.sharePopup = null;
        }

        Context context = screenshotFragment.requireContext();

        SharePopupWindow sharePopupWindow = new SharePopupWindow(context);

        View inflate = View.inflate(context, R.layout.view_pop_share, null);

        PopShareBinding bind = PopShareBinding.bind(inflate);

        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        sharePopupWindow.binding = bind;
        // A focusable popup that accepts outside touches closes on a touch outside it or a back
        // press, so the user can leave without choosing.
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setFocusable(true);
        // Height and width come from dimension resources instead of wrapping the content.
        sharePopupWindow.setHeight(context.getResources().getDimensionPixelOffset(R.dimen.pop_share_height));
        sharePopupWindow.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.pop_share_width));

        sharePopupWindow.setContentView(inflate);
        screenshotFragment.sharePopup = sharePopupWindow;

        ShareScreenshotAction popShareConfirmCoroutine = new ShareScreenshotAction(screenshotFragment);

        ShareAllImagesAction popShareCancelCoroutine = new ShareAllImagesAction(screenshotFragment);

        ViewDataBinding viewDataBinding = sharePopupWindow.binding;

        // From here on, a null binding throws UninitializedPropertyAccessException after
        // sharePopup has already been set to the new window.
        if (viewDataBinding != null) {

            viewDataBinding.getRoot().getContext().getString(R.string.share_all_images, new Object[]{Integer.valueOf(size)});

            PopShareBinding popShareBinding = sharePopupWindow.binding;

            if (popShareBinding != null) {
                // Example: with 4 screenshots the share-all label is formatted with 4.
                String lineItem = popShareBinding.getRoot().getContext().getString(R.string.share_all_images, new Object[]{Integer.valueOf(size)});

                popShareBinding.tvShareAll.setText(lineItem);

                PopShareBinding popShareBinding2 = sharePopupWindow.binding;
                if (popShareBinding2 != null) {

                    // llShare runs ShareScreenshotAction, which shares the current screenshot.
                    // llShareAll runs ShareAllImagesAction.
                    SharePopupShareAllListener sharePopupShareAllListener = new SharePopupShareAllListener(popShareConfirmCoroutine, sharePopupWindow);
                    popShareBinding2.llShare.setOnClickListener(sharePopupShareAllListener);

                    PopShareBinding popShareBinding3 = sharePopupWindow.binding;
                    if (popShareBinding3 != null) {

                        SharePopupCancelListener sharePopupCancelListener = new SharePopupCancelListener(popShareCancelCoroutine, sharePopupWindow);
                        popShareBinding3.llShareAll.setOnClickListener(sharePopupCancelListener);

                        PopupWindow popupWindow2 = screenshotFragment.sharePopup;
                        if (popupWindow2 != null) {
                            // showAsDropDown anchors the popup under the view that was clicked.
                            popupWindow2.showAsDropDown(view);
                        }
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
