/*
 * Runs an HTTP GET on a background thread as soon as it is constructed and reports the body to a
 * ResultCallback. GetThread creates its GetResultHandler while the thread object is built, so the
 * handler binds to the constructing thread's Looper, and that thread must have one. The callback
 * therefore runs on the caller's thread. run always posts a message, carrying an empty string when
 * the request fails.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.http.client.ClientProtocolException;

public class HttpGetter {
	ResultCallback callback;
	private String url;
	private Context context;

	public HttpGetter(Context context, String url,
			ResultCallback callback) {
		this.context = context;
		this.url = url;
		this.callback = callback;
		// The thread starts inside the constructor, so callback must already be assigned above for
		// the handler to find it.
		new GetThread(context, url).start();
	}

	public class GetThread extends Thread {

		private Context context;
		private String url;
		Handler handler = new GetResultHandler(this);
		// 外部实例，供结果回调使用
		final HttpGetter getter = HttpGetter.this;

		public GetThread(Context context, String url) {
			this.url = url;
			this.context = context;
		}

		@Override
		public void run() {
			super.run();
			String response = "";

			try {
				response = getRequest(url);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
			// 请求失败时也回调（空结果），如 HttpPoster
			Message msg = handler.obtainMessage();
			msg.obj = response;
			handler.sendMessage(msg);

		}

		@Override
		public synchronized void start() {
			super.start();
		}

		public String getRequest(String url) throws ClientProtocolException,
				IOException {

			HttpClient client = new HttpClient();
			client.getParams().setParameter("http.protocol.content-charset",
					"GBK");
			client.getParams().setCookiePolicy("compatibility");
			client.getParams().setSoTimeout(30000);
			GetMethod method = new GetMethod(url);
			// Redirects are not followed, so a 3xx body is returned as received. The body is
			// decoded with the platform charset, and the connection is released even if the
			// request throws.
			method.setFollowRedirects(false);
			try {
				client.executeMethod(method);

				byte[] result = method.getResponseBody();
				return new String(result);
			} finally {
				method.releaseConnection();
			}
		}
	}
}
