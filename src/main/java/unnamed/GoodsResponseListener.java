/*
 * Turns the goods_info reply into the fragment's state. parseResponse fills goodsList, payWays,
 * slideImages and saleWays, and adds a radio button or slide for each entry. It then writes the
 * shared static point fields and the address views. Every path ends by closing the loading dialog
 * that loadGoods opened. The fragment must already have run findViews, because the parser writes
 * straight into its views and lists.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.galdetor.adapters.HomePageAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsResponseListener implements Response.Listener<JSONObject>{
	final WaterFragment fragment;
	GoodsResponseListener(WaterFragment waterFragment){
		this.fragment=waterFragment;
	}
	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		Log.e("response=",response+"");
		// getActivity() is null once the fragment is detached, so nothing is parsed; the dialog is
		// still closed. Because onResume calls loadGoods again, the data is fetched when the page
		// is shown again.
		if (fragment.getActivity() == null) {// 页面已切走，再显示时重新加载
			AppUtils.dismissLoadingDialog();
			return;
		}
		// The object is turned back into a string and parsed again inside parseResponse, so one
		// try block covers every key lookup.
		this.parseResponse(response.toString());
	}

	private void parseResponse(String response) {
     	try {
			JSONObject jo=new JSONObject(response);
			boolean done=jo.getBoolean("done");
			// When done is false none of the lists or views are touched, and only the dialog is
			// closed at the end.
			if(done){
				// Each list is filled only while it is empty, so the reload on every onResume adds
				// no duplicate radio buttons. Points and address below are refreshed on every
				// load.
				if(fragment.goodsList.size()==0){
                  JSONArray ja=jo.getJSONArray("goods");
                  for(int i=0;i<ja.length();i++){
                	  ArticleInfo articleInfo=new ArticleInfo();
                	  JSONObject jsonObject=ja.getJSONObject(i);
                	  articleInfo.setGoodsId(jsonObject.getString("goods_id"));
                	  articleInfo.setGoodsName(jsonObject.getString("goods_name"));
                	  articleInfo.setPrice(jsonObject.getString("price"));
                	  articleInfo.setType(jsonObject.getString("type"));
                	  articleInfo.setGoodsPoint(jsonObject.getString("goods_point"));
                	  articleInfo.setNeedPoint(jsonObject.getString("need_point"));
                	  fragment.goodsList.add(articleInfo);
                	  // The tag is the loop index i. onCheckedChanged decodes it to look the item
                	  // up in goodsList, so the buttons and the list must stay in the same order.
                	  fragment.addRadioButton(fragment.waterTypeGroup, articleInfo.getGoodsName(),i);
                  }
				}
                 if(fragment.payWays.size()==0){
                 JSONArray pjson=jo.getJSONArray("pay_way");
                 for(int i=0;i<pjson.length();i++){
                	 fragment.currentPayWay =new TextPair();
                	 JSONObject jsonObject=pjson.getJSONObject(i);
                	 fragment.currentPayWay.setPayWay(jsonObject.getString("pay_way"));
                	 fragment.currentPayWay.setPayName(jsonObject.getString("pay_name"));
                	 fragment.payWays.add(fragment.currentPayWay);
                	 // Pay buttons carry the server's pay_way string as their tag, using the
                	 // String overload of addRadioButton.
                	 fragment.addRadioButton(fragment.payTypeGroup, fragment.currentPayWay.getPayName(), fragment.currentPayWay.getPayWay());
                 }
                 }
                 if(fragment.slideImages.size()==0){
                 JSONArray jsimage=jo.getJSONArray("slides_image");
                 for(int i=0;i<jsimage.length();i++){
                	 JSONObject jsonObject=jsimage.getJSONObject(i);
					 String imageUrl = jsonObject.getString("image");
					 // The view is built with the static instance's Activity rather than
					 // fragment.getActivity().
					 fragment.slideImage=new ImageView(WaterFragment.instance.getActivity());
					 fragment.slideImage.setScaleType(ImageView.ScaleType.FIT_XY);
					 fragment.loadImage(imageUrl, fragment.slideImage);
					 fragment.slideImages.add(fragment.slideImage);
					 // A new adapter over the whole list is set after every image, so after the
					 // loop the pager shows all slides.
					 fragment. pager.setAdapter(new HomePageAdapter(fragment.slideImages));
                  }
                 }
                 if(fragment.saleWays.size()==0){
                 JSONArray jssale=jo.getJSONArray("sale_way");
                 for(int i=0;i<jssale.length();i++){
                	 fragment.currentSaleWay=new TextBlock();
                	 JSONObject jsonObject=jssale.getJSONObject(i);
                	 fragment.currentSaleWay.setSaleId(jsonObject.getString("sale_id"));
                	 fragment.currentSaleWay.setTitle(jsonObject.getString("title"));
                	 fragment.currentSaleWay.setContent(jsonObject.getString("content"));
                	 fragment.saleWays.add(fragment.currentSaleWay);
                	 fragment.addRadioButton(fragment.discountGroup,fragment.currentSaleWay.getTitle(),fragment.currentSaleWay.getSaleId());
                  } 
                 }
                  WaterFragment.pointsText=jo.getString("point");
                  fragment.allScoreText.setText(WaterFragment.pointsText);
    			  // totalPoints becomes the limit used by the score buttons. Both score texts
    			  // start at the full total because no points are in use yet.
    			  WaterFragment.totalPoints=Integer.decode(WaterFragment.pointsText);
                  fragment.leftScoreText.setText(WaterFragment.pointsText);
                  JSONObject addObject=jo.getJSONObject("address");
                  String id=addObject.getString("id");
                  // An empty id means the user has no saved address. In that case addressId keeps
                  // whatever value it held before.
                  if(id.equals("")){
                	  fragment.noAddressLayout.setVisibility(View.VISIBLE);
                	  fragment.userAddressLayout.setVisibility(View.GONE);
                  }else{
                	  fragment.receiverText.setText(addObject.getString("real_name"));
                	  fragment.phoneText.setText(addObject.getString("tel"));
                	  fragment.areaText.setText(addObject.getString("address"));
                	  fragment.noAddressLayout.setVisibility(View.GONE);
                	  fragment.userAddressLayout.setVisibility(View.VISIBLE);
                	  // This addressId is what submitOrder sends as address_id.
                	  WaterFragment.addressId=addObject.getString("id");
                  }
                  
			}
			AppUtils.dismissLoadingDialog();
		} catch (JSONException e) {
			// A missing key or a wrong type stops the parse at that point. Lists already partly
			// filled stay non-empty, so later loads do not refill them.
			e.printStackTrace();
			AppUtils.dismissLoadingDialog();
			AppUtils.showToast(fragment.getActivity(), "网络错误");
		}
		
	}

}
