/*
 * Receives a request's response string on the thread of the handler that delivers it.
 */
package unnamed;

public interface ResultCallback {
	void callback(String arg);
}
