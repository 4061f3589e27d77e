/*
 * A one-method contract whose implementers answer event() with a boolean.
 */
package www.school.schoolcard.webvideo;

/**
 * 事件拦截器接口
 */

public interface EventInterceptor
{
    boolean event();
}
