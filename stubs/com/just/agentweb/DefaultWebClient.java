// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb), which no registry serves: only the setting callers name.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
