/*
 * Maps layout resource ids to ViewDataBinding objects for the data binding framework. A static
 * SparseIntArray turns each R.layout id into a small internal id. getDataBinder switches on that
 * id, then compares the root view's tag, which names the layout folder and file, to choose the
 * binding class, so a layout's default and sw600dp variants can use different classes. Unlisted
 * layouts yield null, and a listed layout with a missing or unexpected tag throws. Four layouts
 * are assembled here from mapBindings slots, and the View[] overload serves the four layouts whose
 * bindings take a view array.
 */
package com.ralletor.clickshare2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.ralletor.clickshare.presenter.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ClickShareMainActivityBindingImpl;
import app.databinding.ConnectingViewBindingImpl;
import app.databinding.ConnectionAssistantBindingImpl;
import app.databinding.ConnectionAssistantWelcomeBindingImpl;
import app.databinding.ConnectionAssistantWelcomeBindingSw600dpImpl;
import app.databinding.ConnectionStateBgBindingImpl;
import app.databinding.FragmentClickShareMainBindingImpl;
import app.databinding.FragmentClickShareMainBindingSw600dpImpl;
import app.databinding.FragmentScreenshotBindingImpl;
import app.databinding.MeetingNoteCardBindingImpl;
import app.databinding.NoMeetingRoomBindingImpl;
import app.databinding.NoMeetingRoomItemBindingImpl;
import app.databinding.OnBoardingActivityBindingImpl;
import app.databinding.OnBoardingItemAltBindingImpl;
import app.databinding.OnBoardingItemBindingImpl;
import app.databinding.PassCodeBindingImpl;
import app.databinding.PlainLayoutBinding;
import app.databinding.PopShareBindingImpl;
import app.databinding.RatingCardBindingImpl;
import app.databinding.ScreenshotBinding;
import app.databinding.ScreenshotViewBindingImpl;
import app.databinding.ShareButtonBindingImpl;
import app.databinding.UnitCandidateBinding;
import app.databinding.ViewSlideUpBindingImpl;
import app.databinding.ViewUpdateCardBindingImpl;
import app.databinding.WhatsNewCardBindingImpl;
import app.databinding.WifiInfoBindingImpl;
import app.databinding.WifiStatusBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key. Both getDataBinder methods read 0
   * as "not a layout of this table". Every new id must be positive and unique.
   */
  private static final int LAYOUT_ACTIVITYCLICKSHAREMAIN = 1;

  private static final int LAYOUT_ACTIVITYONBOARDING = 2;

  private static final int LAYOUT_FRAGMENTCLICKSHAREMAIN = 3;

  private static final int LAYOUT_FRAGMENTCONNECTIONASSISTANT = 4;

  private static final int LAYOUT_FRAGMENTCONNECTIONASSISTANTWELCOME = 5;

  private static final int LAYOUT_FRAGMENTCONNECTIONASSISTANTWIFISTATUS = 6;

  private static final int LAYOUT_FRAGMENTSCREENSHOT = 7;

  private static final int LAYOUT_ITEMNOMEETINGROOM = 8;

  private static final int LAYOUT_ITEMONBOARDING = 9;

  private static final int LAYOUT_NAVMENUHEADER = 10;

  private static final int LAYOUT_VIEWCONNECTING = 11;

  private static final int LAYOUT_VIEWCONNECTIONSTATEBG = 12;

  private static final int LAYOUT_VIEWMEETINGNOTECARD = 13;

  private static final int LAYOUT_VIEWNOMEETINGROOM = 14;

  private static final int LAYOUT_VIEWPASSCODE = 15;

  private static final int LAYOUT_VIEWPOPSHARE = 16;

  private static final int LAYOUT_VIEWRATINGCARD = 17;

  private static final int LAYOUT_VIEWSCREENSHOT = 18;

  private static final int LAYOUT_VIEWSELECTMEETINGROOM = 19;

  private static final int LAYOUT_VIEWSHAREBUTTON = 20;

  private static final int LAYOUT_VIEWSLIDEUPFUNCTION = 21;

  private static final int LAYOUT_VIEWUPDATECARD = 22;

  private static final int LAYOUT_VIEWWHATSNEWCARD = 23;

  /**
   * Capacity 23 matches the 23 put calls below. Adding a layout means a new constant, a put here,
   * and a case in getDataBinder(View), plus one in getDataBinder(View[]) if it binds several roots.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Keys are the generated R.layout resource ids. A layout left out of this block makes both
    // getDataBinder methods return null for it, even if the layout has a case in their switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_click_share_main, LAYOUT_ACTIVITYCLICKSHAREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_click_share_main, LAYOUT_FRAGMENTCLICKSHAREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_assistant, LAYOUT_FRAGMENTCONNECTIONASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_assistant_welcome, LAYOUT_FRAGMENTCONNECTIONASSISTANTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connection_assistant_wifi_status, LAYOUT_FRAGMENTCONNECTIONASSISTANTWIFISTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screenshot, LAYOUT_FRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_meeting_room, LAYOUT_ITEMNOMEETINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_on_boarding, LAYOUT_ITEMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_menu_header, LAYOUT_NAVMENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connecting, LAYOUT_VIEWCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connection_state_bg, LAYOUT_VIEWCONNECTIONSTATEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_meetingnote_card, LAYOUT_VIEWMEETINGNOTECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_meeting_room, LAYOUT_VIEWNOMEETINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pass_code, LAYOUT_VIEWPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pop_share, LAYOUT_VIEWPOPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rating_card, LAYOUT_VIEWRATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_screenshot, LAYOUT_VIEWSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_meeting_room, LAYOUT_VIEWSELECTMEETINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_share_button, LAYOUT_VIEWSHAREBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_slide_up_function, LAYOUT_VIEWSLIDEUPFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_update_card, LAYOUT_VIEWUPDATECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_whats_new_card, LAYOUT_VIEWWHATSNEWCARD);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is empty; its initial capacity of 3 only reserves space and adds no mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    return result;
  }

  /**
   * Resolves the binding for one root view in two steps: layoutId goes through the lookup, then
   * the root's tag picks the variant. Example: a root inflated from the sw600dp folder carries
   * "layout-sw600dp/fragment_click_share_main_0" and gets
   * FragmentClickShareMainBindingSw600dpImpl, while the default folder's tag
   * "layout/fragment_click_share_main_0" gets FragmentClickShareMainBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layoutId gives 0 here, so the method returns null without ever reading the
    // view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag no variant can be told apart, so this throws instead of returning null as an
      // unknown layout would.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLICKSHAREMAIN: {
          if ("layout/activity_click_share_main_0".equals(tag)) {
            return new ClickShareMainActivityBindingImpl(bindingComponent, view);
          }
          // A listed layout whose root carries any other tag is an error, not a null result; this
          // holds for every case below.
          throw new IllegalArgumentException("The tag for activity_click_share_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new OnBoardingActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLICKSHAREMAIN: {
          // Where a layout has an sw600dp variant each tag maps to its own class; the tags are
          // distinct strings, so the order of the two checks does not change the result.
          if ("layout-sw600dp/fragment_click_share_main_0".equals(tag)) {
            return new FragmentClickShareMainBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout/fragment_click_share_main_0".equals(tag)) {
            return new FragmentClickShareMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_click_share_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONASSISTANT: {
          if ("layout/fragment_connection_assistant_0".equals(tag)) {
            return new ConnectionAssistantBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONASSISTANTWELCOME: {
          if ("layout-sw600dp/fragment_connection_assistant_welcome_0".equals(tag)) {
            return new ConnectionAssistantWelcomeBindingSw600dpImpl(bindingComponent, view);
          }
          if ("layout/fragment_connection_assistant_welcome_0".equals(tag)) {
            return new ConnectionAssistantWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_assistant_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTIONASSISTANTWIFISTATUS: {
          // Here the default tag binds through WifiStatusBindingImpl and the sw600dp tag through
          // WifiInfoBindingImpl; fragment_screenshot and item_on_boarding also use a differently
          // named class per variant.
          if ("layout/fragment_connection_assistant_wifi_status_0".equals(tag)) {
            return new WifiStatusBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/fragment_connection_assistant_wifi_status_0".equals(tag)) {
            return new WifiInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connection_assistant_wifi_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENSHOT: {
          if ("layout-sw600dp/fragment_screenshot_0".equals(tag)) {
            return new ScreenshotBinding(bindingComponent, view);
          }
          if ("layout/fragment_screenshot_0".equals(tag)) {
            return new FragmentScreenshotBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOMEETINGROOM: {
          if ("layout/item_no_meeting_room_0".equals(tag)) {
            return new NoMeetingRoomItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_meeting_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDING: {
          if ("layout/item_on_boarding_0".equals(tag)) {
            return new OnBoardingItemBindingImpl(bindingComponent, view);
          }
          if ("layout-sw600dp/item_on_boarding_0".equals(tag)) {
            return new OnBoardingItemAltBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVMENUHEADER: {
          if ("layout/nav_menu_header_0".equals(tag)) {
            // Bound views lose their layout tags; the root view keeps a reference to its binding
            LinearLayout layout = (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0];
            PlainLayoutBinding binding = new PlainLayoutBinding(bindingComponent, view, layout);
            // -1L sets all 64 dirty bits, so every bound expression counts as changed until the
            // first binding pass.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            // invalidateAll runs last, after the fields, the cleared tag and the R.id.dataBinding
            // tag are set, so the rebind it requests sees the finished binding.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for nav_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTING: {
          if ("layout/view_connecting_0".equals(tag)) {
            return new ConnectingViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTIONSTATEBG: {
          if ("layout/view_connection_state_bg_0".equals(tag)) {
            return new ConnectionStateBgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_connection_state_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEETINGNOTECARD: {
          if ("layout/view_meetingnote_card_0".equals(tag)) {
            // mapBindings returns an array of 7 slots, with sViewsWithIds giving the slots of
            // views found by id; each cast below must match the view type sitting in that slot, or
            // it throws ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, MeetingNoteCardBindingImpl.sViewsWithIds);
            RelativeLayout layout = (RelativeLayout) bindings[0];
            GridLayout grid = (GridLayout) bindings[2];
            ImageView image = (ImageView) bindings[1];
            TextView text1 = (TextView) bindings[3];
            TextView text2 = (TextView) bindings[4];
            TextView text3 = (TextView) bindings[5];
            TextView text4 = (TextView) bindings[6];
            // The constructor takes views in its own order, not slot order: slot 0 is the layout,
            // slot 1 the image, and slots 3 to 6 become text1 to text4.
            MeetingNoteCardBindingImpl binding = new MeetingNoteCardBindingImpl(bindingComponent, view, layout, image, text1, text2, text3, text4);
            // Same all-bits-dirty start as the nav_menu_header case, here on the mDirtyFlags
            // field.
            binding.mDirtyFlags = -1L;
            binding.root.setTag(null);
            binding.image.setTag(null);
            // Storing the binding under the R.id.dataBinding key lets data binding find this
            // binding again from the root view, separate from the plain tag read above.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_meetingnote_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOMEETINGROOM: {
          if ("layout/view_no_meeting_room_0".equals(tag)) {
            return new NoMeetingRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_no_meeting_room is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPASSCODE: {
          if ("layout/view_pass_code_0".equals(tag)) {
            // This binding takes a view array, so the single root is wrapped in one. Both getDataBinder methods then
            // reach the same constructor.
            return new PassCodeBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_pass_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOPSHARE: {
          if ("layout/view_pop_share_0".equals(tag)) {
            return new PopShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pop_share is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRATINGCARD: {
          if ("layout/view_rating_card_0".equals(tag)) {
            // Seven slots again; the casts follow the slot types, so slot 6 is the Button and slot
            // 0 a LinearLayout.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 7, null, RatingCardBindingImpl.sViewsWithIds);
            Button button = (Button) bindings[6];
            LinearLayout layout = (LinearLayout) bindings[0];
            EditText input = (EditText) bindings[1];
            LinearLayout layout1 = (LinearLayout) bindings[4];
            AppCompatRatingBar ratingBar = (AppCompatRatingBar) bindings[3];
            TextView text1 = (TextView) bindings[2];
            TextView text2 = (TextView) bindings[5];
            // Constructor order versus slots: button is slot 6, then slot 0, 1, 4, 3 for layout,
            // input, layout1 and ratingBar, then slots 2 and 5 for the two texts.
            RatingCardBindingImpl binding = new RatingCardBindingImpl(bindingComponent, view, button, layout, input, layout1, ratingBar, text1, text2);
            binding.mDirtyFlags = -1L;
            binding.feedbackLayout.setTag(null);
            binding.feedbackInput.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_rating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSCREENSHOT: {
          if ("layout/view_screenshot_0".equals(tag)) {
            return new ScreenshotViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTMEETINGROOM: {
          if ("layout/view_select_meeting_room_0".equals(tag)) {
            // Same single-root wrapping as view_pass_code; the four layouts wrapped this way are
            // exactly the four the View[] overload handles.
            return new UnitCandidateBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_select_meeting_room is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHAREBUTTON: {
          if ("layout/view_share_button_0".equals(tag)) {
            return new ShareButtonBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_share_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSLIDEUPFUNCTION: {
          if ("layout/view_slide_up_function_0".equals(tag)) {
            return new ViewSlideUpBindingImpl(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_slide_up_function is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUPDATECARD: {
          if ("layout/view_update_card_0".equals(tag)) {
            // Six slots for this layout; the constructor receives slot 5 as the button and slots 3
            // and 0 as its two layouts.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, ViewUpdateCardBindingImpl.sViewsWithIds);
            Button button = (Button) bindings[5];
            ImageView image = (ImageView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[3];
            LinearLayout layout1 = (LinearLayout) bindings[0];
            TextView text1 = (TextView) bindings[4];
            TextView text2 = (TextView) bindings[2];
            ViewUpdateCardBindingImpl binding = new ViewUpdateCardBindingImpl(bindingComponent, view, button, layout, layout1);
            binding.dirtyFlags = -1L;
            binding.llContent.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_update_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWHATSNEWCARD: {
          if ("layout/view_whats_new_card_0".equals(tag)) {
            // Same six-slot shape as view_update_card, but this constructor also takes the image
            // from slot 1 and the texts, with text2 (slot 2) passed before text1 (slot 4).
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null, WhatsNewCardBindingImpl.sViewsWithIds);
            Button button = (Button) bindings[5];
            ImageView image = (ImageView) bindings[1];
            LinearLayout layout = (LinearLayout) bindings[3];
            LinearLayout layout1 = (LinearLayout) bindings[0];
            TextView text1 = (TextView) bindings[4];
            TextView text2 = (TextView) bindings[2];
            WhatsNewCardBindingImpl binding = new WhatsNewCardBindingImpl(bindingComponent, view, button, image, layout, layout1, text2, text1);
            binding.dirtyFlags = -1L;
            binding.llRoot.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_whats_new_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup; every listed id has a case above that
    // either returns or throws.
    return null;
  }

  /**
   * Resolves bindings whose constructors take several root views, reading the tag from the first
   * root only. Only view_pass_code, view_select_meeting_room, view_share_button and
   * view_slide_up_function have cases here, each passing the whole array through unchanged.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always in range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; any further roots in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWPASSCODE: {
          if ("layout/view_pass_code_0".equals(tag)) {
            return new PassCodeBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_pass_code is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTMEETINGROOM: {
          if ("layout/view_select_meeting_room_0".equals(tag)) {
            return new UnitCandidateBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_select_meeting_room is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSHAREBUTTON: {
          if ("layout/view_share_button_0".equals(tag)) {
            return new ShareButtonBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_share_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSLIDEUPFUNCTION: {
          if ("layout/view_slide_up_function_0".equals(tag)) {
            return new ViewSlideUpBindingImpl(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_slide_up_function is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unlisted ids and also for listed layouts that have no case here, such as
    // activity_on_boarding, which are served only by the single-view method.
    return null;
  }
}
