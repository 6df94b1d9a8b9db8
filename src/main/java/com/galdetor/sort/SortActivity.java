/*
 * Shows the current city's regions in a list ordered by initial letter, with a search box and a
 * letter side bar. onCreate wires each view to a listener class built with this activity, then
 * loadRegions sends the request. SortCallback passes the reply to parseRegions, which rebuilds
 * allCities and regionMap, sorts, and calls filter. filter is the only place that fills both the
 * adapter and regionList, so position i in the list always matches regionList.get(i). Listener
 * classes outside this one reach the adapter, list view, region list and filter through the static
 * accessors.
 */
package com.galdetor.sort;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetor.gonggong.BaseActivity;
import com.galdetor.xiyi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Address;
import unnamed.AppUtils;
import unnamed.CityComparator;
import unnamed.CityEntry;
import unnamed.ErrorLogger;
import unnamed.HttpGetter;
import unnamed.SortAdapter;
import unnamed.SortCallback;
import unnamed.SortCloseListener;
import unnamed.SortItemClickListener;
import unnamed.SortSearchWatcher;
import unnamed.SortSideBarListener;

/**
 * 区域选择：按首字母排序的当前城市区域列表，可搜索、可按字母跳转
 */
public class SortActivity extends BaseActivity {
	private Button closeButton;
	private EditText searchEdit;
	private ListView listView;
	private SideBar sideBar;
	private TextView letterDialog;
	private SortAdapter adapter;
	/** 全部区域(已排序) */
	private List<CityEntry> allCities = new ArrayList<CityEntry>();
	/** 每个区域条目对应的区域信息(区域id、城市id) */
	private Map<CityEntry, Address> regionMap = new HashMap<CityEntry, Address>();
	/** 当前显示的区域信息，与适配器中的条目一一对应 */
	private List<Address> regionList = new ArrayList<Address>();
	/**
	 * The one sort order for allCities. Because filter walks allCities from front to back, every
	 * filtered view keeps this order too.
	 */
	private CityComparator comparator = new CityComparator();

	// 供外部回调类访问
	public static SortAdapter getAdapter(SortActivity activity) {
		return activity.adapter;
	}

	public static ListView getListView(SortActivity activity) {
		return activity.listView;
	}

	public static List<Address> getRegionList(SortActivity activity) {
		return activity.regionList;
	}

	public static void applyFilter(SortActivity activity, String text) {
		activity.filter(text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is added, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_sort);
		initViews();
		// The views must exist first. parseRegions reads searchEdit and calls filter, which writes
		// to the adapter.
		loadRegions();
	}

	private void initViews() {
		closeButton = (Button) findViewById(R.id.sort_close);
		closeButton.setOnClickListener(new SortCloseListener(this));
		searchEdit = (EditText) findViewById(R.id.sort_search);
		searchEdit.addTextChangedListener(new SortSearchWatcher(this));
		letterDialog = (TextView) findViewById(R.id.sort_dialog);
		sideBar = (SideBar) findViewById(R.id.sort_sidebar);
		sideBar.setTextView(letterDialog);
		sideBar.setOnLetterChangedListener(new SortSideBarListener(this));
		listView = (ListView) findViewById(R.id.sort_list);
		listView.setOnItemClickListener(new SortItemClickListener(this));
		// Starts with an empty list so the list view has an adapter before any reply arrives.
		adapter = new SortAdapter(this, new ArrayList<CityEntry>());
		listView.setAdapter(adapter);
	}

	/**
	 * 请求当前城市的区域列表
	 */
	public void loadRegions() {
		// The query carries the city id from BaseActivity's getCity and the access token from
		// getToken. The loading dialog is shown before the request is started.
		String url = "https://app.example/index.php?m=Common&a=region&city_id="
				+ getCity().getId() + "&accessToken=" + getToken();
		AppUtils.showLoadingDialog(this, "正在加载...");
		new HttpGetter(this, url, new SortCallback(this));
	}

	public void parseRegions(String json) {
		try {
			JSONObject object = new JSONObject(json);
			// When done is false, the server msg is toasted and allCities, regionMap and the shown
			// list are left as they were.
			if (object.getBoolean("done")) {
				allCities = new ArrayList<CityEntry>();
				regionMap.clear();
				JSONArray array = object.getJSONArray("regions");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					String name = item.getString("region_name");
					CityEntry city = new CityEntry();
					city.setName(name);
					// toLetter folds the server letter into one uppercase letter, or "#".
					city.setLetter(toLetter(item.getString("letter")));
					allCities.add(city);
					regionMap.put(city, new Address(null, null, null, null, name, null,
							null, item.getString("city_id"), item.getString("id")));
				}
				// Sorting happens once per reply, not once per search.
				Collections.sort(allCities, comparator);
				// Applies the text already in the search box, so anything typed while the request
				// was pending also filters the new regions.
				filter(searchEdit.getText().toString());
			} else {
				AppUtils.showToast(this, object.getString("msg"));
			}
		} catch (JSONException e) {
			// A missing key throws here as well. filter is then not called, so the adapter keeps
			// what it showed before.
			ErrorLogger.log(getApplicationContext(), "error", e);
		}
	}

	// 首字母转为大写，非字母归入 "#"
	private String toLetter(String letter) {
		// Examples: "beijing" gives "B", "" gives "#", and "9" gives "#".
		String first = letter.length() > 0 ? letter.substring(0, 1).toUpperCase() : "#";
		return first.matches("[A-Z]") ? first : "#";
	}

	/**
	 * 按名称或首字母过滤，空文本时显示全部
	 */
	private void filter(String text) {
		List<CityEntry> cities = new ArrayList<CityEntry>();
		List<Address> regions = new ArrayList<Address>();
		// The name match is case sensitive but the letter match is not, so the text "b" matches
		// every entry filed under "B". Empty text matches every entry.
		for (CityEntry city : allCities) {
			if (text.length() == 0 || city.getName().contains(text)
					|| city.getLetter().equalsIgnoreCase(text)) {
				cities.add(city);
				// Lookups use the same CityEntry instances that parseRegions put into regionMap.
				regions.add(regionMap.get(city));
			}
		}
		// regionList is replaced, not cleared, so any caller still holding the old list keeps the
		// old contents.
		regionList = regions;
		adapter.setCities(cities);
	}
}
