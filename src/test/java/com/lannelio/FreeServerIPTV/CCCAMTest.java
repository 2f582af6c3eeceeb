/*
 * Robolectric tests that start the launcher activity, check that it is this screen, and drive it
 * through its views, its ModuleMethods, EventDispatcher and Enhance. Each test launches afresh and
 * calls idle, so posted work, such as the banner answering with or without an ad, has run before
 * the assertions. Helpers read the newest popup window for the overlay banner and its gravity,
 * collect the texts of a view tree, and reach the manifest metadata that the overlay code reads.
 */
package com.lannelio.FreeServerIPTV;

import static co.enhance.core.DataConsent.Status.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.*;
import android.widget.*;
import co.enhance.core.DataConsent;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.startapp.android.publish.ads.banner.Banner;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.overlay.Position;
import com.sysafen.thirdparty.overlay.OverlayStartApp;
import gnu.expr.ModuleMethod;
import gnu.mapping.*;
import java.io.FileOutputStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CCCAMTest {
  private final Application app = RuntimeEnvironment.getApplication();

  // Opens the launcher activity as the launcher does, and lets the main looper settle.
  private CCCAM launch() throws Exception {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    // The launcher is resolved from the manifest, so the final cast fails if CCCAM is not the
    // launcher activity.
    String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
    Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    idle();
    return (CCCAM) screen;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private PopupWindow banner() {
    return shadowOf(app).getLatestPopupWindow();
  }

  private int gravity() {
    // The popup's gravity is read from the layout params of its content's root view.
    return ((WindowManager.LayoutParams) banner().getContentView().getRootView().getLayoutParams()).gravity;
  }

  private static ViewGroup content(CCCAM screen) {
    return screen.findViewById(android.R.id.content);
  }

  private static List<String> texts(View view, List<String> texts) {
    // Walks the tree depth-first with parents before children. Button captions count too, since a
    // Button is a TextView.
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
      texts(((ViewGroup) view).getChildAt(i), texts);
    return texts;
  }

  private Bundle metaData() {
    // Edits to this mutable package info reach the overlay code's later metadata lookups.
    return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
  }

  // The README's start: prints the screen's texts and saves it as target/CCCAM.png.
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void start() throws Exception {
    CCCAM screen = launch();
    View decor = screen.getWindow().getDecorView();
    List<String> texts = texts(decor, new ArrayList<>());
    texts.forEach(System.out::println);
    System.out.println("banner window showing: " + (banner() != null && banner().isShowing()));
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream("target/CCCAM.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    // The title comes from the form's title thunk, and the first label from Label1's init.
    assertEquals("Free CCcam servers", screen.getTitle());
    assertEquals(11, texts.size());
    assertEquals("Free CCcam servers for today", texts.get(0));
  }

  @Test
  public void initializeShowsTheBannerAtTheBottom() throws Exception {
    assertSame(launch(), Enhance.getForegroundActivity());
    assertEquals(Gravity.BOTTOM, gravity());
  }

  @Test
  public void eachButtonSharesTheServerLineAboveIt() throws Exception {
    CCCAM screen = launch();
    ViewGroup column = (ViewGroup) content(screen).getChildAt(0);
    // Column children 3, 5, 7 and 9 are Button1 to Button4, because components join the column in
    // registration order. For button 3, the label at index 2 is Label3.
    for (int button = 3; button < 10; button += 2) {
      column.getChildAt(button).performClick();
      // Sharing starts a chooser, whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
      // shared text.
      Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(((TextView) column.getChildAt(button - 1)).getText(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
  }

  @Test
  public void formFunctionsWorkThroughTheFrame() throws Throwable {
    CCCAM screen = launch();
    Symbol name = Symbol.valueOf("line");
    // For an unbound name, is-bound gives false and the two-argument lookup returns the given
    // default.
    assertEquals(false, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(name, "none"));
    screen.add$Mnto$Mnform$Mnenvironment.apply2(name, "C: x");
    assertEquals("C: x", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
    screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(name, 4);
    assertEquals(4, screen.global$Mnvar$Mnenvironment.get(name));
    screen.send$Mnerror.apply1("lost");
    assertEquals("lost", ShadowLog.getLogsForTag("CCCAM").get(0).msg);
    // Selector 32 is the one the constructor bound for Button2$Click.
    assertEquals(32, ((ModuleMethod) screen.lookup$Mnhandler.apply2("Button2", "Click")).selector);
    // A String where a Symbol is expected is rejected with WrongType, and a missing argument with
    // IllegalArgumentException.
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("line"));
    assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("line", 1));
    assertThrows(IllegalArgumentException.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply1(name));
  }

  @Test
  public void eventsRunOnlyForTheBoundComponentAndFailuresAreShown() throws Exception {
    CCCAM screen = launch();
    // Button2 offered under the name Button1 fails the identity check, so no share intent is
    // started.
    assertFalse(screen.dispatchEvent(screen.Button2, "Button1", "Click", new Object[0]));
    assertNull(shadowOf(screen).getNextStartedActivity());
    // A handler that needs arguments fails under apply0, so dispatch returns false and the error
    // dialog appears.
    screen.addToFormEnvironment(Symbol.valueOf("Button1$Click"), screen.dispatchEvent);
    assertFalse(EventDispatcher.dispatchEvent(screen.Button1, "Click"));
    assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
  }

  // The overlay banner, reached through Enhance

  @Test
  public void theBannerWaitsHiddenForItsAdThenShowsAsAsked() throws Exception {
    CCCAM screen = launch();
    // Hiding clears the launch banner and any pending request before a fresh connector is made.
    Enhance.hideOverlayAd();
    Enhance.initialize(screen);
    ViewGroup parked = (ViewGroup) content(screen).getChildAt(1);
    assertEquals(View.GONE, parked.getVisibility());
    assertTrue(parked.getChildAt(0) instanceof Banner);
    // The request is refused until the banner's posted ad answer runs. idle delivers the ad, the
    // ready callback shows the banner again at TOP, and the banner leaves its parking group.
    Enhance.showOverlayAd(Position.TOP);
    assertFalse(banner().isShowing());
    idle();
    assertNull(parked.getParent());
    assertEquals(Gravity.TOP, gravity());
  }

  @Test
  public void offlineNoAdComesAndNothingShows() throws Exception {
    // With no active network the banner reports no ad, so no popup is ever created.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    launch();
    Enhance.showOverlayAd(Position.TOP);
    idle();
    assertNull(banner());
  }

  @Test
  public void withoutTheBannerSwitchOrAnAppIdNothingIsConfigured() throws Exception {
    // Launches with the banner switch off, then reinitializes with the switch on but no app id.
    // Neither path parks or shows a banner.
    metaData().putBoolean("fgl.startapp.banner_enable", false);
    CCCAM screen = launch();
    metaData().putBoolean("fgl.startapp.banner_enable", true);
    metaData().remove("fgl.startapp.app_id");
    Enhance.initialize(screen);
    Enhance.showOverlayAd(Position.BOTTOM);
    idle();
    assertNull(banner());
    assertEquals(1, content(screen).getChildCount());
  }

  @Test
  public void showIsRefusedWhileShowingAndHideDismisses() throws Exception {
    launch();
    Enhance.showOverlayAd(Position.TOP);
    // A show request while the bottom banner is up is refused, and the gravity stays BOTTOM. A
    // second hide is harmless, and after it a TOP request is taken.
    assertEquals(Gravity.BOTTOM, gravity());
    Enhance.hideOverlayAd();
    assertFalse(banner().isShowing());
    Enhance.hideOverlayAd();
    Enhance.showOverlayAd(Position.TOP);
    assertEquals(Gravity.TOP, gravity());
    // Showing by rectangle on a new connector is refused.
    assertFalse(new OverlayStartApp().showOverlay(0, 0, 320, 50));
  }

  @Test
  public void aClickOnTheBannerIsLogged() throws Exception {
    launch();
    banner().getContentView().performClick();
    assertEquals("overlay ad clicked: StartApp", ShadowLog.getLogsForTag("Enhance").get(0).msg);
  }

  @Test
  public void consentIsUnknownUntilTheUserDecides() throws Exception {
    launch();
    OverlayStartApp connector = new OverlayStartApp();
    // The status starts as UNKNOWN. Because the opt-in below takes effect, this connector must
    // both require consent and auto-confirm opt-in.
    assertEquals(UNKNOWN, connector.getDataConsentStatus());
    assertNull(connector.getDataConsentGivenType());
    Enhance.serviceTermsOptOut();
    assertEquals(OPTED_OUT, connector.getDataConsentStatus());
    assertEquals(DataConsent.Type.API, connector.getDataConsentGivenType());
    Enhance.serviceTermsOptIn();
    assertEquals(OPTED_IN, connector.getDataConsentStatus());
  }
}
