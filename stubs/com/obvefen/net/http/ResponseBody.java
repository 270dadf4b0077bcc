/* Stand-in for the ObveFen SDK's ResponseBody: holds a response body string. */
package com.obvefen.net.http;

public class ResponseBody {
    private final String body;

    public ResponseBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
