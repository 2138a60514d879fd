package lpt.academy.teacher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lpt.academy.teacher.activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the server stand-in, the app from its launcher activity, and a console that does
 * the device's part. Commands, one a line: screen, tap ID [N], tap ID TEXT (the words TEXT in
 * it, a link say), circle ID (a finger drawing a circle), type ID TEXT, back, wait SECONDS,
 * js METHOD JSON, link URL (the portal page goes there, as a link on it would), notify TYPE URL
 * (the user opens a push notification), camera take|cancel (the user takes the photo or backs
 * out), shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final String EOF = "\u0000eof";

    private android.widget.Toast shownToast;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        System.out.println("[launcher] server at " + host.server.getBase());
        System.out.println("[launcher] teachers: 13800000001 / 123456, 13800000002 / 654321");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) lines.add(line);
            } catch (Exception ignored) {
            }
            lines.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();
        host.start(WelcomeActivity.class);
        System.out.println(host.describe());
        long last = System.currentTimeMillis();
        while (true) {
            String line = lines.poll(20, TimeUnit.MILLISECONDS);
            long now = System.currentTimeMillis();
            host.advance(now - last);
            last = now;
            if (line == null || line.trim().isEmpty()) continue;
            if (line.equals(EOF) || line.trim().equals("quit")) break;
            try {
                command(host, line.trim());
            } catch (Throwable e) {
                System.out.println("[launcher] " + e);
            }
            android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
            String toast = latest != shownToast ? host.toast() : null;
            shownToast = latest;
            System.out.println(host.describe() + (toast == null ? "" : "toast \"" + toast + "\"\n"));
            last = System.currentTimeMillis();
        }
        host.stop();
    }

    private void command(Host host, String line) throws Exception {
        String[] parts = line.split(" ", 3);
        switch (parts[0]) {
            case "screen":
                break;
            case "tap":
                if (parts.length > 2 && !parts[2].trim().matches("\\d+")) {
                    host.tapText(parts[1], parts[2].trim());
                } else {
                    host.tap(parts[1], parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
                }
                break;
            case "circle":
                host.circle(parts[1]);
                break;
            case "type":
                host.type(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                host.back();
                break;
            case "wait":
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(parts[1]) * 1000);
                while (System.currentTimeMillis() < end) {
                    host.advance(20);
                    Thread.sleep(20);
                }
                break;
            case "js":
                js(host, parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "link":
                link(host, line.substring(5).trim());
                break;
            case "notify":
                com.umeng.message.entity.UMessage message = new com.umeng.message.entity.UMessage();
                message.extra.put("type", parts[1]);
                message.extra.put("url", parts.length > 2 ? parts[2].trim() : "");
                com.umeng.message.PushAgent.getInstance(RuntimeEnvironment.getApplication()).openNotification(message);
                host.settle();
                break;
            case "camera":
                host.cameraCancelled = parts.length > 1 && parts[1].equals("cancel");
                break;
            case "shot":
                shot(host, parts[1]);
                break;
            default:
                System.out.println("[launcher] commands: screen, tap ID [N], tap ID TEXT, circle ID, type ID TEXT, back, wait SECONDS, js METHOD JSON, link URL, notify TYPE URL, camera take|cancel, shot FILE.png, quit");
        }
    }

    /**
     * Calls a method of the page's appBridge, as the portal page would.
     */
    private void js(Host host, String method, String json) throws Exception {
        Object bridge = shadowOf(portal(host)).getJavascriptInterface("appBridge");
        bridge.getClass().getMethod(method, String.class).invoke(bridge, json);
        host.settle();
    }

    /**
     * The portal page follows a link to URL (an address, or a path on the page's own server): the
     * page's client may take it over, else the page loads it.
     */
    private void link(Host host, String url) throws Exception {
        WebView webView = portal(host);
        String target = new java.net.URI(webView.getUrl()).resolve(url).toString();
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(webView, tap(target))) {
            webView.loadUrl(target);
        }
        host.settle();
    }

    /**
     * The page on screen with the appBridge interface: the portal.
     */
    private WebView portal(Host host) {
        for (WebView webView : webViews(host)) {
            if (shadowOf(webView).getJavascriptInterface("appBridge") != null) {
                return webView;
            }
        }
        throw new IllegalStateException("no page with appBridge on screen");
    }

    /**
     * A request made by a tap on a link in the page.
     */
    private static android.webkit.WebResourceRequest tap(String url) {
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public java.util.Map<String, String> getRequestHeaders() {
                return new java.util.HashMap<>();
            }
        };
    }

    private List<WebView> webViews(Host host) {
        List<WebView> found = new ArrayList<>();
        for (View root : host.windows()) host.webViews(root, found);
        return found;
    }

    private void shot(Host host, String file) throws Exception {
        List<View> windows = host.windows();
        View first = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launcher] saved " + file);
    }
}
