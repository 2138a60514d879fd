package lpt.academy.teacher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import lpt.academy.teacher.constant.IpConstants;
import lpt.academy.teacher.server.TeacherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app under Robolectric, for the start and the tests: the server stand-in and the
 * setting that points the app at it, the permissions the user granted, the system's part
 * (activities started, finished and results handed back) and the device's part (screen, touch,
 * media lengths). Everything else runs through the app's own code.
 */
public class Host {

    public final TeacherServer server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * For an activity started for a result: the request code and the intent, to answer its caller.
     */
    private final java.util.Map<Activity, ShadowActivity.IntentForResult> requests = new java.util.HashMap<>();

    public Host() throws IOException {
        server = new TeacherServer();
        IpConstants.COMMON_BASE_URL = server.getBase() + "/";
        IpConstants.MAIN_BASE_URL = server.getBase();
        IpConstants.UPLOAD_BASE_URL = server.getBase() + "/api/upload/test";
        System.setProperty("qiniu.upload.host", server.getBase() + "/qiniu/upload");
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "device." + action;
            info.activityInfo.name = "Device";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
        // The system's part for bound services: created, bound and unbound as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowAudioRecord.setSourceProvider(record -> MICROPHONE);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.put(shadow, true));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            int duration = durationOf(source);
            return duration < 0 ? UNREADABLE : new ShadowMediaPlayer.MediaInfo(duration, 50);
        });
    }

    /**
     * A source the device can't read (a 404, a missing file): it never gets ready, and its player
     * reports MediaPlayer's error instead.
     */
    private static final ShadowMediaPlayer.MediaInfo UNREADABLE = new ShadowMediaPlayer.MediaInfo(0, -1);
    private final java.util.Map<ShadowMediaPlayer, Boolean> players = new java.util.WeakHashMap<>();

    private boolean failUnreadable() {
        boolean failed = false;
        for (ShadowMediaPlayer player : new ArrayList<>(players.keySet())) {
            if (player.getState() == ShadowMediaPlayer.State.PREPARING && player.getMediaInfo() == UNREADABLE) {
                player.invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
                failed = true;
            }
        }
        return failed;
    }

    /**
     * The device's microphone: it gives a quiet 440 Hz tone as fast as a microphone gives sound,
     * 16-bit mono at 16 kHz (the rate the app records at).
     */
    private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        private long sample;

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            int samples = sizeInBytes / 2;
            try {
                Thread.sleep(samples * 1000L / 16000);
            } catch (InterruptedException e) {
                return 0;
            }
            for (int i = 0; i < samples; i++, sample++) {
                short value = (short) (2000 * Math.sin(2 * Math.PI * 440 * sample / 16000.0));
                audioData[offsetInBytes + 2 * i] = (byte) value;
                audioData[offsetInBytes + 2 * i + 1] = (byte) (value >> 8);
            }
            return samples * 2;
        }
    };

    /**
     * The app's process ends: its screens go, and with them what it kept in memory (events kept
     * for later screens, its push service connection).
     */
    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1 && !stack.get(i).get().isFinishing()) {
                stack.get(i).pause().stop();
            }
            stack.get(i).destroy();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        ReflectionHelpers.setStaticField(com.umeng.message.PushAgent.class, "instance", null);
        server.stop();
    }

    /**
     * The length of a WAV file or URL from its header, as a player reads it; -1 where it can't be
     * read; 3 s for other media (the app's own resources, for one).
     */
    private static int durationOf(DataSource source) {
        String uri = ReflectionHelpers.getField(source, "dataSource");
        if (!uri.startsWith("http") && !uri.startsWith("/") && !uri.startsWith("file:")) {
            return 3000;
        }
        byte[] header = new byte[44];
        try {
            if (uri.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    int read = 0;
                    while (read < 44 && in.read(header, read, 1) > 0) read++;
                }
            } else {
                try (RandomAccessFile file = new RandomAccessFile(uri.replaceFirst("^file://", ""), "r")) {
                    file.readFully(header);
                }
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        }
        ByteBuffer buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.getInt(0) != 0x46464952) {
            return 3000;
        }
        return (int) (buffer.getInt(40) * 1000L / buffer.getInt(28));
    }

    // ---- the system's part

    public <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        stack.add(controller);
        controller.setup();
        settle();
        return (T) top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs what is due on the main thread, starts the activities asked for and removes the
     * finished ones (handing their result back), until nothing changes.
     */
    public void settle() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            drawWindows();
            changed = loadPages() | failUnreadable();
            ShadowActivity.IntentForResult next = top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                changed = true;
                open(next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    changed = true;
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    Activity finished = controller.get();
                    controller.pause().stop().destroy();
                    ShadowActivity.IntentForResult request = requests.remove(finished);
                    if (wasTop && !stack.isEmpty()) {
                        Activity caller = top();
                        if (request != null) {
                            ShadowActivity shadow = shadowOf(finished);
                            shadowOf(caller).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
                        }
                        stack.get(stack.size() - 1).resume();
                    }
                }
            }
        }
    }

    private void open(ShadowActivity.IntentForResult next) {
        Intent intent = next.intent;
        if (intent.getComponent() == null) {
            device(next);
            return;
        }
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && !stack.isEmpty()) {
            return; // the running app comes to the front as it is
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity caller = top();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            if (next.requestCode >= 0) {
                requests.put(controller.get(), next);
            }
            stack.add(controller);
            controller.setup();
            if (caller != null && !caller.isFinishing()) {
                stack.get(stack.indexOf(controller) - 1).stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Intents for other apps on the device, in the order they came.
     */
    public final List<Intent> deviceIntents = new ArrayList<>();

    /**
     * Whether the user backs out of the camera instead of taking the photo.
     */
    public boolean cameraCancelled;

    /**
     * Another app on the device: the camera writes a photo where it is asked to, the picker picks
     * one photo; anything else is not answered (a request for a result is cancelled).
     */
    protected void device(ShadowActivity.IntentForResult next) {
        Intent intent = next.intent;
        deviceIntents.add(intent);
        int result = Activity.RESULT_CANCELED;
        Intent data = null;
        try {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && !cameraCancelled) {
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    out.write(jpeg(new Color(0x66BB6A)));
                }
                result = Activity.RESULT_OK;
            } else if (Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                byte[] picked = jpeg(new Color(0x42A5F5));
                Uri uri = Uri.parse("content://media/external/images/media/" + deviceIntents.size());
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new java.io.ByteArrayInputStream(picked));
                data = new Intent().setData(uri);
                result = Activity.RESULT_OK;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (next.requestCode >= 0) {
            shadowOf(top()).receiveResult(intent, result, data);
        }
    }

    /**
     * A 1280x960 photo of one colour with a camera's grain, about as large as a phone camera writes.
     */
    public static byte[] jpeg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        java.util.Random grain = new java.util.Random(color.getRGB());
        for (int y = 0; y < 960; y++) {
            for (int x = 0; x < 1280; x++) {
                int noise = grain.nextInt(25) - 12;
                image.setRGB(x, y, new Color(clamp(color.getRed() + noise), clamp(color.getGreen() + noise), clamp(color.getBlue() + noise)).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private final java.util.Map<WebView, String> loadedUrls = new java.util.WeakHashMap<>();
    private final java.util.Map<WebView, String> shownUrls = new java.util.WeakHashMap<>();
    /**
     * The scripts that the app ran in its pages, not yet printed.
     */
    private final List<String> scripts = new ArrayList<>();

    /**
     * The web engine's part: a page the app loads goes into the history, and a page loaded or
     * gone back to is reported as a web engine reports a load (started, progress up to 100, its
     * address as its title, as a page without a title has); each script that the app evaluates is
     * kept for the screen print and gets the engine's answer for a page without it, "null" (the
     * pages themselves are outside code and run nowhere here).
     */
    private boolean loadPages() {
        boolean loaded = false;
        for (View root : windows()) {
            for (WebView webView : webViews(root, new ArrayList<>())) {
                String url = shadowOf(webView).getLastLoadedUrl();
                if (url != null && !url.equals(loadedUrls.get(webView))) {
                    loadedUrls.put(webView, url);
                    shadowOf(webView).pushEntryToHistory(url);
                }
                url = webView.getUrl();
                if (url != null && !url.equals(shownUrls.get(webView))) {
                    shownUrls.put(webView, url);
                    ReflectionHelpers.callInstanceMethod(shadowOf(webView), "performSuccessfulPageLoad", ReflectionHelpers.ClassParameter.from(String.class, url));
                    loaded = true;
                }
                ShadowScriptWebView engine = org.robolectric.shadow.api.Shadow.extract(webView);
                for (int i = 0; i < engine.pendingScripts.size(); i++) {
                    scripts.add(engine.pendingScripts.get(i));
                    if (engine.pendingCallbacks.get(i) != null) {
                        engine.pendingCallbacks.get(i).onReceiveValue("null");
                    }
                    loaded = true;
                }
                engine.pendingScripts.clear();
                engine.pendingCallbacks.clear();
            }
        }
        return loaded;
    }

    public List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    // ---- time

    public void advance(long millis) {
        long step = 50;
        for (long done = 0; done < millis; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(step, millis - done)));
            settle();
        }
    }

    /**
     * Lets the server and the background threads answer, up to ten seconds.
     */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        settle();
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on " + describe());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            settle();
        }
    }

    /**
     * A view that is not on screen yet only means "not yet".
     */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Lets the server and the background threads run for a while, for what must not happen.
     */
    public void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---- the screen and touch

    private final java.util.Set<View> drawn = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Each window is drawn after layout and again when it changes, as a display does.
     */
    private void drawWindows() {
        for (View root : windows()) {
            if (root.getWidth() > 0 && !root.isLayoutRequested() && (drawn.add(root) | root.isDirty())) {
                android.graphics.Picture picture = new android.graphics.Picture();
                root.draw(picture.beginRecording(root.getWidth(), root.getHeight()));
                picture.endRecording();
            }
        }
    }

    /**
     * The windows on screen, top last: the activity, then dialogs and popups.
     */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View view : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            Context owner = view.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper && ((ContextWrapper) owner).getBaseContext() != owner) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            boolean behind = owner instanceof Activity && owner != top();
            for (ActivityController<? extends Activity> controller : stack) {
                behind |= controller.get() != top() && controller.get().getWindow().peekDecorView() == view;
            }
            if (view.isShown() && !behind) roots.add(view);
        }
        return roots;
    }

    /**
     * The visible views with that id name, the top window's first.
     */
    public List<View> findAll(String idName) {
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), idName, found);
        }
        return found;
    }

    public View find(String idName, int n) {
        List<View> found = findAll(idName);
        if (found.size() <= n) {
            throw new AssertionError("no visible view " + idName + " #" + n + " on " + describe());
        }
        return found.get(n);
    }

    private void collect(View view, String idName, List<View> found) {
        if (!view.isShown()) return;
        if (idName.equals(idName(view))) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), idName, found);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A tap on the view: a touch down and up at its middle; where the view takes no touch, the
     * nearest parent that takes taps gets the click. A view that is not enabled takes no tap.
     */
    public void tap(String idName, int n) {
        View view = find(idName, n);
        if (!touch(view)) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.isClickable() && view.isEnabled()) {
                view.performClick();
            }
        }
        settle();
    }

    /**
     * Two taps on the view in quick succession.
     */
    public void doubleTap(String idName, int n) {
        View view = find(idName, n);
        touch(view);
        touch(view);
        settle();
    }

    /**
     * A tap on the words TEXT of a text view (a link in it, say).
     */
    public void tapText(String idName, String text) {
        TextView view = (TextView) find(idName, 0);
        int at = view.getText().toString().indexOf(text);
        if (at < 0) {
            throw new AssertionError("no \"" + text + "\" in " + idName);
        }
        int offset = at + text.length() / 2;
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        touch(view, layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft() - view.getScrollX(),
                (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop() - view.getScrollY());
        settle();
    }

    private static boolean touch(View view) {
        return touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static boolean touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = view.dispatchTouchEvent(down);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return taken;
    }

    /**
     * A finger drawing a circle on the view, a quarter of its size, round its middle.
     */
    public void circle(String idName) {
        View view = find(idName, 0);
        long now = android.os.SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        float r = Math.min(view.getWidth(), view.getHeight()) / 4f;
        for (int i = 0; i <= 36; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 36 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            double angle = 2 * Math.PI * i / 36;
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now + i * 16, action,
                    (float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle)), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    public void tap(String idName) {
        tap(idName, 0);
    }

    public void type(String idName, String text) {
        TextView view = (TextView) find(idName, 0);
        view.requestFocus();
        view.setText(text);
        settle();
    }

    /**
     * The back key goes to the top window that takes keys: a dialog, a focusable popup or the
     * activity.
     */
    public void back() {
        List<View> roots = windows();
        View target = top().getWindow().getDecorView();
        for (int i = roots.size() - 1; i >= 0; i--) {
            android.view.ViewGroup.LayoutParams params = roots.get(i).getLayoutParams();
            if (!(params instanceof android.view.WindowManager.LayoutParams)
                    || (((android.view.WindowManager.LayoutParams) params).flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                target = roots.get(i);
                break;
            }
        }
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public String describe() {
        StringBuilder out = new StringBuilder();
        out.append("activity ").append(top() == null ? "none" : top().getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            out.append("window ").append(root.getClass().getSimpleName()).append('\n');
            dump(root, out, "  ");
        }
        for (String script : scripts) {
            out.append("script ").append(script).append('\n');
        }
        scripts.clear();
        for (; shownIntents < deviceIntents.size(); shownIntents++) {
            Intent intent = deviceIntents.get(shownIntents);
            out.append("intent to another app: ").append(intent.getAction()).append(' ').append(intent.getData() == null ? "" : intent.getData())
                    .append(' ').append(intent.getType() == null ? "" : intent.getType()).append('\n');
        }
        return out.toString();
    }

    private int shownIntents;

    /**
     * What a page shows: its address, or the text of the HTML that the app loaded (trimmed).
     */
    private static String page(WebView webView) {
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        if (data == null) {
            return "page " + webView.getUrl();
        }
        String text = android.text.Html.fromHtml(data.data, android.text.Html.FROM_HTML_MODE_COMPACT).toString().replaceAll("\\s+", " ").trim();
        return "page text \"" + (text.length() > 300 ? text.substring(0, 300) + "…" : text) + "\"";
    }

    private void dump(View view, StringBuilder out, String indent) {
        if (!view.isShown()) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (view instanceof RecyclerView) out.append(" rows=").append(((RecyclerView) view).getChildCount());
            out.append('\n');
        }
        if (view instanceof WebView) out.append(indent).append("  ").append(page((WebView) view)).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out, view instanceof RecyclerView ? indent + "  [" + i + "] " : indent + (id != null ? "  " : ""));
            }
        }
    }
}
