/*
 * Shares every screenshot file held by the screenshot view model through the system chooser as one
 * multi-image send, then logs a Screenshot - Shared All event. Each file is turned into a content
 * URI from the app's FileProvider. The same URIs go both into the intent's ClipData and into its
 * stream extra.
 */
package app.clickshare.tasks;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.analytics.AmplitudeTracker;
import com.ralletor.clickshare2.fragments.ScreenshotFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareAllImagesAction extends Lambda<Unit> implements Function0<Unit> {

    public final ScreenshotFragment fragment;

    public ShareAllImagesAction(ScreenshotFragment screenshotFragment) {
        super(0);
        this.fragment = screenshotFragment;
    }

    @Override
    public final Unit invoke() {

        int flags = ScreenshotFragment.defaultFlags;
        ScreenshotFragment screenshotFragment = this.fragment;


        ArrayList files = screenshotFragment.getViewModel().getScreenshotFiles();

        // An empty list only logs an error: no chooser is shown and no event is logged.
        if (files.isEmpty()) {
            Log.e("ClickShareApp", "Cannot share all images, list is empty");
        } else {

            Context context = screenshotFragment.requireContext();
            ArrayList arrayList = new ArrayList();
            Iterator it = files.iterator();

            while (it.hasNext()) {


                // The authority is the package name plus .provider, which has to match the
                // FileProvider declared for the app. A file outside that provider's configured
                // paths makes getUriForFile throw.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", (File) it.next());
                Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026           file\n        )");
                arrayList.add(uri);
            }
            // ClipData starts from the first URI and the loop adds the rest, so 3 files give a
            // clip of 3 items.
            ClipData newRawUri = ClipData.newRawUri("screenshot", (Uri) arrayList.get(0));

            int size = arrayList.size();
            for (int index = 1; index < size; index++) {

                newRawUri.addItem(new ClipData.Item((Uri) arrayList.get(index)));
            }
            Intent intent = new Intent();
            intent.setClipData(newRawUri);
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            intent.setType("image/jpeg");
            // 1 is FLAG_GRANT_READ_URI_PERMISSION. The grant covers the URIs in the ClipData,
            // which is why they are placed there as well as in the extra.
            intent.addFlags(1);
            screenshotFragment.requireContext().startActivity(Intent.createChooser(intent, "screenshot"));
            AmplitudeTracker.logEvent("Screenshot - Shared All", null);
        }
        return Unit.INSTANCE;
    }
}
