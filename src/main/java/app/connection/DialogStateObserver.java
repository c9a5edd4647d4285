/*
 * Observer whose kind picks its job: kind 0 takes ConnectionAssistantState values and copies a
 * connected state's wifiState into both the dialog and status view models, and any other kind
 * takes a Boolean and starts the Lottie animation on true.
 */
package app.connection;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.ralletor.clickshare2.fragments.connectionassistant.ConnectionAssistantWifiStatusFragment;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;

import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantState;
import app.wifi.WifiState;

public final class DialogStateObserver implements Observer {
  public final int kind;
  public final ConnectionAssistantWifiStatusFragment fragment;

  public DialogStateObserver(ConnectionAssistantWifiStatusFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object p1) {
    switch (this.kind) {
      case 0: {
        final ConnectionAssistantState it = (ConnectionAssistantState) p1;
        // Other states leave both wifiState values unchanged.
        if (it instanceof ConnectionAssistantState.ConnectionAssistantConnected) {
          MutableLiveData<WifiState> wifiState = ((ConnectionAssistantDialogViewModel) this.fragment.dialogViewModel.getValue()).wifiState;
          ConnectionAssistantState.ConnectionAssistantConnected connected = (ConnectionAssistantState.ConnectionAssistantConnected) it;
          // postValue delivers on the main thread later, so observers of both LiveData see the new
          // state after this returns.
          wifiState.postValue(connected.wifiState);
          this.fragment.getStatusViewModel().wifiState.postValue(connected.wifiState);
        }
        return;
      }
      default: {
        final Boolean isVisible = (Boolean) p1;
        // A null value fails unboxing with NullPointerException, and false does nothing, so this
        // observer starts the animation but never stops it.
        if (isVisible) {
          LottieAnimationView animationView = this.fragment.getBinding().lottieView;
          animationView.playAnimation();
        }
        return;
      }
    }
  }
}
