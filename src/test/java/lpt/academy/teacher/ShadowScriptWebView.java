// The host's web engine: Robolectric's WebView, keeping every script that the app hands to a page
// until the host has run it (Robolectric's own keeps only the last one).
package lpt.academy.teacher;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@Implements(WebView.class)
public class ShadowScriptWebView extends ShadowWebView {

    final List<String> pendingScripts = new ArrayList<>();
    final List<ValueCallback<String>> pendingCallbacks = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        pendingScripts.add(script);
        pendingCallbacks.add(callback);
    }
}
