/*
 * Handles UpdateManager download messages on this Handler's thread. Progress messages set the
 * shared progress bar from the manager's current progress, the completion message starts
 * installation, and other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdetor.tools.UpdateManager;

public class UpdateHandler extends Handler {
	final UpdateManager manager;

	public UpdateHandler(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case UpdateManager.MSG_PROGRESS:
			// 正在下载
			UpdateManager.getProgressBar()
					.setProgress(UpdateManager.getProgress(manager));
			break;
		case UpdateManager.MSG_COMPLETE:
			// 下载结束，开始安装
			UpdateManager.callInstallApk(manager);

			break;

		default:
			break;
		}
	}
}
