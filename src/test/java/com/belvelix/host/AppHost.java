package com.belvelix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.subjects.PublishSubject;
import me.goldze.mvvmhabit.bus.RxBus;
import stubserver.ReplacementServer;

/**
 * The host's part, shared by the start runner and the tests: the replacement server as the JVM's
 * HTTP proxy, the main looper run while background threads answer, and each activity the app
 * starts and each declared service it binds brought up as Android would.
 */
public final class AppHost {
  private static ReplacementServer server;
  private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

  private AppHost() {
  }

  /**
   * Brings the app up as Android would beside Robolectric's Application: fresh event buses, the
   * content providers the manifest declares. Returns the replacement server, started once per JVM and set
   * as its HTTP proxy, with its data as data.json has it.
   */
  public static synchronized ReplacementServer start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageInfo info = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
    for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
      Robolectric.buildContentProvider(
          Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
    }
    // A new process has a new event bus: the screens of an earlier test no longer listen.
    Field bus = RxBus.class.getDeclaredField("bus");
    bus.setAccessible(true);
    bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
    Field oldBus = com.belvelix.utils.RxBus.class.getDeclaredField("sDefault");
    oldBus.setAccessible(true);
    oldBus.set(null, null);
    // The services of an earlier test end with its process.
    services.values().forEach(ServiceController::destroy);
    services.clear();
    if (server == null) {
      server = ReplacementServer.start(0);
      server.pointProxyHere();
    }
    server.reset();
    return server;
  }

  /** ARouter keeps the first Application: forget it so the next App initializes it again. */
  public static void resetRouter() {
    ARouter.openDebug();
    ARouter.getInstance().destroy();
  }

  /** Runs the main looper (its clock 100 ms a step) until the condition holds or time is up. */
  public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(20);
    }
    return false;
  }

  /** Brings up the activity the app started last, or returns null when it started none. */
  public static Activity followNext() throws ClassNotFoundException {
    ActivityController<? extends Activity> next = startNext();
    return next == null ? null : next.get();
  }

  /** As followNext, returning the activity's controller. */
  public static ActivityController<? extends Activity> startNext() throws ClassNotFoundException {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (intent == null) {
      return null;
    }
    ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
    return bringUp(Class.forName(component.getClassName()).asSubclass(Activity.class), intent);
  }

  /** Creates, starts and resumes the activity, its window in front with the focus. */
  public static ActivityController<? extends Activity> bringUp(Class<? extends Activity> type, Intent intent) {
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    View window = controller.get().getWindow().getDecorView();
    if (window.getViewRootImpl() == null) {
      // The display draws its frames at their pace (the start runner's): the window is attached
      // with the next one.
      shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }
    return window.getViewRootImpl() == null ? controller : controller.windowFocusChanged(true);
  }

  /**
   * Binding a service the manifest declares creates it (once) and hands its onBind binder to the
   * connection, as Android does (called by BoundServices).
   */
  static void bind(Intent intent) throws ClassNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    ComponentName name = intent.getComponent();
    if (name == null || services.containsKey(name.getClassName())) {
      return;
    }
    try {
      app.getPackageManager().getServiceInfo(name, 0);
    } catch (PackageManager.NameNotFoundException notDeclared) {
      return;
    }
    ServiceController<? extends Service> service = Robolectric.buildService(
        Class.forName(name.getClassName()).asSubclass(Service.class), intent).create();
    services.put(name.getClassName(), service);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.get().onBind(intent));
  }

  /** The running service of that class that the host created for a binding, or null. */
  public static <T extends Service> T service(Class<T> type) {
    ServiceController<? extends Service> service = services.get(type.getName());
    return service == null ? null : type.cast(service.get());
  }

  /**
   * Keeps the app's System.exit from ending the JVM: it throws SecurityException("exit STATUS")
   * instead. Returns the security manager set before.
   */
  public static SecurityManager trapExit() {
    SecurityManager previous = System.getSecurityManager();
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }

      @Override
      public void checkPermission(Permission permission) {
      }
    });
    return previous;
  }
}
