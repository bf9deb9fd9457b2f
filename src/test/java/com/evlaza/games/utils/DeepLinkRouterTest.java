/*
 * Sends links to DeepLinkRouter.navigate and checks the Intent that each one starts. The ARouter
 * in this build starts a route as an Intent whose action is the route path, and it starts nothing
 * when no activity resolves. setUp therefore registers an activity with a matching intent filter
 * for each of the three paths. open navigates and returns the next recorded start, or null when
 * nothing started.
 */
package com.evlaza.games.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.drip.sort.puzzle.R;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    // Fixes the country=US and lang=en that the common parameters add.
    Locale.setDefault(Locale.US);
    for (String path : new String[] {"/web_view/activity", "/main/activity", "/slot/activity"}) {
      // For example, "/web_view/activity" gives the class name "screen.web_view.activity".
      ComponentName screen = new ComponentName(app, "screen" + path.replace('/', '.'));
      IntentFilter filter = new IntentFilter(path);
      // Intent.resolveActivity matches only filters that have CATEGORY_DEFAULT, so without it
      // every route would resolve to nothing.
      filter.addCategory(Intent.CATEGORY_DEFAULT);
      shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }
  }

  private Intent open(String route) {
    DeepLinkRouter.navigate(route);
    // Robolectric pops the oldest recorded start and gives null when none is left.
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void namedLinksOpenTheWebViewWithTheirUrls() {
    String common = "country=US&lang=en";
    // Each pair is a link name and the url extra it must carry. privacy_policy is the only one
    // without common parameters, and bonus_cash shows that the link's own parameter stays ahead of
    // them.
    String[][] links = {
        {"cashout", "https://game.app.example/wallet/cashout.html?" + common},
        {"invite", "https://app.example/invite/home/invite?" + common},
        {"spin_treasure", "https://game.app.example/wheel/last?" + common},
        {"bonus_cash", "https://game.app.example/wallet/cashout.html?bonus_cash=1&" + common},
        {"joy_redeem", "https://app.example/gp/wheel?" + common},
        {"joy_shop", "https://app.example/joy_shop/home/shop?" + common},
        {"scratch_card", "https://game.app.example/scratch?" + common},
        {"privacy_policy", "https://app.example/privacy.html"},
    };
    for (String[] link : links) {
      Intent intent = open("dripsort://" + link[0]);
      assertEquals("/web_view/activity", intent.getAction());
      assertEquals(link[1], intent.getStringExtra("url"));
    }
    assertEquals("#FFFFFF", open("dripsort://invite").getStringExtra("back_icon_color"));
  }

  @Test
  public void homeLinkOpensMainWithItsTabsOrZero() {
    // The query's tab gives current_tab 2, and the fragment gives child_tab 3.
    Intent intent = open("dripsort://home?tab=2#3");
    assertEquals("/main/activity", intent.getAction());
    assertEquals(2, intent.getIntExtra("current_tab", -1));
    assertEquals(3, intent.getIntExtra("child_tab", -1));
    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
    // The mask lets other flags be set. Postcard adds NEW_TASK anyway for its application context,
    // so CLEAR_TOP is the part of this check that tests the router itself.
    assertEquals(flags, intent.getFlags() & flags);

    intent = open("dripsort://home");
    // The -1 fallback proves that the extras are present and set to 0, not missing.
    assertEquals(0, intent.getIntExtra("current_tab", -1));
    assertEquals(0, intent.getIntExtra("child_tab", -1));
  }

  @Test
  public void luckySlotOpensWithItsAnimations() {
    DeepLinkRouter.navigate("dripsort://lucky_slot");
    // The for-result record is read because it keeps the options bundle, where the enter and exit
    // animation resources sit under these keys.
    ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
    assertEquals("/slot/activity", started.intent.getAction());
    assertEquals(R.anim.fade_in, started.options.getInt("android:activity.animEnterRes"));
    assertEquals(R.anim.base_hold, started.options.getInt("android:activity.animExitRes"));
  }

  @Test
  public void shareLinkOpensTheShareSheetOfTheRunningGame() {
    // The game must be started, and so registered on EventBus, before the share link is sent,
    // because the chooser comes from its subscriber.
    ActivityController<UnityMatchGameActivity> game =
        Robolectric.buildActivity(UnityMatchGameActivity.class).setup();
    Intent chooser = open("dripsort://system_share?content=Play%20with%20me");
    game.pause().stop(); // leaves EventBus
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void webLinkOpensTheWebViewWithDefaultsOrRedirectsToTheSystem() {
    Intent intent = open("dripsort://web?url=https%3A%2F%2Fx.example%2Fp%3Fa%3D1%25262");
    assertEquals("/web_view/activity", intent.getAction());
    assertEquals("https://x.example/p?a=1%262&country=US&lang=en", intent.getStringExtra("url"));
    // The link carries no styling, so these three extras take their defaults.
    assertEquals("dark_toolbar", intent.getStringExtra("screen_mode"));
    assertEquals("#F5F7F8", intent.getStringExtra("status_bar_color"));
    assertEquals("#392626", intent.getStringExtra("back_icon_color"));

    // redirect=true hands the plain url to the system as ACTION_VIEW data, with no common
    // parameters.
    intent = open("dripsort://web?redirect=true&url=https%3A%2F%2Fx.example%2Fp");
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://x.example/p", intent.getDataString());
  }

  @Test
  public void httpLinkKeepsItsQueryAndFragmentBesideTheCommonParams() {
    Intent intent = open("https://x.example/a?b=1#top");
    assertEquals("/web_view/activity", intent.getAction());
    // The common parameters go after b=1, and the fragment stays last.
    assertEquals("https://x.example/a?b=1&country=US&lang=en#top", intent.getStringExtra("url"));
  }

  @Test
  public void appLinkOpensTheRouteOfItsPathAndAnEmptyOneNothing() {
    // An app link opens the route named by its path.
    assertEquals("/main/activity", open("dripsort://app/main/activity?green_channel=true").getAction());
    // An empty link starts nothing, so open returns null.
    assertNull(open(""));
  }
}
