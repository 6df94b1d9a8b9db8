/*
 * Shows and edits the user's profile: nickname, sex and a circular avatar, all starting from a
 * UserInfo passed under the "data" extra. Clicks lead to one of four places: a sex popup, the
 * NickChange editor (request code 601), an album/camera chooser, or a logout confirmation. Avatar
 * changes come back through onActivityResult, which crops the picked or captured image with
 * request code 3 and then shows and uploads the result. Helper listener and callback classes get
 * this activity and write gender and portraitPath through the static accessors.
 */
package com.galdetor.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.myviews.CircleImageView;
import com.galdetor.xiyi.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.commons.httpclient.NameValuePair;

import unnamed.UserInfo;

import unnamed.HttpGetter;
import unnamed.HttpPoster;
import unnamed.ImageCropUtils;
import unnamed.ImageLoadCallback;
import unnamed.InfoAlbumPickListener;
import unnamed.InfoCameraPickListener;
import unnamed.InfoFemaleClickListener;
import unnamed.InfoLogoutCallback;
import unnamed.InfoLogoutConfirmListener;
import unnamed.InfoMaleClickListener;
import unnamed.InfoSecretClickListener;
import unnamed.InfoUpdateCallback;
import unnamed.InfoUploadResponseHandler;
import unnamed.InfoDialogCancelListener;
import unnamed.AppUtils;

import unnamed.SelectDialog;
import unnamed.ShareWeiboDialog;

/**
 * 个人信息
 */
public class InfoActivity extends BaseActivity implements OnClickListener {

	/**
	 * Self reference used as the Context for dialogs, loaders and HTTP helpers; it is null until
	 * onCreate assigns it.
	 */
	public InfoActivity thisActivity = null;
	public Button backButton;
	public Button exitButton = null;
    public UserInfo userInfo;
	public PopupWindow popupWindow;

	public RelativeLayout avatarLayout = null;
	public RelativeLayout nickLayout = null;
	public RelativeLayout sexLayout = null;
	public RelativeLayout homeLayout = null;
	DisplayImageOptions displayOptions;

	public CircleImageView avatarImage = null;

	public TextView nickText = null;
	public TextView sexText = null;
    private ImageLoader imageLoader = null;
	/**
	 * gender holds the current choice; originalGender holds the last value loaded or submitted,
	 * and submitSex posts only when the two differ.
	 */
	private int gender = 0;
	private int originalGender = 0;

	// 供外部回调类访问
	public static void setGender(InfoActivity activity, int gender) {
		// Writes the private gender field on the given instance; submitSex later compares it with
		// originalGender.
		activity.gender = gender;
	}

	public static String getPortraitPath(InfoActivity activity) {
		// onActivityResult reads portraitPath for request code 2, so the value stored here is the
		// file the crop starts from.
		return activity.portraitPath;
	}

	public static void setPortraitPath(InfoActivity activity, String portraitPath) {
		activity.portraitPath = portraitPath;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mine_info);

		thisActivity = this;

