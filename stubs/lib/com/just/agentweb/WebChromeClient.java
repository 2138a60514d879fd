// Stand-in for AgentWeb's WebChromeClient: the platform's.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
