/*
 * Builds and shows the app's alert dialogs on top of the platform AlertDialog. showDialog is the
 * general builder, and showAlert and showWifiSettingsDialog call it with fixed labels.
 * showSearchEmptyDialog goes through showWifiSettingsDialog. Button presses go through
 * DismissClickListener and NegativeDismissClickListener, which run an optional callback and then
 * dismiss. showConfirmDialog builds its own non-cancelable dialog, with DialogButtonClickListener
 * on the positive button and CancelClickListener on the negative one.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.ClickShareMainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogHelper {

    /**
     * A null positive or negative label falls back to the OK or Cancel string, while an empty
     * string is used as given. The boolean decides whether a negative button is added at all.
     */
    public static void showDialog(final Context context, String str, String str2, String str3, String str4, Function0 callback, Function0 callback2, boolean z) {
        String str5;
        String str6 = str3;
        String str7 = str4;
        if (str6 == null) {
            String string = context.getString(R.string.string_dialog_btn_ok);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.string_dialog_btn_ok)");
            str5 = string;
        } else {
            str5 = str6;
        }
        if (str7 == null) {
            String string2 = context.getString(R.string.string_dialog_btn_cancel);
            Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…string_dialog_btn_cancel)");
            str4 = string2;
        }
        AlertDialog create = new AlertDialog.Builder(context).create();
        // A null or empty title hides the title area; requestWindowFeature with 1
        // (Window.FEATURE_NO_TITLE) must come before show. A non-empty title is shown with the
        // platform alert icon.
        if (str == null || str.length() == 0) {
            create.requestWindowFeature(1);
        } else {
            create.setTitle(str);
            create.setIcon(android.R.drawable.ic_dialog_alert);
        }
        // Back presses and outside touches close the dialog without going through either button
        // listener, so neither callback runs in that case.
        create.setCancelable(true);
        create.setCanceledOnTouchOutside(true);
        create.setMessage(str2);
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        create.setButton(-1, str5, new DismissClickListener(callback, create));
        if (z) {
            create.setButton(-2, str4, new NegativeDismissClickListener(callback2, create));
        }
        create.show();
        // Buttons are only available from getButton after show, which is why their caps are
        // adjusted here rather than before.
        create.getButton(-1).setAllCaps(false);
        create.getButton(-2).setAllCaps(false);
    }

    public static void showAlert(Context context, String str) {
        String string = context.getString(R.string.string_dialog_title_alert);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…tring_dialog_title_alert)");
        // Gives a one-button dialog with the alert title, the given message, the default OK label
        // and no callbacks.
        showDialog(context, string, str, (String) null, (String) null, (Function0) null, (Function0) null, false);
    }

    public static void showSearchEmptyDialog(ClickShareMainActivity clickShareMainActivity) {
        String string = clickShareMainActivity.getString(R.string.search_result_empty);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.search_result_empty)");
        String string2 = clickShareMainActivity.getString(R.string.search_result_empty_title);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…earch_result_empty_title)");
        // The empty-result message reuses the Wi-Fi settings dialog, so the user is offered a
        // shortcut to Wi-Fi settings.
        showWifiSettingsDialog(clickShareMainActivity, string2, string);
    }

    public static void showConfirmDialog(Context context, String str, String str2, String str3, String str4, Function0<Unit> callback, Function0<Unit> callback2) {
        // Outside touches and back presses cannot close this dialog, so the user has to pick a
        // button. The positive button dismisses after its callback, and the negative button
        // cancels after its callback.
        AlertDialog create = new AlertDialog.Builder((Context) context, android.R.style.Theme_Material_Dialog_Alert).setTitle(str).setMessage(str2).setCancelable(false).setPositiveButton(str3, new DialogButtonClickListener(callback, 0)).setNegativeButton(str4, new CancelClickListener(callback2)).create();
        create.show();
        Button button = create.getButton(-1);
        button.setAllCaps(false);
        // The text color is set after show, for the same reason as the caps, with the same color
        // on both buttons.
        button.setTextColor(context.getColor(R.color.setting_dialog_button_text));
        Button button2 = create.getButton(-2);
        button2.setAllCaps(false);
        button2.setTextColor(context.getColor(R.color.setting_dialog_button_text));
    }

    public static void showWifiSettingsDialog(Context context, String str, String str2) {
        String string = context.getString(R.string.string_dialog_btn_close);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri….string_dialog_btn_close)");
        String string2 = context.getString(R.string.settings);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.settings)");
        // The settings action captures the context parameter and opens the system Wi-Fi settings
        // screen through the platform's Wi-Fi settings intent action.
        final class OpenWifiSettings extends Lambda implements Function0 {
            public OpenWifiSettings() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }

        // Close sits on the positive button with no callback. Settings sits on the negative
        // button, which the true flag enables.
        showDialog(context, str, str2, string, string2, (Function0) null, new OpenWifiSettings(), true);
    }
}
