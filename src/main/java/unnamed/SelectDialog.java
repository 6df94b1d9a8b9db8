/*
 * Dialog with three buttons whose clicks all go to one onClick, wired in onCreate. The listeners
 * are optional and can be set before or after show. A click with no listener for its button only
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galdetor.xiyi.R;

/**
 * Picks a photo source: 拍照 calls the camera listener, 从相册选择 the album listener,
 * 取消 only closes. Every button closes the dialog first.
 */
public class SelectDialog extends Dialog implements View.OnClickListener {

	public interface AlbumListener {
		void onAlbum();
	}

	public interface CameraListener {
		void onCamera();
	}

	/**
	 * Both listeners start null until their setters are called.
	 */
	private AlbumListener albumListener;
	private CameraListener cameraListener;

	public SelectDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setAlbumListener(AlbumListener listener) {
		this.albumListener = listener;
	}

	public void setCameraListener(CameraListener listener) {
		this.cameraListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select);
		findViewById(R.id.select_camera).setOnClickListener(this);
		findViewById(R.id.select_album).setOnClickListener(this);
		findViewById(R.id.select_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissing before calling out means a listener that opens the camera or another screen
		// starts from a closed dialog.
		dismiss();
		int id = v.getId();
		if (id == R.id.select_camera && cameraListener != null) {
			cameraListener.onCamera();
		} else if (id == R.id.select_album && albumListener != null) {
			albumListener.onAlbum();
		}
	}
}
