/*
 * Takes an untyped result; UserSession passes the server's response body as a String.
 */
package app.data.callback;

public interface ResultCallback {
    void onResult(Object result);
}
