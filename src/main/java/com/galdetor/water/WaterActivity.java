/*
 * Hosts two fragments in one frame, a WaterFragment and an OrderListFragment, switched by radio
 * buttons in the title bar, or shows a login prompt when the current token is empty. Tab changes
 * and EventBus String events both swap the frame with replace transactions. An event whose text is
 * the pull-refresh label rebuilds the order-list fragment before switching to it; any other text
 * reuses the existing one. The static instance lets other screens reach the live activity.
 */
package com.galdetor.water;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.main.LoginActivity;
import com.galdetor.xiyi.R;

import unnamed.AppUtils;
import unnamed.OrderListFragment;
import unnamed.WaterFragment;
import de.greenrobot.event.EventBus;

public class WaterActivity extends Activity implements View.OnClickListener {
	private RadioGroup tabGroup;
	private RadioButton waterButton,waterPaperButton;
	/**
	 * Static, so the fragments outlive any one activity instance; onEvent reassigns
	 * waterPaperFragment.
	 */
	private static Fragment waterFragment;
	public static Fragment waterPaperFragment;
	private FrameLayout contentFrame;
	private LinearLayout loginPrompt;
	private Button loginButton;
	/**
	 * Set in onCreate; WaterMineAddressActivity calls recreate on it.
	 */
	public static WaterActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water);
        // Registers so onEvent receives String events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        instance = this;
        initViews();
	}

	private void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.activity_water_fram);
		loginPrompt = (LinearLayout) findViewById(R.id.gotologin);
		loginButton = (Button) findViewById(R.id.clickToLogin);
		loginButton.setOnClickListener(this);
		// An empty token means logged out; the tabs and fragments are only set up in the other
		// branch, so tabGroup stays null while logged out.
		if(BaseActivity.currentActivity.getToken().equals("")){
			contentFrame.setVisibility(View.GONE);
			loginPrompt.setVisibility(View.VISIBLE);
		} else {
			contentFrame.setVisibility(View.VISIBLE);
			loginPrompt.setVisibility(View.GONE);

		tabGroup = (RadioGroup) findViewById(R.id.title_radio_group);
		waterButton = (RadioButton) findViewById(R.id.title_water_button);
		waterPaperButton = (RadioButton) findViewById(R.id.title_waterpaper_button);

		/**
		 * 监听切换标签页事件
		 */
		tabGroup.setOnCheckedChangeListener(new TabCheckListener());

		initFragments();

        }
	}
	
	private void initFragments() {
		waterFragment = new WaterFragment();
		waterPaperFragment = new OrderListFragment();

		// The water tab is shown first; replace drops whatever fragment was in the frame.
		getFragmentManager().beginTransaction()
				.replace(R.id.activity_water_fram, waterFragment).commit();

	}

	/*
	 * 监听切换标签页事件
	 */
	class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Only the two tab ids switch fragments; any other id is ignored.
			switch (checkedId) {
			case R.id.title_water_button:
				getFragmentManager().beginTransaction()
						.replace(R.id.activity_water_fram, waterFragment)
						.commit();

				break;
			case R.id.title_waterpaper_button:
				getFragmentManager().beginTransaction()
				.replace(R.id.activity_water_fram, waterPaperFragment)
				.commit();

				break;

			default:
				break;
			}
		}
	}

	// 收到事件后切换至水单标签页
    public void onEvent(String info){
    	Log.e("onEvent", info);
		// The refresh event gets a brand-new OrderListFragment so it loads from scratch; any other
		// text shows the existing instance.
		if(info.equals("下拉刷新")){
			waterPaperFragment = null;
			waterPaperFragment = new OrderListFragment();

			switchFragment(waterPaperFragment, waterPaperButton);
		}else{
			switchFragment(waterPaperFragment, waterPaperButton);
	} }

	/**
	 * 切换标签页
	 */
	private void switchFragment(Fragment fragment, final RadioButton button) {
		getFragmentManager().beginTransaction()
				.replace(R.id.activity_water_fram, fragment)
				.commit();
		// If the button was not already checked, this also fires TabCheckListener, which replaces
		// the frame again with the same fragment.
		button.setChecked(true);

	}
	@Override
	public void onClick(View v) {
		// Any click here is the login button, which opens LoginActivity with no extras.
		AppUtils.startActivityWithExtras(WaterActivity.this,null,LoginActivity.class);
	}
	@Override protected void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
