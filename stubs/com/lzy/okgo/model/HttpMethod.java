/* Stand-in for OkGo 3 (com.lzy.okgo), not served: HTTP verbs. */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
