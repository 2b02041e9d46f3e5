// Stand-in for the uni-app host's callback into JS.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * The Weex interface also declares invokeAndKeepAlive, which this stub lacks.
     */
    void invoke(Object data);
}
