/*
 * Handler that passes a POST thread's response string to the callback of the HttpPoster that owns
 * that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PostResultHandler extends Handler {
	final HttpPoster.PostThread postThread;

	PostResultHandler(HttpPoster.PostThread postThread) {
		this.postThread = postThread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = msg.obj.toString();
		postThread.poster.callback.callback(result);
	}

}
