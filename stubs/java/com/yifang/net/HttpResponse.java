// Stand-in for the maker's helper library (com.yifang), not served: the outcome of one HTTP request.
package com.yifang.net;

public class HttpResponse {
    /** The HTTP status, or -1 when no answer came (connection or I/O failure). */
    public int code;
    /** The response text, decoded as UTF-8. */
    public String body;
}
