/*
 * Hosts a map panel that starts at a fixed default center, follows the device position and shows
 * road status points as markers. The map drives location through activate and deactivate. The
 * first valid fix sends a one-time server request, and MapMessageHandler turns its reply into
 * roadStatuses and then markers. Tapping a marker opens a dialog for the entry whose list index
 * the marker carries. The host screen must forward pause, resume, save and destroy to the matching
 * methods, and its context must implement RequestCallback.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestSender;
import com.evvirio.mph.util.ServerResponseUtils;
import com.evvirio.mph.util.callback.RequestCallback;
import com.evvirio.mph.ui.datastruct.CurrentRoadStatus;
import shared.codec.keys.KeyCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadStatusMap implements LocationSource, AMapLocationListener,
		OnMarkerClickListener {

	// 地图面板
	private View view;
	private MapView mapView;
	private LocationManagerProxy locationManager;
	private Context context;
	// 消息处理
	private Handler handler;
	// 地图
	private AMap aMap;
	// 地点数据
	private List roadStatuses;
	// 显示在地图上的点
	private List markers;
	// 图标
	private BitmapDescriptor markerIcon;
	private OnLocationChangedListener locationListener;
	/**
	 * Latitude 39.13, longitude 117.2. The camera is centered here before any fix arrives.
	 */
	private static final LatLng defaultCenter = new LatLng(39.13, 117.2);
	/**
	 * This flag is cleared on the first valid fix, so the road status request is sent only once
	 * per instance even though fixes keep arriving.
	 */
	private boolean needsInitialLoad = true;
	/**
	 * Passed as the request's message code, so the reply reaches MapMessageHandler as what 0.
	 */
	private final int initialMode = 0;

	public RoadStatusMap(Context context, Bundle savedInstanceState) {
		this.context = context;
		initMap(savedInstanceState);
	}

	private void showRoadStatusDialog(CurrentRoadStatus roadStatus) {
		RoadStatusDialog dialog = new RoadStatusDialog(context);
		dialog.setRoadStatus(roadStatus);
		dialog.getDialog().show();
	}

	/**
	 * Builds a fresh list and replaces roadStatuses in one assignment, so marker indices refer to
	 * the latest list. Entries that are not objects are logged and skipped, and missing fields
	 * become empty strings.
	 */
	void parseRoadStatuses(JSONArray resultData) {
		List tempList = new ArrayList();
		for (int i = 0; i < resultData.length(); ++i) {
			try {
				JSONObject json = resultData.getJSONObject(i);
				CurrentRoadStatus roadStatus = new CurrentRoadStatus();
				roadStatus.setAddress(json.optString("address"));
				roadStatus.setRoadCode(json.optString("roadcode"));
				roadStatus.setCoorX(json.optString("coorx"));
				roadStatus.setCoorY(json.optString("coory"));
				tempList.add(roadStatus);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		roadStatuses = tempList;
	}

	/**
	 * 初始化Map对象
	 */
	private void initMap(Bundle savedInstanceState) {
		System.out.println("---AmapAMapNaviView---" + savedInstanceState);
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_current_road_status_map_type,
				null);
		mapView = (MapView) view.findViewById(R.id.map);
		
		// The map view must receive onCreate with the saved state before getMap is used.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(defaultCenter));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
		aMap.setOnMarkerClickListener(this);
		// Registering this object as the location source lets the map call activate and deactivate
		// to start and stop updates.
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		handler = new Handler(new MapMessageHandler(this));
	}
	
	private void startLocating(){ 
		// Only one location manager is created, and repeated activate calls reuse it. Updates are
		// requested at most every 5 seconds and every 15 metres, and they are delivered to
		// onLocationChanged.
		if (locationManager == null) {
			locationManager = LocationManagerProxy
					.getInstance(context);
			locationManager.setGpsEnable(true);
			locationManager.requestLocationData(
					"lbs", 5 * 1000, 15, this);
		}
	}
	
	final void addMarkers(){
		if(roadStatuses != null)
			markers = new ArrayList();
		for(int i = 0; i < roadStatuses.size(); ++i){
			CurrentRoadStatus roadStatus = (CurrentRoadStatus) roadStatuses.get(i);
			// An entry with an empty or missing coordinate gets no marker. Its index is simply
			// unused, so marker indices stay aligned with roadStatuses.
			if(roadStatus.getCoorY() == null || roadStatus.getCoorY().equals("")
					|| roadStatus.getCoorX() == null
					|| roadStatus.getCoorX().equals(""))
				continue;
			double y = Double.parseDouble(roadStatus.getCoorY());
			double x = Double.parseDouble(roadStatus.getCoorX());
			// The raw x and y are converted, and the result is read as longitude at index 0 and
			// latitude at index 1, matching LatLng's latitude-first constructor.
			double[] offsets = ServerResponseUtils.convertCoordinates(x, y);
			LatLng latLng = new LatLng(offsets[1], offsets[0]);
			// An anchor of 0.5, 0.5 centers the icon on the point.
			MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).position(latLng).icon(markerIcon).perspective(true);
			Marker marker = aMap.addMarker(options);
			// Stores the entry's index rather than the entry, and onMarkerClick looks it up in
			// roadStatuses.
			marker.setObject(i);
			markers.add(marker);
		}		
	}

	// 加载实况信息
	private void loadRoadStatus() {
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
		params.put("sectionId", "");
		RequestSender.send(context,
				KeyCodec.getKey("hq"),
				KeyCodec.getKey("nw"), params,
				(RequestCallback) context, handler, initialMode, false);
	}

	// 结束定位
	private void stopLocating() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		// The field is reset to null in every case, so a later activate builds a new manager.
		locationManager = null;
	}
	
	
	/**
	 * 返回地图
	 */
	public View getView(){
		return view;
	}
	

	/**
	 * 保存地图状态
	 */
	public void saveMapState(Bundle outState){
		// Call this from the host's state saving, so the same Bundle can later be passed back to
		// the constructor.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// 定位
		startLocating();
	}

	/**
	 * Pausing also runs deactivate, which drops the map's listener and tears down the location
	 * manager. resumeMap only resumes the map view and does not itself restart location updates.
	 */
	public void pauseMap() {
		// 在onPause中调用mapView.onPause();实现地图生命周期管理
		mapView.onPause();	
		// 停止定位
		deactivate();
	}
	
	public void resumeMap() {
		// 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
		mapView.onResume();
	}
	
	/**
	 * After this the map view is null, so no other map method may be called.
	 */
	public void destroyMap() {
		// 关闭定位
		aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		mapView = null;
		markerIcon.recycle();
	}

	@Override
	public void deactivate() {
		locationListener = null;
		stopLocating();
	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		System.out.println("---onLocationChanged---");
		if (aLocation != null) {
			// A fix with a non-zero error code is dropped before it can move the location dot or
			// trigger the first load.
			if(aLocation.getAMapException().getErrorCode() != 0)
				return;
			if (locationListener != null) {
				locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
			}
			if(needsInitialLoad){
				needsInitialLoad = false;
				loadRoadStatus();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		System.out.println("---onMarkerClick---");
		// This is the index stored by addMarkers, and the bounds check covers a list replaced by a
		// shorter one. Returning false leaves the map's default marker handling in place.
		int index = (Integer) marker.getObject();
		// 标记中保存的是地点数据的下标
		if(roadStatuses == null || index >= roadStatuses.size())
			return false;
		showRoadStatusDialog((CurrentRoadStatus) roadStatuses.get(index));
		return false;
	}
}
