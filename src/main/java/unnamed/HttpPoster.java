/*
 * Sends a form POST with the given name-value pairs to HOST and PORT on a background thread
 * started by the constructor. The result reaches a ResultCallback through PostResultHandler on the
 * constructing thread's Looper. expectedStatusCode selects how the body is read: 0 accepts any
 * status and decodes with the platform charset. Any other value returns the body decoded as GBK
 * only when the status matches, and an empty string otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.http.client.ClientProtocolException;

public class HttpPoster {
	static final String HOST = "service.example";
	static final int PORT = 8080;
	private int expectedStatusCode = 200;
	private Context context;
	private String url;
	private NameValuePair[] params;
	ResultCallback callback;
	public Cookie[] cookies;

	public HttpPoster(int expectedStatusCode, Context context, String url,
			NameValuePair[] params, ResultCallback callback) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.expectedStatusCode = expectedStatusCode;
		this.callback = callback;
		new PostThread(context, url).start();
	}

	public class PostThread extends Thread {

		private Context context;
		private String url;
		Handler handler = new PostResultHandler(this);
		// 外部实例，供结果回调使用
		final HttpPoster poster = HttpPoster.this;

		public PostThread(Context context, String url) {
			this.url = url;
			this.context = context;
		}

		@Override
		public void run() {
			super.run();
			String postreturn = "";

			// The message is sent only when postRequest returns normally; if it throws, the
			// callback is never invoked.
			try {
				postreturn = postRequest(url);

				Message msg = handler.obtainMessage();
				msg.obj = postreturn;
				handler.sendMessage(msg);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		@Override
		public synchronized void start() {
			super.start();
		}

		public String postRequest(String url) throws ClientProtocolException,
				IOException {

			HttpClient client = new HttpClient();

			client.getParams().setParameter(
					"http.useragent",
					"Mozilla/5.0 (Windows NT 6.1");
			client.getHostConfiguration().setHost(HOST, PORT);
			// GBK编码的支持
			client.getParams().setParameter("http.protocol.content-charset",
					"GBK");
			client.getParams().setCookiePolicy("compatibility");

			PostMethod method = new PostMethod(url);

			// DefaultHttpMethodRetryHandler retries a failed request up to three times before an
			// IOException reaches the catch below.
			method.getParams().setParameter("http.method.retry-handler",
					new DefaultHttpMethodRetryHandler());
			method.setRequestBody(params);

			try {
				int statusCode = client.executeMethod(method);

				// With expectedStatusCode 200, a 404 response returns an empty string here, while
				// a 200 response returns the GBK-decoded body.
				if (expectedStatusCode == 0) {
					byte[] resBody = method.getResponseBody();
					return new String(resBody);

				}

				if (statusCode != expectedStatusCode) {
					return "";
				}
				if (statusCode == expectedStatusCode) {
					byte[] resBody = method.getResponseBody();
					return new String(resBody, "gbk");
				}

			} catch (HttpException e) {
				e.printStackTrace();

				return "";

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				method.releaseConnection();
			}

			return "";
		}

	}

}
