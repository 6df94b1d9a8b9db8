/*
 * Handler that hands a GET thread's response string to the callback of the HttpGetter that started
 * that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class GetResultHandler extends Handler {
	final HttpGetter.GetThread getThread;

	GetResultHandler(HttpGetter.GetThread getThread) {
		this.getThread = getThread;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String result = msg.obj.toString();
		getThread.getter.callback.callback(result);
	}

}
