package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdetor.tools.UpdateManager;

public class UpdateHandler extends Handler {
	final UpdateManager manager;

	public UpdateHandler(UpdateManager manager2) {
		manager = manager2;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 正在下载
			UpdateManager.getProgressBar()
					.setProgress(UpdateManager.getProgress(manager));
			break;
		case 2:
			// 下载结束，开始安装
			UpdateManager.callInstallApk(manager);

			break;

		default:
			break;
		}
	}
}
