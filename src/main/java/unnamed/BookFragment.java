/*
 * Booking screen: each resume fetches the goods entry and, the first time, the user's saved
 * addresses. The user then picks an address, a day and a two-hour slot in a wheel popup, sets a
 * quantity from 1 to 3, and posts the order. Small helper classes hold this fragment and write its
 * package fields directly: AddressSelectListener sets selectedAddressId, the wheel listeners set
 * dateLabel and timeSlot, and the confirm listener copies those into the visible labels. Views are
 * bound in onCreateView, which must run before onResume calls loadGoodsData, because parsing
 * writes to those views.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetor.adapters.AddressAdapter;
import com.galdetor.adapters.DayArrayAdapter;
import com.galdetor.gonggong.BaseActivity;
import com.galdetor.mine.AddAddress;
import com.galdetor.myviews.MyListView;
import com.galdetor.xiyi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Book Page.
 *
 */
public class BookFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to the most recently created instance in onCreate, which gives other classes static
     * access to it; nothing here resets it.
     */
    public static BookFragment instance = null;
    //Data
    /*
     * Parts used for measuring time.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Calendar months are zero-based, so labels add 1. Month and day are read once, when the
     * fragment is constructed, and are never refreshed.
     */
    private int month = calendar.get(Calendar.MONTH);
    private int day = calendar.get(Calendar.DATE);
    /**
     * Default label for today in month, 月, day, 日 form, used if the day wheel is never scrolled.
     * DayWheelListener replaces it and TimePickerConfirmListener displays it.
     */
    public String dateLabel = String.valueOf(month + 1) + "月"
            + String.valueOf(day) + "日";
    /**
     * Matches wheel index 0 and timeSlotForIndex(0), so confirming without scrolling still yields
     * the first slot.
     */
    public String timeSlot = "08:00-10:00";
    /**
     * The ListView that holds the addresses
     */
    public MyListView addressList = null;
    /**
     * Replaced on each showTimePicker call and dismissed by the confirm and cancel listeners,
     * which can only run after it is set.
     */
    PopupWindow timePopup;
    /**
     * The Button that submits the order
     */
    public Button checkAddressButton = null;
    public TextView okButton = null;
    public LinearLayout bookTimeLayout = null;
    public LinearLayout okTimeLayout = null;
    public TextView timeTextView;
    public TextView dayTextView;
    public LinearLayout bookRemarkLayout = null;
    public EditText remarkEditText = null;
    public TextView ellipsizeTextView = null;
    public EditText quantityEditText = null;
    public RelativeLayout homeLayout = null;
    public LinearLayout ellipsizeLayout = null;

    /**
     * the array which used for the ListView
     */
    private ArrayList<Address> addresses = null;

    /**
     * the adapter which used for the ListView
     */
    private AddressAdapter addressAdapter = null;
    /**
     * Only the value zero makes loadGoodsData show the loading dialog; nothing in this class
     * changes it.
     */
    int loadingState = 0;
    /**
     * Empty means no address is picked; submitOrder refuses to post until AddressSelectListener
     * sets an id.
     */
    String selectedAddressId = "";
    /**
     * The image currently marked as selected, kept so the next pick can reset it to the normal
     * drawable.
     */
    ImageView selectedAddressView = null;
    private View rootView;

    private TextView addressNullText = null;

    private TextView goodsNameText;

    private TextView priceText;

    private ImageView plusButton;

    private ImageView minusButton;

    /**
     * Kept between 1 and 3 by the minus and plus handlers, which copy it into quantityEditText.
     * The order reads the text field, not this value.
     */
    private int quantity = 1;
    /**
     * Set while parsing goods; when there are several goods, the last one wins. It is sent as the
     * id part of the goods parameter.
     */
    private String goodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.book_home, container, false);
        setupViews();

        return rootView;
    }

    public void setupViews() {
        bindViews();
        ellipsizeTextView.setFocusable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from the add-address screen.
        // parseGoodsData only fills addresses while the list is empty, so repeated loads don't
        // duplicate rows.
        loadGoodsData();
    }

    /**
     * Binds created views to Listeners and other Views.
     */
    public void bindViews() {
        goodsNameText = (TextView) rootView.findViewById(R.id.goods_name_textView);
        priceText = (TextView) rootView.findViewById(R.id.price_textView);
        rootView.findViewById(R.id.back).setOnClickListener(this);
        plusButton = (ImageView) rootView.findViewById(R.id.plus);
        plusButton.setOnClickListener(this);
        minusButton = (ImageView) rootView.findViewById(R.id.minus);
        minusButton.setOnClickListener(this);
        addressNullText = (TextView) rootView.findViewById(R.id.address_null);
        ellipsizeTextView = (TextView) rootView.findViewById(R.id.ellipsize_text);
        ellipsizeLayout = (LinearLayout) rootView.findViewById(R.id.ellipsize);
        ellipsizeTextView.setMovementMethod(new ScrollingMovementMethod());

        okButton = (TextView) rootView.findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        bookTimeLayout = (LinearLayout) rootView.findViewById(R.id.book_time);
        bookTimeLayout.setOnClickListener(this);
        okTimeLayout = (LinearLayout) rootView.findViewById(R.id.ok_time);
        okTimeLayout.setOnClickListener(this);
        bookRemarkLayout = (LinearLayout) rootView.findViewById(R.id.book_remark);
        remarkEditText = (EditText) rootView.findViewById(R.id.book_edit);
        quantityEditText = (EditText) rootView.findViewById(R.id.book_text);
        homeLayout = (RelativeLayout) rootView.findViewById(R.id.home);
        dayTextView = (TextView) rootView.findViewById(R.id.text_day);
        timeTextView = (TextView) rootView.findViewById(R.id.text_time);

        addressList = (MyListView) rootView.findViewById(R.id.list);
        addresses = new ArrayList<Address>();
        // The adapter wraps the same list that parseGoodsData fills, and it is set on the ListView
        // only once that list has entries.
        addressAdapter = new AddressAdapter(getActivity(), addresses, true);
        addressAdapter.setOnAddressClickListener(new AddressSelectListener(this));

        checkAddressButton = (Button) rootView.findViewById(R.id.check_address);
        checkAddressButton.setOnClickListener(this);
    }

    /*
     * Loads the goods and address data from the server.
     */
    public void loadGoodsData() {

        BaseActivity.currentActivity.getCity();
        String url = "https://shop.example/index.php?m=Order&a=goods_info" +
                "&accessToken=" + BaseActivity.currentActivity.getToken()
                + "&store_id=" + BaseActivity.laundryStoreId;
        Log.e("getdata", BaseActivity.laundryStoreId);
        if (loadingState == 0) {
            AppUtils.showLoadingDialog(getActivity(), "正在加载...");
        }
        // The result goes to a BookGoodsCallback bound to this fragment; the dialog shown above is
        // not closed in this method.
        new HttpGetter(getActivity(), url, new BookGoodsCallback(this));
    }


    /**
     * Expects a JSON object with done, address, tip and goods1. Addresses and the tip are read
     * only when done is true and no addresses are held yet; goods are read in every case. A
     * missing key or wrong type throws JSONException, which stops parsing at that point, so a
     * missing tip object also skips the goods.
     */
    protected void parseGoodsData(String result) {
        try {
            JSONObject json = new JSONObject(result);
            boolean done = json.getBoolean("done");
            if (done && addresses.size() == 0) {
                JSONArray address = json.getJSONArray("address");
                // With no saved addresses, the prompt becomes clickable, and the address_null case
                // in onClick opens AddAddress.
                if (address.length() == 0) {
                    addressNullText.setVisibility(View.VISIBLE);
                    //用户没有地址数据，点击跳到添加地址界面
                    addressNullText.setOnClickListener(this);
                } else {
                    for (int i = 0; i < address.length(); i++) {
                        JSONObject addressObject = address.getJSONObject(i);
                        String id = addressObject.getString("id");
                        String name = addressObject.getString("real_name");
                        String time = addressObject.getString("add_time");
                        String addressLine = addressObject.getString("address");
                        String tel = addressObject.getString("tel");
                        String city_id = addressObject.getString("city_id");
                        String district_id = addressObject.getString("region_id");
                        String cityName = addressObject.getString("city_name");
                        String districtName = addressObject.getString("region_name");

                        Address add = new Address(id, name, time, cityName, districtName, addressLine, tel, district_id, city_id);
                        addresses.add(add);
                    }
                }
                if (addresses.size() > 0) {
                    addressList.setVisibility(View.VISIBLE);
                    addressNullText.setVisibility(View.GONE);
                    addressList.setAdapter(addressAdapter);
                    checkAddressButton.setVisibility(View.VISIBLE);
                } else {
                    // Still empty: hide the list and tip area and show the server's msg. The tip
                    // block below can make the tip area visible again.
                    addressList.setVisibility(View.GONE);
                    ellipsizeLayout.setVisibility(View.GONE);
                    addressNullText.setVisibility(View.VISIBLE);
                    AppUtils.showToast(getActivity(), json.getString("msg"));
                }

                //Check if need to require tip content.
                JSONObject tip1 = json.getJSONObject("tip");

                boolean is_tip = tip1.getBoolean("is_tip");
                if (is_tip) {
                    ellipsizeLayout.setVisibility(View.VISIBLE);
                    String contentString = tip1.getString("content");
                    ellipsizeTextView.setText(contentString);
                } else {
                    ellipsizeLayout.setVisibility(View.GONE);
                }

            }
            //Get goods data.
            JSONArray goods = json.getJSONArray("goods1");

            // Each pass overwrites the name text, the price text and goodsId, so with two goods
            // the second one is shown and ordered.
            for (int i = 0; i < goods.length(); i++) {
                JSONObject obj = goods.getJSONObject(i);
                String goodsName = obj.getString("goods_name");
                String price = obj.getString("price");
                goodsId = obj.getString("goods_id");
                goodsNameText.setText(goodsName);
                priceText.setText(price);
            }
        } catch (JSONException e2) {
            // Parse errors are only logged; the user sees no message.
            ErrorLogger.log(getActivity().getApplicationContext(), "error", e2);
        }
    }

    /**
     * s is the day wheel index. A copy of the current date is rolled forward s days of the year
     * and formatted as a short month name plus a two-digit day in the default locale, with 日
     * appended. Index 0 gives today and index 1 gives tomorrow.
     */
    protected String formatDate(int s) {

        Calendar c = (Calendar) Calendar.getInstance(Locale.US).clone();
        c.roll(Calendar.DAY_OF_YEAR, s);
        String dateLabel = String.valueOf(month + 1) + "月"
                + String.valueOf(s) + "日";
        dateLabel = new SimpleDateFormat("MMM dd").format(c.getTime()) + "日";
        return dateLabel;
    }

    /**
     * Maps wheel indexes 0 to 4 onto the five two-hour slots; any other index falls back to the
     * first slot. Keep the order the same as the wheel's array in showTimePicker.
     */
    protected String timeSlotForIndex(int index) {
        String tSlot = "08:00-10:00";


        if (index == 0) {
            tSlot = "08:00-10:00";
        } else if (index == 1) {
            tSlot = "10:00-12:00";
        } else if (index == 2) {
            tSlot = "12:00-14:00";
        } else if (index == 3) {
            tSlot = "14:00-16:00";
        } else if (index == 4) {
            tSlot = "16:00-18:00";
        }
        return tSlot;
    }

    /**
     * Builds a new popup on each call, with a time wheel and a day wheel. The scroll listeners
     * write timeSlot and dateLabel on the fragment as soon as a wheel stops. The confirm button
     * copies those into the labels, and cancel only closes the popup. The popup is centered over
     * homeLayout, so bindViews must already have run.
     */
    public void showTimePicker() {
        //显示自定义时间PopupWindow
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.menu_time, null);

        // ampm
        final WheelView ampm = (WheelView) view.findViewById(R.id.ampm);
        // Entry order must match timeSlotForIndex, because the listener passes only the wheel
        // index.
        ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<String>(getActivity(),
                new String[]{"08:00-10:00", "10:00-12:00", "12:00-14:00", "14:00-16:00", "16:00-18:00"});
        ampmAdapter.setItemResource(R.layout.wheel_text_item);
        ampmAdapter.setItemTextResource(R.id.text);
        ampm.addScrollingListener(new TimeWheelListener(this));//实现滚动监听时间
        ampm.setViewAdapter(ampmAdapter);
        ampm.setDrawShadows(false);
        //Get current date and time for labeling
        Calendar c = (Calendar) Calendar.getInstance(Locale.US).clone();//获取当前日期

        WheelView day = (WheelView) view.findViewById(R.id.day);
        // Gets the current date; DayWheelListener turns the wheel index into a label with
        // formatDate, which also counts from today.
        day.setViewAdapter(new DayArrayAdapter(getActivity(), c));
        day.addScrollingListener(new DayWheelListener(this));
        day.setDrawShadows(false);
        TextView textCancel = (TextView) view.findViewById(R.id.cancel);
        TextView textOk = (TextView) view.findViewById(R.id.ok);

        //ok button is clicked
        textOk.setOnClickListener(new TimePickerConfirmListener(this));
        //Cancel button is clicked
        textCancel.setOnClickListener(new TimePickerCancelListener(this));
        timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timePopup.setOutsideTouchable(true);
        timePopup.showAtLocation(homeLayout, Gravity.CENTER, 0, 0);//居中显示
        timePopup.setAnimationStyle(R.style.PopupAnimation);//加动画
        timePopup.update();

    }

    /**
     * Submits the order to the server.
     */
    public void submitOrder() {
        // The two labels are joined with no separator, so the day label runs straight into a slot
        // such as 08:00-10:00. The result is empty only if neither label is set, as before the
        // first confirm or after ok_time clears them.
        String getTime = dayTextView.getText().toString() + timeTextView.getText().toString();
        if (getTime.equals("")) {
            AppUtils.showToast(getActivity(), "上门时间不能为空！");
            return;
        }

        if (selectedAddressId.equals("")) {
            AppUtils.showToast(getActivity(), "请选择地址！");
            return;
        }
        String url = "https://shop.example/index.php?m=Order&a=add_order_piece" +
                "&accessToken=" + BaseActivity.currentActivity.getToken()
                + "&store_id=" + BaseActivity.laundryStoreId;

        // goods is sent as goodsId, a colon, then the quantity field text, e.g. 7:2 for goods 7
        // with two units. word carries the remark.
        NameValuePair[] params = {new NameValuePair("word", remarkEditText.getText().toString()),
                new NameValuePair("address_id", selectedAddressId),
                new NameValuePair("get_time", getTime),
                new NameValuePair("goods", goodsId + ":" + quantityEditText.getText().toString())
        };

        AppUtils.showLoadingDialog(getActivity(), "正在加载...");
        // The reply goes to OrderSubmitCallback, which dismisses the loading dialog shown above.
        new HttpPoster(200, getActivity(), url, params, new OrderSubmitCallback(this));

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
                getActivity().finish();

                break;
            case R.id.ok:
                AppUtils.startActivityWithExtras(getActivity(), null, AddAddress.class);
                break;
            case R.id.address_null:
                intent.setClass(getActivity(), AddAddress.class);
                startActivity(intent);
                break;
            case R.id.book_time:
                showTimePicker();
                break;
            // Changing a confirmed time: clears both labels and resets dateLabel and timeSlot to
            // their defaults, so an unscrolled wheel still yields today and the first slot.
            case R.id.ok_time:
                timeTextView.setText("");
                dayTextView.setText("");
                timeSlot = "08:00-10:00";
                dateLabel = String.valueOf(month + 1) + "月"
                        + String.valueOf(day) + "日";
                showTimePicker();
                break;
            case R.id.minus:
                // At the lower bound the value stays 1 and a toast warns the user. The field is
                // rewritten in both cases, so a typed value is replaced by quantity.
                if (quantity <= 1) {
                    AppUtils.showToast(getActivity(), "数量不能小于1袋！");
                } else {
                    quantity--;
                }
                quantityEditText.setText(String.valueOf(quantity));
                break;
            case R.id.plus:
                if (quantity >= 3) {
                    AppUtils.showToast(getActivity(), "数量不能大于3袋！");
                } else {
                    quantity++;
                }
                quantityEditText.setText(String.valueOf(quantity));
                break;
            case R.id.check_address:
                submitOrder();
                break;
            default:
                break;

        }
    }


}
