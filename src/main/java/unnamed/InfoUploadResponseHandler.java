/*
 * Response handler for an InfoActivity upload sent with the AsyncHttpClient library. Bodies from
 * both success and failure replies are decoded as text and parsed for a JSON "msg", which is shown
 * as a toast. Upload progress is written to the log.
 */
package unnamed;

import android.util.Log;

import com.galdetor.mine.InfoActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoUploadResponseHandler extends AsyncHttpResponseHandler {
        final InfoActivity activity;

        public InfoUploadResponseHandler(InfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              byte[] responseBody) {

            try {
                // The bytes are decoded with the platform default charset. A body that is not JSON
                // or lacks "msg" shows nothing.
                String strData = new String(responseBody);
                JSONObject jsonObj = new JSONObject(strData);
                AppUtils.showToast(activity.thisActivity, jsonObj.getString("msg")
                        .toString());
            } catch (JSONException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] responseBody, Throwable error) {

            if (responseBody == null) {
                return;
            }
            try {
                // Failure responses are read for a JSON msg as well. A missing (network error) or
                // non-JSON body shows no toast.
                String strData = new String(responseBody);
                JSONObject jsonObj = new JSONObject(strData);
                AppUtils.showToast(activity.thisActivity, jsonObj.getString("msg")
                        .toString());
            } catch (JSONException e) {
            }

        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            super.onProgress(bytesWritten, totalSize);
            // This gives the share sent as a whole percent: 512 of 2048 bytes gives 0.25 * 100 =
            // 25. Multiplying by 1.0 makes the division floating point; integer division would
            // give 0 until the upload finished.
            int percent = (int) ((bytesWritten * 1.0 / totalSize) * 100);
            // The raw byte counts are logged at error level, not the percent.
            Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

    }
