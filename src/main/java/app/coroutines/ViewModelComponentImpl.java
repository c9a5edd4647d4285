/*
 * Maps each view model's class name to a Provider that builds it. Every call to
 * getHiltViewModelMap builds a new map, a new ScreenshotRepo and new providers. Every get builds a
 * new view model with new dependencies. The exception is that NewsViewModel and
 * ScreenshotViewModel from the same map receive that map's single ScreenshotRepo.
 */
package app.coroutines;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ralletor.clickshare2.viewmodel.NewsViewModel;
import com.ralletor.clickshare2.viewmodel.ScreenshotViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel;
import com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import app.clickshare.devices.ClickshareNetworkRepository;
import app.clickshare.devices.ScreenshotRepo;
import app.ui.MessageDialog;
import app.ui2.IoDispatcherProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import preferences.PresentSenseSettings;
import promotion.PromotionDataModel;

/**
 * View-model component: provides the four view models whose names ActivityComponentImpl lists,
 * each built new from the application context. The meeting-note repository is shared by the news
 * and screenshot view models of one component.
 */
public final class ViewModelComponentImpl extends FragmentComponentBase {
    public final ApplicationComponentImpl applicationComponent;
    public final ServiceComponentImpl serviceComponent;

    public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ServiceComponentImpl serviceComponentImpl) {
        this.applicationComponent = applicationComponentImpl;
        this.serviceComponent = serviceComponentImpl;
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The application context, so the view models and their repositories hold no activity.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationComponent.applicationContextModule);
        // Created eagerly with the map, even when neither screenshot model is requested; both
        // providers capture this one object.
        ScreenshotRepo screenshotRepo = new ScreenshotRepo(context);
        // Sized for the four entries put below.
        Map<String, Provider<ViewModel>> map = new HashMap<>(4);
        // Keys are class names written as strings, so renaming or moving a view model class means
        // changing its key here too.
        map.put("com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantDialogViewModel",
                () -> new ConnectionAssistantDialogViewModel(new ClickshareNetworkRepository(context)));
        map.put("com.ralletor.clickshare2.viewmodel.connectionassistant.ConnectionAssistantNavGraphViewModel",
                () -> new ConnectionAssistantNavGraphViewModel(new IoDispatcherProvider(), new ClickshareNetworkRepository(context)));
        // Each NewsViewModel gets its own settings, promotion model and "NEWS" preferences
        // wrapper, but shares screenshotRepo with ScreenshotViewModel.
        map.put("com.ralletor.clickshare2.viewmodel.NewsViewModel",
                () -> new NewsViewModel(new PresentSenseSettings(context), screenshotRepo, new IoDispatcherProvider(),
                        new PromotionDataModel(context), new MessageDialog(context, "NEWS")));
        map.put("com.ralletor.clickshare2.viewmodel.ScreenshotViewModel", () -> new ScreenshotViewModel(screenshotRepo));
        return map;
    }
}
