package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The "start command" host: runs the app under Robolectric (Application from the manifest, then
 * the launcher Activity), prints the visible texts whenever they change, and takes typed commands
 * on standard input (tap, type, back, wait, shot, quit).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppHost {

  public static void main(String[] args) {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    try {
      startServer();
      // a first start with the server away: "./start.sh --fresh --server-stopped", then "server start"
      if (java.util.Arrays.asList(args).contains("--server-stopped")) {
        System.err.println("[host] server " + serverCommands().apply("stop"));
      }
    } catch (Exception e) {
      System.err.println("[host] server stand-in: " + e);
    }
    org.junit.runner.Result result = JUnitCore.runClasses(AppHost.class);
    for (Failure f : result.getFailures()) {
      System.err.println("[host] failure: " + f.getTestHeader());
      System.err.println(f.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /**
   * Starts the server stand-in (stubs/server) on 127.0.0.1 before the app, and points both base
   * URLs at it. Its command line ("server ...") is handed to the test through the system
   * properties as a Function, since Robolectric loads the test's classes anew.
   */
  private static void startServer() throws Exception {
    stubs.server.StubServer server = new stubs.server.StubServer();
    server.start(Integer.getInteger("stubs.port", 0));
    System.setProperty("superdelivery.baseUrl", server.baseUrl());
    System.setProperty("lanrevan.baseUrl", server.baseUrl());
    System.err.println("[host] server stand-in at " + server.baseUrl());
    java.util.function.Function<String, String> commands = server::command;
    System.getProperties().put("stubs.server.commands", commands);
  }

  @SuppressWarnings("unchecked")
  private static java.util.function.Function<String, String> serverCommands() {
    return (java.util.function.Function<String, String>) System.getProperties().get("stubs.server.commands");
  }

  private static final String EOF = new String("\u0000EOF"); // compared by identity
  private static final long STEP_MS = 50;

  private final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
  /** Activities started so far, the one on screen first. */
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private Application app;
  private List<String> lastPrinted = null;
  private long lastIdle = System.nanoTime();

  /** A shown view with a text: {@code match} is what tap compares, {@code shown} what is printed. */
  private record Item(View view, String match, String shown) {}

  @Test
  public void run() throws Exception {
    File data = restoreData(); // before the Application is made
    app = RuntimeEnvironment.getApplication();
    installProviders(app);
    startInputReader();
    startLauncher();
    while (true) {
      step();
      String line = input.poll();
      if (line == null) continue;
      if (line == EOF) {
        runFor(Long.getLong("host.linger", 15) * 1000);
        break;
      }
      if (line.isBlank()) continue;
      say("[host] > " + line);
      try {
        if (!command(line.trim())) break;
      } catch (Throwable t) {
        error(t);
      }
    }
    printScreen();
    while (!stack.isEmpty()) closeQuietly(stack.pop());
    saveData(data);
    say("[host] end");
  }

  /**
   * Installs the content providers of the manifest, as a device does before the app runs (Robolectric leaves
   * them out unless asked).
   */
  public static void installProviders(Application app) throws Exception {
    android.content.pm.ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
    for (android.content.pm.ProviderInfo pi : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
      Robolectric.buildContentProvider(Class.forName(pi.name).asSubclass(android.content.ContentProvider.class))
          .create(pi);
    }
  }

  // ---- app data kept between starts (-Dhost.data=DIR; without it every start is a first start) ----

  private static File restoreData() throws Exception {
    String keep = System.getProperty("host.data");
    if (keep == null) return null;
    // Robolectric makes the app's data dir later under this same name (package + "-dataDir")
    java.util.Properties config = new java.util.Properties();
    try (var in = AppHost.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
      config.load(in);
    }
    File data = RuntimeEnvironment.getTempDirectory()
        .createIfNotExists(config.getProperty("android_custom_package") + "-dataDir").toFile();
    File saved = new File(keep);
    if (data != null && saved.isDirectory()) {
      copyTree(saved.toPath(), data.toPath());
      System.err.println("[host] app data restored from " + saved);
    }
    return data;
  }

  private static void saveData(File data) throws Exception {
    String keep = System.getProperty("host.data");
    if (keep == null || data == null) return;
    java.nio.file.Path saved = new File(keep).toPath();
    if (java.nio.file.Files.exists(saved)) {
      try (var walk = java.nio.file.Files.walk(saved)) {
        walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
    copyTree(data.toPath(), saved);
  }

  private static void copyTree(java.nio.file.Path from, java.nio.file.Path to) throws Exception {
    try (var walk = java.nio.file.Files.walk(from)) {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) walk::iterator) {
        java.nio.file.Path target = to.resolve(from.relativize(p).toString());
        if (java.nio.file.Files.isDirectory(p)) java.nio.file.Files.createDirectories(target);
        else java.nio.file.Files.copy(p, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---- input, loop -------------------------------------------------------------------------

  private void startInputReader() {
    Thread t = new Thread(() -> {
      try (BufferedReader r =
          new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
        for (String line; (line = r.readLine()) != null; ) input.put(line);
      } catch (Exception e) {
        System.err.println("[host] stdin: " + e);
      }
      input.add(EOF);
    }, "host-stdin");
    t.setDaemon(true);
    t.start();
  }

  /**
   * One turn of the loop: let real time pass (background threads run), move the main looper's
   * fake clock on by the real time since the last turn, follow activities,
   * print the screen if it changed.
   */
  private void step() throws InterruptedException {
    Thread.sleep(STEP_MS);
    long now = System.nanoTime();
    long ms = Math.max(STEP_MS, (now - lastIdle) / 1_000_000);
    lastIdle = now;
    try {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    } catch (Throwable t) {
      error(t);
    }
    try {
      handleActivities();
    } catch (Throwable t) {
      error(t);
    }
    printScreen();
  }

  private void runFor(long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) step();
  }

  // ---- activities --------------------------------------------------------------------------

  private void startLauncher() {
    Intent i = new Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(i, 0);
    if (found.isEmpty()) {
      say("[host] no launcher activity in the manifest");
      return;
    }
    ActivityInfo ai = found.get(0).activityInfo;
    i.setComponent(new ComponentName(ai.packageName, ai.name));
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      launch(ai.targetActivity != null ? ai.targetActivity : ai.name, i);
    } catch (Throwable t) {
      error(t);
    }
  }

  private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>>
      services = new java.util.HashMap<>();
  private int startId;

  /** Runs the services the app starts in its own package, and ends those stopped. */
  @SuppressWarnings("unchecked")
  private void handleServices() throws Exception {
    for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
      if (s.getComponent() == null || !s.getComponent().getPackageName().equals(app.getPackageName())) continue;
      String cls = s.getComponent().getClassName();
      var running = services.get(cls);
      if (running == null) {
        running = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(cls), s).create();
        services.put(cls, running);
        say("[host] service started: " + s.getComponent().getShortClassName());
      }
      running.withIntent(s).startCommand(0, ++startId);
    }
    for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) {
      if (s.getComponent() != null) endService(s.getComponent().getClassName());
    }
    for (String cls : new ArrayList<>(services.keySet())) {
      if (shadowOf(services.get(cls).get()).isStoppedBySelf()) endService(cls);
    }
  }

  private void endService(String cls) {
    var c = services.remove(cls);
    if (c == null) return;
    c.destroy();
    say("[host] service stopped: " + cls.substring(cls.lastIndexOf('.') + 1));
  }

  /** Runs activities the app started in its own package, reports others, drops finished ones. */
  private void handleActivities() throws Exception {
    handleServices();
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      String cls = ownActivity(next);
      if (cls == null) {
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
          capture = next;
          captureFrom = activity();
          say("[host] camera opened (answer: camera FILE)");
          continue;
        }
        String what = next.getAction() != null ? next.getAction()
            : next.getComponent() != null ? next.getComponent().flattenToShortString() : "null";
        String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (asked != null) {
          permIntent = next;
          permFrom = activity();
          say("[host] permission request: " + String.join(", ", asked) + " (answer: allow / deny)");
          continue;
        }
        if (android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(next.getAction())) {
          batteryRequest = next;
          say("[host] battery optimisation request: " + next.getData() + " (answer: allow / deny)");
          continue;
        }
        say("[host] intent: " + what + " " + next.getData() + " "
            + (next.getExtras() == null ? "[]" : new ArrayList<>(next.getExtras().keySet())));
        continue;
      }
      ActivityController<? extends Activity> old = stack.peek();
      if (old != null && !old.get().isFinishing()) old.pause();
      try {
        launch(cls, next);
      } catch (Throwable t) {
        if (old != null && !old.get().isFinishing()) old.resume();
        throw t;
      }
      finishBelow(cls, next.getFlags());
      if (old != null && !old.get().isFinishing()) {
        old.stop();
        old.get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
      }
    }
    ActivityController<? extends Activity> top = stack.peek();
    for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
      ActivityController<? extends Activity> c = it.next();
      if (c.get().isFinishing()) {
        it.remove();
        closeQuietly(c);
        say("[host] activity finished: " + c.get().getClass().getSimpleName());
      }
    }
    ActivityController<? extends Activity> now = stack.peek();
    if (now != null && now != top) { // the one below comes back
      now.restart().resume();
      now.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
    }
  }

  /** FLAG_ACTIVITY_CLEAR_TASK / CLEAR_TOP: finish what lies below the activity just started. */
  private void finishBelow(String cls, int flags) {
    List<ActivityController<? extends Activity>> below = new ArrayList<>(stack);
    below.remove(0); // the new one
    boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        && below.stream().anyMatch(c -> c.get().getClass().getName().equals(cls));
    boolean clearing = clearTop || (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    for (ActivityController<? extends Activity> c : below) {
      if (!clearing) break;
      c.get().finish();
      if (clearTop && c.get().getClass().getName().equals(cls)) {
        clearing = (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
      }
    }
  }

  /** The class name of the activity in this app that the intent means, or null. */
  private String ownActivity(Intent intent) {
    ComponentName c = intent.getComponent();
    if (c != null) {
      return c.getPackageName().equals(app.getPackageName()) ? c.getClassName() : null;
    }
    ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
    if (ri == null || ri.activityInfo == null
        || !app.getPackageName().equals(ri.activityInfo.packageName)) {
      return null;
    }
    ActivityInfo ai = ri.activityInfo;
    return ai.targetActivity != null ? ai.targetActivity : ai.name;
  }

  private void launch(String className, Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
    stack.push(Robolectric.buildActivity(cls, intent).setup());
  }

  private static void closeQuietly(ActivityController<? extends Activity> c) {
    try {
      c.close(); // pause/stop as needed, then destroy
      for (View root : roots()) { // as the system does, the windows it left open (its dialogs) go with it
        android.content.Context owner = root.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper w) owner = w.getBaseContext();
        if (owner == c.get()) RuntimeEnvironment.getApplication().getSystemService(WindowManager.class).removeViewImmediate(root);
      }
    } catch (Throwable t) {
      error(t);
    }
  }

  private Activity activity() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  // ---- screen ------------------------------------------------------------------------------

  /** Root views of all windows, bottom to top (hidden framework class WindowManagerGlobal). */
  private static List<View> roots() {
    List<View> out = new ArrayList<>();
    try {
      Class<?> c = Class.forName("android.view.WindowManagerGlobal");
      Object global = c.getMethod("getInstance").invoke(null);
      String[] names = (String[]) c.getMethod("getViewRootNames").invoke(global);
      Method getRootView = c.getMethod("getRootView", String.class);
      for (String name : names) {
        View v = (View) getRootView.invoke(global, name);
        if (v != null) out.add(v);
      }
    } catch (ReflectiveOperationException e) {
      error(e);
    }
    return out;
  }

  private void dump(View v, String ind) {
    say(ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " shown=" + v.isShown() + " a=" + v.getAlpha() + (v instanceof TextView t ? " '" + t.getText() + "'" : ""));
    if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
  }

  private static boolean visible(View v) {
    return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
  }

  /** Every shown view with a text, in drawing order (bottom window first). */
  private static List<Item> items() {
    List<Item> out = new ArrayList<>();
    for (View root : roots()) walk(root, out);
    return out;
  }

  private static void walk(View v, List<Item> out) {
    if (!visible(v)) return;
    String match = null;
    String shown = null;
    if (v instanceof TextView tv) {
      String text = str(tv.getText());
      if (!text.isEmpty()) {
        match = text;
        shown = v instanceof CompoundButton cb ? (cb.isChecked() ? "(x) " : "( ) ") + text : text;
      } else if (v instanceof EditText && !str(tv.getHint()).isEmpty()) {
        match = str(tv.getHint());
        shown = "[hint: " + match + "]";
      }
    }
    String desc = str(v.getContentDescription());
    if (match == null && !desc.isEmpty()) {
      match = desc;
      shown = "<" + desc + ">";
    }
    if (match == null && v instanceof app.icon.ResourceIconView riv && riv.iconName != null) {
      match = "icon:" + riv.iconName;
      shown = "<" + match + ">";
    }
    if (shown != null) out.add(new Item(v, match, shown));
    if (v instanceof ViewGroup g) {
      for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), out);
    }
  }

  private static String str(CharSequence s) {
    return s == null ? "" : s.toString().trim();
  }

  private void printScreen() {
    List<String> texts = new ArrayList<>();
    for (Item it : items()) texts.add(it.shown());
    if (texts.equals(lastPrinted)) return;
    lastPrinted = texts;
    Activity a = activity();
    StringBuilder sb = new StringBuilder("--- screen (")
        .append(a == null ? "none" : a.getClass().getSimpleName()).append(") ---\n");
    for (String t : texts) sb.append(t).append('\n');
    say(sb.append("---").toString());
  }

  // ---- commands ----------------------------------------------------------------------------

  /** Runs one command line; false ends the host. */
  private boolean command(String line) throws Exception {
    String[] parts = line.split("\\s+", 2);
    String verb = parts[0];
    String arg = parts.length > 1 ? parts[1].trim() : "";
    switch (verb) {
      case "tap" -> tap(arg);
      case "type" -> type(arg);
      case "back" -> back();
      case "swipe" -> { // a drag up over the topmost window's centre
        List<View> rs = roots(); View root = rs.get(rs.size() - 1);
        int x = root.getWidth() / 2, y0 = root.getHeight() * 3 / 4, y1 = root.getHeight() / 4;
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10f, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y1, 0));
      }
      case "date" -> { // date Y M D sets the shown DatePicker
        String[] ymd = arg.trim().split("\\s+");
        android.widget.DatePicker dp = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(roots());
        while (!q.isEmpty()) { View v = q.poll(); if (v instanceof android.widget.DatePicker d && v.isShown()) dp = d; if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) q.add(g.getChildAt(i)); }
        if (dp == null) say("[host] no date picker"); else dp.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
      }
      case "tree" -> { for (View r : roots()) dump(r, ""); }
      case "location" -> location(arg);
      case "camera" -> camera(arg);
      case "notifications" -> notifications();
      case "press" -> press(arg);
      case "allow" -> answerPermissions(true);
      case "deny" -> answerPermissions(false);
      case "wait" -> runFor((long) (Double.parseDouble(arg) * 1000));
      case "shot" -> shot(arg);
      case "quit" -> { return false; }
      default -> {
        // Job-specific commands (location fix, image file, notification action, server events)
        // go into extraCommand.
        if (!extraCommand(verb, arg)) say("[host] unknown command: " + line);
      }
    }
    return true;
  }

  /** Place for job-specific commands; returns true when it handled the verb. */
  @SuppressWarnings("unchecked")
  protected boolean extraCommand(String verb, String arg) throws Exception {
    if (verb.equals("server")) {
      Object commands = System.getProperties().get("stubs.server.commands");
      if (commands == null) return false;
      say("[server] " + ((java.util.function.Function<String, String>) commands).apply(arg));
      return true;
    }
    return false;
  }

  private Intent permIntent;
  private Activity permFrom;
  private Intent batteryRequest;
  private Intent capture;
  private Activity captureFrom;

  /** A location fix from both the GPS and the network provider, as a device would get it. */
  private void location(String arg) {
    String[] p = arg.split("\\s+");
    android.location.LocationManager lm =
        (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
    shadowOf(lm).setLocationEnabled(true);
    for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER,
        android.location.LocationManager.NETWORK_PROVIDER}) {
      shadowOf(lm).setProviderEnabled(provider, true);
      android.location.Location l = new android.location.Location(provider);
      l.setLatitude(Double.parseDouble(p[0]));
      l.setLongitude(Double.parseDouble(p[1]));
      l.setAccuracy(p.length > 2 ? Float.parseFloat(p[2]) : 5f);
      l.setTime(System.currentTimeMillis());
      l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
      shadowOf(lm).simulateLocation(l);
    }
  }

  /** Answers the open camera: FILE's bytes go to the picture's uri, and the camera returns OK. */
  private void camera(String file) throws Exception {
    if (capture == null) {
      say("[host] no camera open");
      return;
    }
    android.net.Uri out = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    if (out != null) {
      try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
        o.write(java.nio.file.Files.readAllBytes(new File(file).toPath()));
      }
    }
    shadowOf(captureFrom).receiveResult(capture, Activity.RESULT_OK, new Intent());
    capture = null;
  }

  private List<android.app.Notification> shownNotifications() {
    android.app.NotificationManager nm =
        (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    return shadowOf(nm).getAllNotifications();
  }

  /** Lists the notifications the app posted, with their actions. */
  private void notifications() {
    List<android.app.Notification> all = shownNotifications();
    say("[host] " + all.size() + " notifications");
    for (android.app.Notification n : all) {
      StringBuilder sb = new StringBuilder("  ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE))
          .append(": ").append(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
      if (n.actions != null) for (android.app.Notification.Action a : n.actions) sb.append(" [").append(a.title).append(']');
      say(sb.toString());
    }
  }

  /**
   * Fires a notification's action by its title ("press TITLE"), or opens a notification by its
   * title ("press open TITLE"), as a tap on it would.
   */
  private void press(String arg) throws Exception {
    boolean open = arg.startsWith("open ");
    String want = open ? arg.substring(5).trim() : arg;
    for (android.app.Notification n : shownNotifications()) {
      if (open && want.equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
        n.contentIntent.send();
        return;
      }
      if (!open && n.actions != null) {
        for (android.app.Notification.Action a : n.actions) {
          if (want.equals(String.valueOf(a.title))) {
            a.actionIntent.send();
            return;
          }
        }
      }
    }
    say("[host] no notification action: " + arg);
  }

  /** Answers the permission request (else the battery optimisation request) on screen, as the system's dialog would. */
  private void answerPermissions(boolean allow) {
    if (permIntent == null && batteryRequest != null) {
      android.os.PowerManager pm = app.getSystemService(android.os.PowerManager.class);
      shadowOf(pm).setIgnoringBatteryOptimizations(batteryRequest.getData().getSchemeSpecificPart(), allow);
      batteryRequest = null;
      return;
    }
    if (permIntent == null) {
      say("[host] no permission request");
      return;
    }
    String[] names = permIntent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    int[] results = new int[names.length];
    java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
        : android.content.pm.PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(app).grantPermissions(names);
    else shadowOf(app).denyPermissions(names);
    Intent answer = new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    Intent asked = permIntent;
    permIntent = null;
    shadowOf(permFrom).receiveResult(asked, Activity.RESULT_OK, answer);
  }

  /** Clicks the topmost view with the text that a finger could reach: not in a window under a modal one, not disabled. */
  private void tap(String text) {
    List<Item> all = items();
    Item hit = null;
    boolean coveredOnly = false;
    for (int pass = 0; pass < 2 && hit == null; pass++) {
      for (int i = all.size() - 1; i >= 0 && hit == null; i--) { // topmost first
        String m = all.get(i).match();
        if (!(pass == 0 ? m.equals(text) : m.equalsIgnoreCase(text))) continue;
        if (covered(all.get(i).view())) coveredOnly = true;
        else hit = all.get(i);
      }
    }
    if (hit == null) {
      say("[host] " + (coveredOnly ? "covered: " : "not found: ") + text);
      return;
    }
    for (View v = hit.view(); v != null; v = parentView(v)) {
      if (v.isClickable() || v.hasOnClickListeners()) {
        if (v.isEnabled()) v.performClick();
        else say("[host] disabled: " + text);
        return;
      }
      if (parentView(v) instanceof AdapterView<?> list) { // a ListView/Spinner row
        int pos = list.getPositionForView(v);
        if (pos != AdapterView.INVALID_POSITION) {
          list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
          return;
        }
      }
    }
    hit.view().performClick();
  }

  private static View parentView(View v) {
    ViewParent p = v.getParent();
    return p instanceof View pv ? pv : null;
  }

  /**
   * Whether a touch on the view's centre goes to a window above the view's own: a touchable modal one
   * (focusable and not FLAG_NOT_TOUCH_MODAL: it takes every touch) or one whose frame holds that point.
   */
  private static boolean covered(View v) {
    View own = v.getRootView();
    int[] in = new int[2];
    v.getLocationInWindow(in);
    Rect frame = frame(own);
    int x = frame.left + in[0] + v.getWidth() / 2, y = frame.top + in[1] + v.getHeight() / 2;
    List<View> rs = roots();
    for (int i = rs.indexOf(own) + 1; i < rs.size(); i++) {
      View r = rs.get(i);
      if (!visible(r) || !(r.getLayoutParams() instanceof WindowManager.LayoutParams lp)
          || (lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
      boolean modal = (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
          | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
      if (modal || frame(r).contains(x, y)) return true;
    }
    return false;
  }

  /** A window's frame on the screen (Robolectric leaves windows at 0,0: placed by their gravity). */
  private static Rect frame(View root) {
    int[] at = new int[2];
    root.getLocationOnScreen(at);
    Rect frame = new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight());
    if (at[0] == 0 && at[1] == 0 && root.getLayoutParams() instanceof WindowManager.LayoutParams lp) {
      DisplayMetrics dm = root.getResources().getDisplayMetrics();
      Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(),
          new Rect(0, 0, dm.widthPixels, dm.heightPixels), lp.x, lp.y, frame);
    }
    return frame;
  }

  private void type(String arg) {
    List<EditText> edits = new ArrayList<>(); // shown ones, in drawing order
    for (View root : roots()) collectEdits(root, edits);
    EditText target = null;
    String text = "";
    for (int pass = 0; pass < 2 && target == null; pass++) { // hint, longest first
      int best = -1;
      for (EditText e : edits) {
        String h = str(e.getHint());
        if (h.isEmpty() || h.length() <= best || arg.length() < h.length()) continue;
        boolean same = pass == 0 ? arg.startsWith(h) : arg.regionMatches(true, 0, h, 0, h.length());
        if (same && (arg.length() == h.length() || arg.charAt(h.length()) == ' ')) {
          target = e;
          best = h.length();
          text = arg.length() == h.length() ? "" : arg.substring(h.length() + 1);
        }
      }
    }
    if (target == null) {
      String[] p = arg.split(" ", 2);
      text = p.length > 1 ? p[1] : "";
      for (EditText e : edits) {
        try {
          if (e.getId() != View.NO_ID
              && e.getResources().getResourceEntryName(e.getId()).equals(p[0])) {
            target = e;
            break;
          }
        } catch (RuntimeException ignored) {
          // no entry name for this id
        }
      }
      if (target == null && p[0].matches("#\\d+")) {
        int n = Integer.parseInt(p[0].substring(1));
        if (n >= 1 && n <= edits.size()) target = edits.get(n - 1);
      }
    }
    if (target == null) {
      say("[host] not found: " + arg);
      return;
    }
    target.requestFocus();
    target.setText(text);
    target.setSelection(target.getText().length());
  }

  private static void collectEdits(View v, List<EditText> out) {
    if (!visible(v)) return;
    if (v instanceof EditText e) out.add(e);
    if (v instanceof ViewGroup g) {
      for (int i = 0; i < g.getChildCount(); i++) collectEdits(g.getChildAt(i), out);
    }
  }

  @SuppressWarnings("deprecation") // Activity.onBackPressed for non-androidx activities
  private void back() {
    Activity a = activity();
    View top = null;
    for (View r : roots()) if (visible(r)) top = r;
    if (top != null && (a == null || top != a.getWindow().getDecorView())) {
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    } else if (a instanceof ComponentActivity ca) {
      ca.getOnBackPressedDispatcher().onBackPressed();
    } else if (a != null) {
      a.onBackPressed();
    } else {
      say("[host] no activity");
    }
  }

  private void shot(String name) throws Exception {
    if (name.isEmpty()) name = "shot";
    if (!name.endsWith(".png")) name += ".png";
    File file = new File("shots", name);
    file.getAbsoluteFile().getParentFile().mkdirs();
    DisplayMetrics dm = app.getResources().getDisplayMetrics();
    Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    Activity a = activity();
    for (View root : roots()) {
      if (!visible(root)) continue;
      Rect frame = frame(root);
      int[] at = {frame.left, frame.top};
      boolean dialog = (a == null || root != a.getWindow().getDecorView())
          && root.getLayoutParams() instanceof WindowManager.LayoutParams lp
          && lp.type == WindowManager.LayoutParams.TYPE_APPLICATION;
      if (dialog && (root.getWidth() < dm.widthPixels || root.getHeight() < dm.heightPixels)) {
        canvas.drawColor(0x99000000);
      }
      root.jumpDrawablesToCurrentState(); // finish state animations (e.g. a checkbox tick)
      canvas.save();
      canvas.translate(at[0], at[1]);
      root.draw(canvas);
      canvas.restore();
    }
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    say("[host] shot shots/" + name);
  }

  // ---- output ------------------------------------------------------------------------------

  private static void say(String s) {
    System.out.println(s);
    System.out.flush();
  }

  private static void error(Throwable t) {
    StringBuilder sb = new StringBuilder("[host] error: ").append(t);
    StackTraceElement[] st = t.getStackTrace();
    for (int i = 0; i < Math.min(5, st.length); i++) sb.append("\n    at ").append(st[i]);
    Throwable root = t;
    while (root.getCause() != null && root.getCause() != root) root = root.getCause();
    if (root != t) {
      sb.append("\n  caused by: ").append(root);
      st = root.getStackTrace();
      for (int i = 0; i < Math.min(3, st.length); i++) sb.append("\n    at ").append(st[i]);
    }
    say(sb.toString());
  }
}
