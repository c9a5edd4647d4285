/*
 * Observer whose kind selects its role on the wifi status screen: kind 0 stores an SSID string in
 * the status view model, kind 1 renders a WifiState onto the binding, and any other kind hides the
 * extra-info panel. Rendering picks the icons, SSID text and colour, description and both button
 * labels from the state, and links part of the description to ExtraInfoVisibilityAction, which
 * itself uses a kind 2 instance to hide the panel again after its delay.
 */
package app.connection;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.ralletor.clickshare.presenter.R;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;

import app.databinding.WifiStatusBinding;
import kotlin.NoWhenBranchMatchedException;
import app.wifi.WifiState;
import util.ViewUtilsKt;

public final class WifiStatusObserver implements Observer {
  public final int kind;
  public final ConnectionAssistantWifiStatusFragment fragment;

  public WifiStatusObserver(ConnectionAssistantWifiStatusFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object p1) {
    switch (this.kind) {
      case 0: {
        final String it = (String) p1;
        // Only the view model changes; the on-screen SSID is read from it during the next kind 1
        // render.
        this.fragment.getStatusViewModel().ssid.postValue(it);
        return;
      }
      case 1: {
        final WifiState wifiState = (WifiState) p1;
        WifiStatusBinding binding = this.fragment.getBinding();
        // Stays null for ordinal 0, which gives plain text below; ordinals 1 and 2 set it to the
        // link part of their description.
        String descriptionLink = null;

        // The view data for each wifi state is chosen by its ordinal
        Integer backgroundRes;
        switch (wifiState.ordinal()) {
          case 0:
            backgroundRes = R.drawable.connection_assistant_bg_blue;
            break;
          case 1:
            backgroundRes = R.drawable.connection_assistant_bg_red;
            break;
          // Ordinal 2 sets no background, so the status icon keeps whatever image it showed
          // before.
          default:
            backgroundRes = null;
            break;
        }
        if (backgroundRes != null) {
          int res = backgroundRes;
          binding.ivStatusIcon.setImageResource(res);
        }

        Integer signalIconRes;
        switch (wifiState.ordinal()) {
          case 1:
            signalIconRes = R.drawable.wifi_incorrect;
            break;
          case 2:
            signalIconRes = R.drawable.wifi_disconnected;
            break;
          // Ordinal 0 leaves the signal image unchanged.
          default:
            signalIconRes = null;
            break;
        }
        if (signalIconRes != null) {
          int res = signalIconRes;
          binding.signalImage.setImageResource(res);
        }

        String ssidText = "";
        switch (wifiState) {
          case NoBU:
          case HasBU: {
            String ssid = this.fragment.getStatusViewModel().ssid.getValue();
            // A null SSID renders as the empty string.
            if (ssid != null) {
              ssidText = ssid;
            }
            break;
          }
          case WifiOff:
            ssidText = this.fragment.getString(R.string.connection_assistant_wifi_status_wifi_not_connected);
            break;
          default:
            // Any constant other than these three throws NoWhenBranchMatchedException before the
            // remaining views are updated.
            throw new NoWhenBranchMatchedException();
        }
        AppCompatTextView ssidView = binding.ssidText;
        ssidView.setText(ssidText);

        int ssidTextColor;
        switch (wifiState.ordinal()) {
          case 0:
            ssidTextColor = R.color.connection_assistant_wifi_text_blue;
            break;
          case 1:
            ssidTextColor = R.color.connection_assistant_wifi_text_red;
            break;
          case 2:
            ssidTextColor = R.color.connection_assistant_wifi_text_gray;
            break;
          // Ordinals past 2 throw here, after the SSID text has already been set.
          default:
            throw new NoWhenBranchMatchedException();
        }
        // The colour resource is resolved against the theme of the root view's context.
        ssidView.setTextColor(ssidView.getResources().getColor(ssidTextColor, ssidView.getRootView().getContext().getTheme()));

        AppCompatTextView titleView = binding.titleText;
        Resources resources = titleView.getResources();
        String descriptionText;
        switch (wifiState.ordinal()) {
          case 0:
            descriptionText = resources.getString(R.string.connection_assistant_wifi_status_description_bu_found);
            break;
          case 1: {
            String front = resources.getString(R.string.connection_assistant_wifi_status_description_bu_not_found_front);
            descriptionLink = resources.getString(R.string.connection_assistant_wifi_status_description_bu_not_found_middle);
            String end = resources.getString(R.string.connection_assistant_wifi_status_description_bu_not_found_end);
            // Example: ordinal 1 yields front + link + end with the middle string as the link;
            // ordinal 2 puts a first line and a newline before the same pattern.
            descriptionText = front + descriptionLink + end;
            break;
          }
          case 2: {
            String firstLine = resources.getString(R.string.connection_assistant_wifi_status_description_no_wifi_first_line);
            String secondLineFront = resources.getString(R.string.connection_assistant_wifi_status_description_no_wifi_second_line_front);
            descriptionLink = resources.getString(R.string.connection_assistant_wifi_status_description_no_wifi_second_line_middle);
            String secondLineEnd = resources.getString(R.string.connection_assistant_wifi_status_description_no_wifi_second_line_end);
            descriptionText = firstLine + "\n" + secondLineFront + descriptionLink + secondLineEnd;
            break;
          }
          default:
            throw new NoWhenBranchMatchedException();
        }
        if (descriptionLink == null) {
          titleView.setText(descriptionText);
        } else {
          // Tapping the link part runs ExtraInfoVisibilityAction, which reveals the extra-info
          // panel.
          ViewUtilsKt.setClickableText(titleView, descriptionText, descriptionLink, new ExtraInfoVisibilityAction(this.fragment));
        }

        int primaryButtonTextRes;
        switch (wifiState.ordinal()) {
          case 0:
            primaryButtonTextRes = R.string.connection_assistant_wifi_status_bu_found_button_next_action;
            break;
          case 1:
          // Ordinals 1 and 2 share the not-found labels.
          case 2:
            primaryButtonTextRes = R.string.connection_assistant_wifi_status_bu_not_found_button_next_action;
            break;
          default:
            throw new NoWhenBranchMatchedException();
        }
        // Fragment.getString needs the fragment attached to a context, otherwise it throws
        // IllegalStateException.
        String primaryButtonText = this.fragment.getString(primaryButtonTextRes);
        binding.primaryButton.setText(primaryButtonText);

        int secondaryButtonTextRes;
        switch (wifiState.ordinal()) {
          case 0:
            secondaryButtonTextRes = R.string.connection_assistant_wifi_status_bu_found_button_other_action;
            break;
          case 1:
          case 2:
            secondaryButtonTextRes = R.string.connection_assistant_wifi_status_bu_not_found_button_other_action;
            break;
          default:
            throw new NoWhenBranchMatchedException();
        }
        String secondaryButtonText = this.fragment.getString(secondaryButtonTextRes);
        binding.secondaryButton.setText(secondaryButtonText);
        return;
      }
      default: {
        // The posted value is ignored; any emission hides the panel.
        View extraInfoRoot = this.fragment.getBinding().extraInfo.getRoot();
        extraInfoRoot.setVisibility(View.GONE);
        return;
      }
    }
  }
}
