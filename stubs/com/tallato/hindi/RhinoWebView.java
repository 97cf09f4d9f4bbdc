package com.tallato.hindi;

import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's WebView engine, which Robolectric lacks: runs pages with Rhino. A page's
 * script blocks, inline or src assets, run in order in a fresh scope holding the objects given to
 * addJavascriptInterface; "javascript:" URLs run in that scope. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class RhinoWebView extends ShadowWebView {

    private static final String ASSET = "file:///android_asset/";
    private static final Pattern SCRIPT =
            Pattern.compile("<script(?: src=\"([^\"]+)\")?>(.*?)</script>", Pattern.DOTALL);

    private final Map<String, Object> interfaces = new HashMap<>();
    private Scriptable scope;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Context cx = Context.enter();
        try {
            if (url.startsWith("javascript:")) {
                cx.evaluateString(scope, url.substring("javascript:".length()), url, 1, null);
                return;
            }
            scope = cx.initStandardObjects();
            for (Map.Entry<String, Object> e : interfaces.entrySet()) {
                ScriptableObject.putProperty(scope, e.getKey(), Context.javaToJS(e.getValue(), scope));
            }
            Matcher m = SCRIPT.matcher(asset(url.substring(ASSET.length())));
            while (m.find()) {
                cx.evaluateString(scope, m.group(1) == null ? m.group(2) : asset(m.group(1)), url, 1, null);
            }
        } catch (RhinoException e) {
            System.err.println(url + ": " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    private static String asset(String name) {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return ""; // as in a browser, a missing page or script runs nothing
        }
    }
}
