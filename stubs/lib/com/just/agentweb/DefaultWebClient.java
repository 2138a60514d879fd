// Stand-in for AgentWeb's DefaultWebClient: how links to other apps open.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