		this.initData();
	}

	public void initData() {

		initViews();
        // Needs a Serializable UserInfo under "data"; if the intent has no extras, getExtras()
        // returns null and this line throws.
        userInfo = (UserInfo)this.getIntent().getExtras().getSerializable("data");
        nickText.setText(userInfo.getNickName());
        // Sex codes are 0 male, 1 female and 2 secret; any other value leaves sexText at its
        // layout default.
        originalGender = userInfo.getSex();
        if(originalGender == 0){
            sexText.setText("男");
        }
        else if(originalGender ==1){
            sexText.setText("女");
        }
        else if (originalGender == 2){
            sexText.setText("保密");
        }

        // A null or empty portrait shows the bundled default avatar; otherwise the path is
        // appended to the server base and loaded asynchronously into ImageLoadCallback.
        if(TextUtils.isEmpty(userInfo.getPortrait())){
            avatarImage.setImageResource(R.drawable.touxiang);
        }
        else
        {
            imageLoader.loadImage("https://laundry.example/" + userInfo.getPortrait(),
                    displayOptions, new ImageLoadCallback(this));
        }

	}

	public void initViews() {
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);

		exitButton = (Button) this.findViewById(R.id.exit);
		exitButton.setOnClickListener(this);

		avatarLayout = (RelativeLayout) this.findViewById(R.id.mine_info_image);
		avatarLayout.setOnClickListener(this);

		avatarImage = (CircleImageView) this.findViewById(R.id.image_add_1);
		avatarImage.setOnClickListener(this);

		nickLayout = (RelativeLayout) this.findViewById(R.id.mine_info_nick);
		nickLayout.setOnClickListener(this);

		sexLayout = (RelativeLayout) this.findViewById(R.id.mine_info_sex);
		sexLayout.setOnClickListener(this);

		nickText = (TextView) this.findViewById(R.id.info_nick);
		sexText = (TextView) this.findViewById(R.id.info_sex);

		homeLayout = (RelativeLayout) this.findViewById(R.id.home);
        // ImageLoader is a process-wide singleton that must be initialised before loadImage, which
        // is why initData calls initViews first.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.thisActivity));
        // Shows a placeholder while loading or for an empty URI and caches in memory and on disk.
        // Downsamples by powers of two, uses RGB_565 at 2 bytes per pixel instead of 4, honours
        // EXIF rotation and fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.sale_image)
				.showImageForEmptyUri(R.drawable.sale_image).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	public void showSexMenu() {

		LayoutInflater layoutInflater = LayoutInflater.from(thisActivity);
		// Reuses a generic four-button menu layout, relabelling its share, save and popup_cancel
		// buttons as the three sex options.
		View popView = layoutInflater.inflate(R.layout.menu_more_one, null);

		Button male = (Button) popView.findViewById(R.id.share);
		male.setText("男");
		male.setOnClickListener(new InfoMaleClickListener(this));

		Button female = (Button) popView.findViewById(R.id.save);
		female.setText("女");
		female.setOnClickListener(new InfoFemaleClickListener(this));

		Button secret = (Button) popView.findViewById(R.id.popup_cancel);
		secret.setText("保密");
		secret.setOnClickListener(new InfoSecretClickListener(this));

		Button cancel = (Button) popView.findViewById(R.id.cancel);
		cancel.setText("取消");
		cancel.setOnClickListener(new InfoDialogCancelListener(this));

		popupWindow = new PopupWindow(popView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);
		// The animation style is set after showAtLocation, and update() then applies it to the
		// window already on screen.
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.update();

	}

	public void submitSex() {

		// Example: loaded sex 1 and picked 1 again gives a toast and no request; picking 2 sends
		// one POST with sex=2.
		if (gender == originalGender) {
			AppUtils.showToast(thisActivity, "您没有做任何修改！");

		} else {
			final String url = "https://laundry.example/index.php?m=User&a=edit&accessToken="
					+ getToken();

			NameValuePair[] nameValuePairs = new NameValuePair[]{new NameValuePair(
					"sex", String.valueOf(gender))};

            new HttpPoster(200, thisActivity, url, nameValuePairs, new InfoUpdateCallback(this));
            // originalGender changes as soon as the request is issued, not when InfoUpdateCallback
            // runs.
            originalGender = gender;
        }
	}

	private String portraitPath = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled, so a cancelled editor, picker or crop changes nothing.
		if (resultCode == RESULT_OK) {

			if (requestCode == 601) {
                // 601 matches the request code used when onClick launches NickChange, which
                // returns the edited text under "nick1".
                nick = data.getStringExtra("nick1");
				nickText.setText(nick);
			}
			// Codes 2 and 4 both start a crop with request code 3. Code 2 crops the stored
			// portraitPath, and code 4 crops the image the returned intent points to.
			if (requestCode == 2) {

				ImageCropUtils.startCropFromPath(portraitPath, thisActivity, 3);

			}

			if (requestCode == 4) {
				ImageCropUtils
						.startCropFromIntent(data, thisActivity, 3);
			}

			// The cropped image is shown in avatarImage, and the path it came from is uploaded.
			if (requestCode == 3) {
				String pickedPath = ImageCropUtils.showPickedImage(data,
						thisActivity, avatarImage);
				File portrait = new File(pickedPath);
				uploadPortrait(portrait);
			}

		}
	}

	public void uploadPortrait(File portrait) {

		// A file that is missing or zero bytes long is never uploaded; the user sees a toast
		// instead.
		if (portrait.exists() && portrait.length() > 0) {

			String url = "https://laundry.example/index.php?m=User&a=editPortrait&accessToken="
					+ getToken();

			// The image goes as multipart form data under "portrait", with the access token in the
			// query string.
			RequestParams multipartParams = new RequestParams();

			try {
				multipartParams.put("portrait", portrait);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			AsyncHttpClient httpClientBase = new AsyncHttpClient();
            httpClientBase.post(url, multipartParams, new InfoUploadResponseHandler(this));
        } else {
			AppUtils.showToast(thisActivity, "文件不存在");
		}

	}

	private String nick = "";

	public void showImageDialog(String filepath) {
		SelectDialog dialog = new SelectDialog(thisActivity,
				R.style.menudialog);

		dialog.setAlbumListener(new InfoAlbumPickListener(this));
		dialog.setCameraListener(new InfoCameraPickListener(this));

		dialog.show();
	}

    public void logout(){
        final String url = "https://laundry.example/index.php?m=User&a=logout&accessToken="
                + getToken();

        new HttpGetter(this.thisActivity, url,
                new InfoLogoutCallback(this));
    }

	@Override
	public void onClick(View v) {

		Intent intent;

		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		// The avatar row and the image itself both open the same album/camera chooser.
		case R.id.mine_info_image:
			showImageDialog("temp1.jpg");
			break;

		case R.id.image_add_1:
			showImageDialog("temp1.jpg");
			break;

		case R.id.mine_info_nick:
			intent = new Intent();
            // The current nickname is passed as "nick" so NickChange can prefill it and detect
            // when nothing changed.
            intent.putExtra("nick",nickText.getText().toString());
			intent.setClass(thisActivity, NickChange.class);
			startActivityForResult(intent, 601);
			break;

		case R.id.mine_info_sex:
			showSexMenu();
			break;

		case R.id.exit:
			// Logout runs only after this confirmation, through InfoLogoutConfirmListener.
			ShareWeiboDialog dialog = new ShareWeiboDialog(thisActivity,
					R.style.menudialog, "提示", "确定退出云朵干洗？", "取消", "确定");
			dialog.setListener(new InfoLogoutConfirmListener(this));
			dialog.show();
			break;
		default:
			break;
		}

	}

}
