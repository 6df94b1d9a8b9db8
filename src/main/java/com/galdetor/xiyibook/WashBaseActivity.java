/*
 * Hosts two fragments in one frame and swaps them when the radio tabs change. Both fragments are
 * created once in initViews and reused on every switch. The bag fragment is committed at start, so
 * the frame is not empty before a tab is checked. Only the back button gets this activity as its
 * click listener, so any onClick finishes the screen.
 */
package com.galdetor.xiyibook;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import unnamed.BookFragment;
import unnamed.PieceWashFragment;

/**
 * 洗衣下单：按袋洗(BookFragment)与单件洗(PieceWashFragment)两个标签页
 */
public class WashBaseActivity extends BaseActivity implements View.OnClickListener {
	private Button backButton;
	private RadioGroup tabGroup;
	private Fragment bookFragment;
	private Fragment pieceWashFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate and setContentView, because window features must be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_wash_base);
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.wash_base_back);
		backButton.setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.wash_base_tabs);
		tabGroup.setOnCheckedChangeListener(new TabCheckListener());

		bookFragment = new BookFragment();
		pieceWashFragment = new PieceWashFragment();
		// replace removes whatever fragment is in the frame and adds the given one.
		getFragmentManager().beginTransaction()
				.replace(R.id.wash_base_frame, bookFragment).commit();
	}

	/*
	 * 监听切换标签页事件
	 */
	class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any id other than the two tabs falls to default and leaves the frame unchanged.
			switch (checkedId) {
			case R.id.wash_base_tab_bag:
				getFragmentManager().beginTransaction()
						.replace(R.id.wash_base_frame, bookFragment).commit();
				break;
			case R.id.wash_base_tab_piece:
				getFragmentManager().beginTransaction()
						.replace(R.id.wash_base_frame, pieceWashFragment).commit();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
