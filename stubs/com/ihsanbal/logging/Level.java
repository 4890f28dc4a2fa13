// Stand-in for LoggingInterceptor 3.x (com.ihsanbal.logging.Level): how much of each call is logged.
package com.ihsanbal.logging;

public enum Level {
    /** nothing */
    NONE,
    /** method, url, status and time */
    BASIC,
    /** BASIC and the headers */
    HEADERS,
    /** HEADERS and the bodies */
    BODY
}
