/*
 * Shows a swipeable intro before the home screen. setupViews binds the pager, the indicator image
 * and a translucent enter button, then builds four pages and hands them to a HomePageAdapter. Page
 * changes go to a WelcomePageChangeListener, which can reach the indicator, the button and the
 * image array through the static getters. The enter button opens WashActivity and finishes this
 * screen, so Back does not return here.
 */
package com.galdetor.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetor.adapters.HomePageAdapter;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.WelcomePageChangeListener;
import unnamed.AppUtils;

/**
 * 引导页
 */
public class Welcome extends Activity implements View.OnClickListener {

	private ViewPager viewPager = null;
	private ImageView pointImage = null;
	private Button enterButton = null;
	private int scrollState;

	/**
	 * Indicator images, one per page; the first one is shown at start.
	 */
	private int[] pageImages = { R.drawable.page_1, R.drawable.page_2, R.drawable.page_3, R.drawable.page_4 };
	/**
	 * Keyed by position, so asking for the same position twice returns the same inflated view.
	 */
	private Map<Integer, View> pageViewCache = new HashMap<Integer, View>();
	
	/**
	 * 获取内部私有控件
	 */
	public static ImageView getPointImage(Welcome context) {
		return context.pointImage;
	}
	public static Button getEnterButton(Welcome context) {
		return context.enterButton;
	}
	public static int[] getPageImages(Welcome context) {
		return context.pageImages;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.toast);
		setupViews();
	}
	
	/**
	 * 管理各个视图
	 */
	public void setupViews() {
		bindViews();// 绑定布局控件
		setupPager();// 初始化分页
	}

	/**
	 * 绑定布局控件
	 */
	public void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pointImage = (ImageView) findViewById(R.id.image_pos);
		pointImage.setBackgroundResource(pageImages[0]);
		enterButton = (Button) findViewById(R.id.goin);
		enterButton.setOnClickListener(this);
		// An alpha of 70 out of 255 makes the button background mostly see-through.
		enterButton.getBackground().setAlpha(70);
	}
	/**
	 * 初始化页卡数据
	 */
	public void setupPager() {
		int slideImages[] = new int[] {
				R.drawable.slide1, R.drawable.slide2,
				R.drawable.slide3, R.drawable.slide4 };
		String pageTitles[] = new String[] { 
				"www.site.example",
				"www.site.example",
				"www.site.example",
				"www.site.example",
				"www.site.example",
				"www.site.example" };
		ArrayList<View> pageList = new ArrayList<View>();
		// The loop runs for slideImages.length (4), so only the first four titles are used.
		for (int i = 0; i < slideImages.length; i++) {
			pageList.add(createPageView(i, slideImages[i], pageTitles[i]));
		}//初始化页卡
		viewPager.setAdapter(new HomePageAdapter(pageList));
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
	}
    /**
     * On a cache hit, imageId and tip are ignored and the stored page is returned as it was first
     * built.
     */
    public View createPageView(int position, int imageId, String tip) {
        View page = pageViewCache.get(position);
        if(page == null) {
            page = getLayoutInflater().inflate(R.layout.welcome_item, null);
            TextView pageText = (TextView) page.findViewById(R.id.image_tip);
            pageText.setText(tip);
            ImageView imageView = (ImageView) page.findViewById(R.id.image_welcome);
            imageView.setBackgroundResource(imageId);
            pageViewCache.put(position, page);
        }
        return page;
    }//生成一页
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.goin://点击进入
			AppUtils.startActivityWithExtras(this, null, WashActivity.class);
			// Finishing removes this screen from the back stack once the home screen has been
			// started.
			finish();
			break;
		default:
			break;
		}
	}
}
