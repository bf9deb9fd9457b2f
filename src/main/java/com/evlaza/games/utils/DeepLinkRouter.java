/*
 * Turns a route string into a screen change. Fixed routes open prepared web pages or the slot
 * screen through ARouter, and prefix routes carry their options in the URI query. Branches are
 * tried from top to bottom and the first match wins, so a route that matches nothing is ignored.
 * Every web page goes to the same web view route, with a url extra and optional display extras.
 * Share requests are posted on EventBus instead of navigating.
 */
package com.evlaza.games.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.common.widget.event.SystemShareEvent;
import com.evlaza.games.app.App;
import com.evlaza.model.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * @description : ARouter Utils
 */
public final class DeepLinkRouter {

  public static void navigate(String route) {
    // Null or empty routes return at once, so the startsWith checks below never run on null.
    if (TextUtils.isEmpty(route)) return;

    Timber.d("ARouterUtils navigation - %s", route);
    // These are exact comparisons, so a fixed route with a query or fragment added falls through
    // to the prefix branches, where most such routes match nothing.
    if (TextUtils.equals(route, "dripsort://cashout")) {
      String url = WebUrlUtils.buildGameUrl("/wallet/cashout.html");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://invite")) {
      String url = WebUrlUtils.buildWebUrl("/invite/home/invite");
      // greenChannel makes ARouter skip its interceptors for this jump, unlike the cashout and
      // spin pages.
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .greenChannel()
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://spin_treasure")) {
      String url = WebUrlUtils.buildGameUrl("/wheel/last");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://bonus_cash")) {
      String url = WebUrlUtils.buildGameUrl("/wallet/cashout.html?bonus_cash=1");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://joy_redeem")) {
      String url = WebUrlUtils.buildWebUrl("/gp/wheel");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://joy_shop")) {
      String url = WebUrlUtils.buildWebUrl("/joy_shop/home/shop");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .withString("screen_mode", "full_screen")
          .withBoolean("light_mode", true)
          .withBoolean("check_user_bind_phone", false)
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://lucky_slot")) {
      // Uses a fade-in enter animation with a hold exit animation, built on the application
      // context because no activity is at hand here.
      ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
          App.getInstance(),
          R.anim.fade_in, R.anim.base_hold);
      ARouter.getInstance().build("/slot/activity").greenChannel()
          .withOptionsCompat(options)
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://scratch_card")) {
      String url = WebUrlUtils.buildGameUrl("/scratch");
      ARouter.getInstance().build("/web_view/activity")
          .withString("url", url)
          .withString("screen_mode", "full_screen")
          .withString("back_icon_color", "#FFFFFF")
          .greenChannel()
          .navigation();
    } else if (TextUtils.equals(route, "dripsort://privacy_policy")) {
      ARouter.getInstance().build("/web_view/activity")
          .greenChannel()
          .withString("url", "https://app.example/privacy.html")
          .navigation();
    } else if (route.startsWith("dripsort://system_share")) {
      String sharePageUrl = Uri.parse(route)
          .getQueryParameter("content");
      EventBus.getDefault().post(new SystemShareEvent(sharePageUrl));
    } else if (route.startsWith("dripsort://home")) {
      Uri uri = Uri.parse(route);

      // tab comes from the query, the child tab from the fragment, e.g. dripsort://home?tab=2#3
      String tabParam = uri.getQueryParameter("tab");
      String childTabParam = uri.getFragment();
      // Each value stays 0 when its part is absent; a part that is present must be a decimal
      // integer for parseInt.
      int tab = 0;
      if (!TextUtils.isEmpty(tabParam))
        tab = Integer.parseInt(tabParam);
      int tabChild = 0;
      if(!TextUtils.isEmpty(childTabParam))
        tabChild = Integer.parseInt(childTabParam);
      // NEW_TASK lets this start from a non-activity context, and CLEAR_TOP removes activities
      // sitting above an existing main activity instead of stacking another copy.
      ARouter.getInstance().build("/main/activity")
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .withInt("current_tab", tab)
          .withInt("child_tab", tabChild)
          .greenChannel()
          .navigation();
    } else if (route.startsWith("dripsort://web?")) {
      Uri uri = Uri.parse(route);
      String targetUrl = uri.getQueryParameter("url");
      boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
      boolean redirect = uri.getBooleanQueryParameter("redirect", false);
      boolean lightMode = uri.getBooleanQueryParameter("light_mode", false);
      boolean refreshEnable = uri.getBooleanQueryParameter("refresh_enable", false);
      String screenMode = uri.getQueryParameter("screen_mode");
      String statusBarColor = uri.getQueryParameter("status_bar_color");
      String backIconColor = uri.getQueryParameter("back_icon_color");

      // Fallback colors are stored URI-encoded so that they and query values share the Uri.decode
      // below; for example, "#F5F7F8" is stored as "%23F5F7F8" and decoded back to "#F5F7F8".
      if (TextUtils.isEmpty(screenMode))
        screenMode = "dark_toolbar";
      if (TextUtils.isEmpty(statusBarColor))
        statusBarColor = Uri.encode("#F5F7F8");
      if (TextUtils.isEmpty(backIconColor))
        backIconColor = Uri.encode("#392626");

      // NEW_TASK is required because the application context starts the activity, and any failure
      // to start, such as no handler for the url, is swallowed.
      if (redirect) {
        // 直接交给系统打开该链接
        Intent deepLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          App.getInstance().startActivity(deepLinkIntent);
        } catch (Exception e) {
        }
      } else {
        // Opens the target in-app with the common params appended by WebUrlUtils and the display
        // options passed as extras.
        Postcard postcard = ARouter.getInstance().build("/web_view/activity")
            .withString("url", WebUrlUtils.from(targetUrl).appendCommonParams().build())
            .withString("screen_mode", screenMode)
            .withString("status_bar_color", Uri.decode(statusBarColor))
            .withString("back_icon_color", Uri.decode(backIconColor))
            .withBoolean("light_mode", lightMode)
            .withBoolean("refresh_enable", refreshEnable);

        // green_channel=true in the route decides whether ARouter interceptors are bypassed.
        if (greenChannel)
          postcard.greenChannel().navigation();
        else
          postcard.navigation();
      }

    } else if (route.startsWith("http")) {
      ARouter.getInstance().build("/web_view/activity")
              .withString("url", WebUrlUtils.from(route).appendCommonParams().build())
              .navigation();
    } else if (route.startsWith("dripsort://app/")) {
      Uri uri = Uri.parse(route);
      boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
      if (!TextUtils.isEmpty(uri.getPath())) {
        if (greenChannel) {
            ARouter.getInstance().build(uri.getPath()).greenChannel().navigation();
        } else {
            ARouter.getInstance().build(uri.getPath()).navigation();
        }
      }
    }
  }

}
