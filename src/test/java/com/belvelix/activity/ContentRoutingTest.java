/*
 * Checks that ContentTypeUtil maps each content type string to its activity, including the screens
 * types 7 and 8 give once a user is logged in and the fallback for an unknown type or a non-zero
 * code. It also checks that HandleActivity, given a type-5 video special, finishes and starts
 * DogChannelActivity with the specialId passed on. AppHost.start runs before each test and
 * AppHost.resetRouter after each.
 */
package com.belvelix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belvelix.account.AccountHelper;
import com.belvelix.host.AppHost;
import com.belvelix.utils.ContentTypeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B3: a tile's content type picks its screen; type 5 goes on through HandleActivity. */
@RunWith(RobolectricTestRunner.class)
public class ContentRoutingTest {
  private Application app;

  @Before
  public void setUp() throws Exception {
    AppHost.start();
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    AppHost.resetRouter();
  }

  @Test
  public void eachContentTypeOpensItsScreen() {
    // The array index equals the type, so screens[5] is HandleActivity; slot 0 is never read
    // because the loop starts at 1.
    Class<?>[] screens = {null, HuodongActivity.class, NewsActivity.class, ProductDetailActivity.class,
        VideoActivity.class, HandleActivity.class, MyRecondActivity.class, LoginActivity.class,
        LoginActivity.class, VideoActivity.class, NewsProductActivity.class, VideoActivity.class};
    for (int type = 1; type <= 11; type++) {
      assertEquals("type " + type, screens[type], ContentTypeUtil.getContentType(String.valueOf(type)));
    }
    // A type past the table, such as 12, falls back to ContentEmtyActivity.
    assertEquals(ContentEmtyActivity.class, ContentTypeUtil.getContentType("12"));
    // The VIP plans and the order records need a user.
    AccountHelper.login(app, "10001", "豆豆妈", "http://www.petapi.example/media/avatar1.png", "2030-12-31 23:59:59", 0);
    // This login comes after the loop, so the loop's checks of types 7 and 8 ran logged out and
    // expected LoginActivity.
    assertEquals(OrderActivity.class, ContentTypeUtil.getContentType("7"));
    assertEquals(OrderRecondActivity.class, ContentTypeUtil.getContentType("8"));
    // The type comes from data.contentType of a reply with code 0; the reply with code 1 gets the
    // fallback screen.
    assertEquals(NewsActivity.class, ContentTypeUtil.getContentTypeFromJson(
        "{\"code\":0,\"data\":{\"contentType\":\"2\"}}"));
    assertEquals(ContentEmtyActivity.class, ContentTypeUtil.getContentTypeFromJson("{\"code\":1}"));
  }

  @Test
  public void aVideoSpecialGoesToItsChannel() {
    String dog = "{\"code\":0,\"data\":{\"contentType\":\"5\",\"contentVideoType\":\"1\",\"contentList\":[]}}";
    Intent intent = new Intent(app, HandleActivity.class).putExtra("data", dog).putExtra("specialId", "1505");
    // setup takes HandleActivity through create, start and resume, and by then it has routed the
    // special and finished itself.
    assertTrue(Robolectric.buildActivity(HandleActivity.class, intent).setup().get().isFinishing());
    // getNextStartedActivity removes the intent it returns, so the next call would see a later
    // start.
    Intent next = shadowOf(app).getNextStartedActivity();
    assertEquals(DogChannelActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("1505", next.getStringExtra("specialId"));
  }
}
