/*
 * Shows the list of highways in a grid and requests that list from the server when constructed.
 * Replies arrive on the handler made in initView, and ListMessageHandler passes them to
 * setRoadStatusList. That method turns each JSON object into a HightWayData entry and hands the
 * list to the adapter. The context is cast to RequestCallback for the request, so it must
 * implement it.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestSender;
import com.evvirio.mph.util.callback.RequestCallback;
import shared.codec.keys.KeyCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighWayListController {
	
	Context context;
	// 列表，显示高速公路列表
	private GridView gridView;
	private HighWayAdapter adapter;
	private Handler handler;
	private View view;
	
	/**
	 * initView runs first so that the request below already has its handler.
	 */
	public HighWayListController(Context context){
		this.context = context;
		initView();
		loadHighWayList();
	}
	
	
	private void initView(){
		view = LayoutInflater.from(context)
				.inflate(R.layout.hight_way_list_type,
						null);
		gridView = (GridView) view
				.findViewById(R.id.datas);
		handler = new Handler(new ListMessageHandler(this));
	}

	
	// 加载高速公路列表
	private void loadHighWayList() {
		// 图片转Base64（bitmap为空，不会执行）
		Bitmap bitmap = null;
		if (bitmap != null) {
			ByteArrayOutputStream stream = null;
			try {
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				stream.flush();
				stream.close();
				Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		HashMap params = new HashMap();
		RequestSender.send(context,
				KeyCodec.getKey("iw"),
				KeyCodec.getKey("tr"), params,
				(RequestCallback) context, handler,
				1, false);
	}
	
	public View getView(){
		return view;
	}
	
	// 更新数据
	public void setRoadStatusList(JSONArray resultData) {
		// An empty or missing reply leaves the grid showing whatever it had before.
		if (resultData == null || resultData.length() <= 0)
			return;
		List tempList = new ArrayList();
		for (int i = 0; i < resultData.length(); ++i) {
			try {
				JSONObject data = resultData.getJSONObject(i);
				HightWayData highWay = new HightWayData();
				// optString gives an empty string for an absent field. An entry with no status is
				// therefore still added, and the adapter paints it red.
				highWay.setStatus(data.optString("status"));
				highWay.setName(data.optString("name"));
				tempList.add(highWay);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The adapter is created and attached on the first non-empty reply. Later replies swap its
		// list and trigger a redraw.
		if (adapter == null) {
			adapter = new HighWayAdapter(context);
			adapter.setItems(tempList);
			gridView.setAdapter(adapter);
		} else {
			adapter.setItems(tempList);
			adapter.notifyDataSetChanged();
		}
	}
	
}
