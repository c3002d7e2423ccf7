/*
 * Lets the user pick a start and an end address through a keyword place search, asks the AMap
 * route service for bus routes between them, lists the candidate paths and draws the chosen one on
 * the map. Screens are layouts swapped in place: history holds the screens to return to and
 * currentView the one shown, so goBack pops the last entry, or finishes the activity when history
 * is empty. addressSourceButton records which of the two point buttons opened the address page,
 * and the address-list click stores the picked coordinates into startPoint or endPoint to match.
 * Route and place searches are asynchronous: searchRoute and searchPoi show progress, and the
 * onBusRouteSearched and onPoiSearched callbacks dismiss it and fill the adapters. A picked path
 * is saved as a query record and can be reopened from the record list, which restores that
 * record's route result before drawing.
 */
package com.evvirio.mph.component;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.overlay.BusRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.ui.querycircuit.AddressAdapter;
import com.evvirio.mph.ui.querycircuit.BusPathAdapter;
import com.evvirio.mph.ui.querycircuit.BusPathStepAdapter;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;
import com.evvirio.mph.ui.querycircuit.RecordAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//查询公交功能
public class ActivityQueryCircuit  extends ActivityBasic2 implements LocationSource,
		AMapLocationListener, OnMarkerClickListener, PoiSearch.OnPoiSearchListener,
		RouteSearch.OnRouteSearchListener {

	/**
	 * Initial camera target before any location fix; initMap moves the camera here and then zooms
	 * to level 15.
	 */
	private static final LatLng defaultCenter = new LatLng(39.13, 117.2);
	
	private AMap aMap;
	private MapView mapView;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager;
	private BitmapDescriptor markerIcon;

	/**
	 * Coordinates chosen on the address page; each stays null until an address is picked for that
	 * side, and searchRoute checks only the button captions, not these fields, before building the
	 * query.
	 */
	LatLonPoint startPoint = null;
	LatLonPoint endPoint = null;
	
	private RouteSearch routeSearch;// 路径规划搜索接口
	//用来得到结果集的，存放结果
	private BusRouteResult busRouteResult;// 公交模式查询结果
	
	/**
	 * Only one overlay is kept: drawBusPath removes the previous one before creating the next, and
	 * goBack removes it when the query form reappears.
	 */
	private BusRouteOverlay busRouteOverlay; // 公交路径规划

	//得到布局中定义的控件对象
	Button startPointButton;
	Button endPointButton;
	/**
	 * Set by the start or end button just before showAddressPage, and read when an address is
	 * picked to decide which caption and which point to update.
	 */
	Button addressSourceButton;
	private Button queryButton;
	private Button searchButton;
	Button clearAddressButton;
	Button busStepModeButton;
	private EditText addressEditText;
	TextView busPathTitle;
	
	private ListView recordListView;
	private ListView addressListView;
	private ListView busPathListView;
	private ListView busPathStepListView;

	LinearLayout addressLayout;
	LinearLayout busPathLayout;
	LinearLayout queryLayout;
	LinearLayout circuitLayout;
	LinearLayout busPathStepLayout;



	
	RecordAdapter recordAdapter;		//记录列表适配器
	AddressAdapter addressAdapter;		//地址列表适配器
	BusPathAdapter busPathAdapter;		//公交选择 适配器
	BusPathStepAdapter busPathStepAdapter; //路线明细适配器
	
	/**
	 * Raw list used as a stack of hidden screens: pushes go to the end and goBack takes the last
	 * element.
	 */
	List history;//记录之前显示的界面的栈
	/**
	 * Screen that goBack hides before showing the popped one, so it must always match what is
	 * visible.
	 */
	View currentView;	//当前显示的界面
	
	//存放 历史查询 记录的数据类
	QueryRecorderData recorderData;
	
	/**
	 * Supplies the body view to the base class through setBodyView, sized to fill its parent in
	 * both directions.
	 */
	@Override
	public void inflateContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		
		//填充对应的 子视图！
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.activity_query_circuit, null);

		setBodyView(relativeLayout, layoutParams);

	}
	
	/**
	 * bindListeners runs last because it attaches to the buttons and lists that initViews looks
	 * up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setTitle(getResources().getString(
				R.string.lab_activity_query_circuit));	
		initViews();
		initMap(savedInstanceState);
		bindListeners();
	}

	/**
	 * Forwards the saved state to the MapView before reading its AMap, then registers this
	 * activity as marker click handler, location source and route search listener.
	 */
	private void initMap(Bundle bundle) {
		mapView = (MapView) this.findViewById(R.id.map);
		mapView.onCreate(bundle);
		aMap = mapView.getMap();
		aMap.moveCamera(CameraUpdateFactory.changeLatLng(defaultCenter));
		aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

		aMap.setOnMarkerClickListener(this);
		aMap.setLocationSource(this);

		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// Turning on my-location makes the map call activate on this LocationSource, which starts
		// network location.
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		
		routeSearch = new RouteSearch(this);
		routeSearch.setRouteSearchListener(this);
	}

	/**
	 * 画出公交车路线
	 */
	private void drawBusPath(BusPath busPath) {
		// A null path draws nothing and leaves any previous overlay in place.
		if (busPath != null) {
			if (busRouteOverlay != null) {
				busRouteOverlay.removeFromMap();
			}
			
			// Start and end markers come from busRouteResult, so that field must belong to the
			// same search as the path; the record-list click sets it from the record for this
			// reason.
			busRouteOverlay = new BusRouteOverlay(this, aMap, busPath,
					busRouteResult.getStartPos(), busRouteResult.getTargetPos());
			busRouteOverlay.removeFromMap();//路径规划
			busRouteOverlay.addToMap();
			// Moves the camera so the whole route fits in view.
			busRouteOverlay.zoomToSpan();
		}
	}

	private void initViews() {
		//指定 控件ID，得到了对应的控件对象
		startPointButton = (Button) findViewById(R.id.start_point);
		endPointButton = (Button) findViewById(R.id.end_point);
		queryButton = (Button) findViewById(R.id.query);
		searchButton = (Button) findViewById(R.id.search);
		clearAddressButton = (Button) findViewById(R.id.clear_address);
		busStepModeButton = (Button) findViewById(R.id.bus_step_mode);
		addressEditText = (EditText) findViewById(R.id.address);
		busPathTitle = (TextView) findViewById(R.id.bus_path_title);
		
		recordListView = (ListView) findViewById(R.id.record_listview);
		addressListView = (ListView) findViewById(R.id.address_listview);
		busPathListView = (ListView) findViewById(R.id.bus_path_listview);
		busPathStepListView = (ListView) findViewById(R.id.bus_path_step_listview);
		
		addressLayout = (LinearLayout) findViewById(R.id.address_layout);
		busPathLayout = (LinearLayout) findViewById(R.id.bus_path_layout);
		queryLayout = (LinearLayout) findViewById(R.id.query_layout);
		circuitLayout = (LinearLayout) findViewById(R.id.circuit_layout);
		busPathStepLayout = (LinearLayout) findViewById(R.id.bus_path_step_layout);

		//实例化对应的 适配器对象！
		recordAdapter = new RecordAdapter(this);
		addressAdapter = new AddressAdapter(this);
		busPathAdapter = new BusPathAdapter(this);
		busPathStepAdapter = new BusPathStepAdapter(this);

		//得到 类的实例对象即可以使用类方法了！
		AppMessageManager appData = AppMessageManager.getInstance(this);
		
		//得到 记录列表 ，同时使用出入数据填充这个数据列表
		List list = appData.getQueryRecords();
		
		//新建一个记录存放的类 ，同时传入到对应的 适配器中
		recorderData = new QueryRecorderData();
		// The step adapter shares this one recorderData with the path-list click, which fills it
		// in place, so a notifyDataSetChanged is enough to show a newly chosen path.
		busPathStepAdapter.setRecorderData(recorderData );
		
		// Saved query records loaded through AppMessageManager fill the record list from the
		// start.
		recordAdapter.setData(list);
		recordListView.setAdapter(recordAdapter);
		
		addressListView.setAdapter(addressAdapter);
		busPathListView.setAdapter(busPathAdapter);
		busPathStepListView.setAdapter(busPathStepAdapter);
		
		//用来维护 界面返回的栈
		history = new ArrayList();
		// history starts empty, so pressing back on the query form finishes the activity.
		currentView = queryLayout;	//指定当前视图
	}

	private void bindListeners() {

		//查询按钮的监听器
		queryButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchRoute();//得到起点和终点之间的 关系路径
			}
		});

		//查询公交方案的公交站点
		busStepModeButton.setOnClickListener(new OnClickListener() {
					// Switches from the path list to the step list on the same screen and hides
					// the title bar; no history entry is pushed.
					public void onClick(View v) {
						titleBar.setVisibility(View.GONE);
						busPathListView.setVisibility(View.GONE);
						busPathStepListView.setVisibility(View.VISIBLE);
					}
				});
		//查询站点的监听器
		searchButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchPoi();
			}
		});
		//清除历史的监听器
		clearAddressButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				clearAddressButton.setVisibility(View.GONE);
				// The shown list is emptied first, then the stored address history is cleared
				// through AppMessageManager.
				addressAdapter.setData((List) null);
				addressAdapter.notifyDataSetChanged();
				
				//调用 消息管理器中的清除 查询历史消息
				AppMessageManager.getInstance(ActivityQueryCircuit.this).clearAddressHistory();
			}
		});
		//起点监听器				
		startPointButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				addressSourceButton = startPointButton;
				showAddressPage();
			}
		});
		//目标点的监听器
		endPointButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				addressSourceButton = endPointButton;
				showAddressPage();
			}
		});
	
		//文本变化时的监听器
		addressEditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Whitespace-only text, such as three spaces, strips to an empty string and
				// disables the search button.
				if (s.toString().replaceAll("\\s*", "").equals("")) {
					searchButton.setEnabled(false);
				} else {
					searchButton.setEnabled(true);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
		
		// 在地址界面，点击某个地址后的处理
		addressListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int index, long id) {
				// The picked address is saved to the stored address history before the button
				// shows its title.
				AppMessageManager messageManager = AppMessageManager.getInstance(getApplicationContext());
				QueryAddressData addressData = (QueryAddressData) addressAdapter.getItem(index);
				//将选择的条目给传入进来存储
				messageManager.saveAddress(addressData);
				addressSourceButton.setText(addressData.getTitle());
				addressSourceButton.setTextColor(Color.BLACK);
				
				//根据所选地址设置起点或终点坐标
				LatLonPoint point = new LatLonPoint(addressData.getLatitude(), addressData.getLongitude());
				// Identity comparison decides the side: any source other than the start button
				// updates endPoint.
				if (addressSourceButton == startPointButton) {
					startPoint = point;
				} else {
					endPoint = point;
				}
				//从哪里来回哪里去
				goBack();
			}
		});

		busPathListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int index, long id) {
				// Reinstalls the shared recorderData, because a record-list click may have pointed
				// the step adapter at a saved record.
				busPathStepAdapter.setRecorderData(recorderData );
				
				Object data = busPathAdapter.getItem(index);
				// Items that are not BusPath objects are ignored.
				if (data != null && data instanceof BusPath) {
					
					BusPath path = (BusPath) data;
					
					// The names saved with the record are the button captions, not coordinates.
					recorderData.setStartName(startPointButton.getText().toString());
					recorderData.setEndName(endPointButton.getText().toString());
					
					recorderData.setBusPath(path);
					recorderData.setBusRouteResult(busRouteResult);
					// The chosen path becomes a query record.
					AppMessageManager.getInstance(ActivityQueryCircuit.this).saveQueryRecord(recorderData);
					// Asks the record list to redraw after the new record is saved.
					recordAdapter.notifyDataSetChanged();
					
					//载入所有的 子数据到对应的数据中去
					busPathStepListView.setVisibility(View.VISIBLE);
					busPathListView.setVisibility(View.GONE);
					busPathStepAdapter.notifyDataSetChanged();
					drawBusPath(path);
					
					// While a path is displayed the query button is hidden and the step-mode
					// button shown; goBack reverses both when the form returns.
					queryButton.setVisibility(View.GONE);
					busStepModeButton.setVisibility(View.VISIBLE);
				}
			}
		});

		recordListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int index, long id) {
		

				// Points the step adapter at the saved record instead of the shared recorderData.
				busPathStepAdapter.setRecorderData(recordAdapter.getRecord(index));
				busPathStepAdapter.notifyDataSetChanged();
				
				Object data = recordAdapter.getItem(index);
				
				if (data != null && data instanceof BusPath) {
					// A record may come from an earlier visit, before any route search here.
					busRouteResult = recordAdapter.getRecord(index).getBusRouteResult();
					drawBusPath((BusPath) data);
					
					// 跳转到查询界面
					queryLayout.setVisibility(View.VISIBLE);
					circuitLayout.setVisibility(View.VISIBLE);
					recordListView.setVisibility(View.GONE);
					busStepModeButton.setVisibility(View.VISIBLE);
					
					
					
					queryButton.setVisibility(View.GONE);
					busStepModeButton.setVisibility(View.VISIBLE);
					
					// Pushes the record list rather than queryLayout, so back from here hides
					// queryLayout and shows the record list again; currentView is then not
					// queryLayout, so the overlay and buttons stay as they are.
					history.add(recordListView);
					currentView = queryLayout;
					
				}
			}
		});
	}

	private void startLocation() {
		// Does nothing while a manager exists, so repeated activate calls do not start a second
		// request.
		if (locationManager == null) {
			//初始化LocationManagerProxy
			locationManager = LocationManagerProxy.getInstance(this);
			
			//false表示纯网络定位
			locationManager.setGpsEnable(false);
			// Requests network updates with a 15000 ms interval and a 100 m minimum distance;
			// fixes arrive in onLocationChanged(AMapLocation).
			locationManager.requestLocationData("lbs", 15000, 100, this);
		}
	}

	/**
	 * 停止定位
	 */
	private void stopLocation() {
		// The field is nulled even when it was already null, so the next startLocation builds a
		// fresh manager.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * 路线查询
	 */
	final void searchRoute() {
		// Captions are stripped of all whitespace before checks, e.g. " A B " becomes "AB"; a
		// blank caption counts as empty and its hint is shown as the toast.
		String start = startPointButton.getText().toString().replaceAll("\\s*",
				"");
		if (start.equals("")) {
			Toast.makeText(this, this.startPointButton.getHint(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		String end = endPointButton.getText().toString().replaceAll("\\s*", "");
		if (end.equals("")) {
			Toast.makeText(this, this.endPointButton.getHint(),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Captions equal after stripping, such as "A B" and "AB", count as the same place and stop
		// the search.
		if (start.equals(end)) {
			Toast.makeText(this, R.string.toast_query_circuit_the_same_start_and_end,
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Progress stays shown until onBusRouteSearched dismisses it; the early returns above
		// never show it.
		showProgress();
		
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				startPoint, endPoint);
		RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
				fromAndTo, 0, "022", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
		// The result comes back through onBusRouteSearched on this activity.
		routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
	}

	/**
	 * 返回上级界面，栈为空时结束当前界面。
	 */
	final void goBack() {
		
		//一个保存之前界面的栈，同时将当前的界面隐藏掉
		if (history.size() > 0) {
			// Example: after a successful route search history is [queryLayout] with busPathLayout
			// shown; back hides busPathLayout, pops and shows queryLayout, leaving history empty
			// so the next back finishes the activity.
			currentView.setVisibility(View.GONE);
			currentView = (View) history.get(history.size() - 1);
			history.remove(currentView);
			currentView.setVisibility(View.VISIBLE);
			// Returning to the form clears the drawn route from the map.
			if (currentView == queryLayout && busRouteOverlay != null) {
				busRouteOverlay.removeFromMap();
			}
			// Back on the form, the query button and the path list come back for the next search.
			if (currentView == queryLayout) {
				queryButton.setVisibility(View.VISIBLE);
				busStepModeButton.setVisibility(View.GONE);
				busPathListView.setVisibility(View.VISIBLE);
				busPathStepListView.setVisibility(View.GONE);
			}
		} else {
			finish();
		}
	}

	/**
	 * 跳转到地址页
	 */
	final void showAddressPage() {
		
		//隐藏查询页，显示地址页
		queryLayout.setVisibility(View.GONE);
		addressLayout.setVisibility(View.VISIBLE);
		
		// queryLayout is pushed so that picking an address, or pressing back, returns to the form.
		history.add(queryLayout);
		//当前视图为地址页
		currentView = addressLayout;
		
		// Prefills the search box with the current caption of the button that opened the page.
		addressEditText.setText(addressSourceButton.getText());
		
		//得到 地址列表中的历史存在的历史地址列表！
		List list = AppMessageManager.getInstance(this).getAddressHistory();
		if (list != null && list.size() > 0 ) {
			//列表存在，那么我们就将他显示出来
			clearAddressButton.setVisibility(View.VISIBLE);
		} else {
			//否则隐藏掉
			clearAddressButton.setVisibility(View.GONE);
		}
		
		//将其丢给适配器进行管理
		addressAdapter.setData(list);
		
		//通知数据改变，更新显示
		addressAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores the map's callback, then starts location requests.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		this.locationChangedListener = onLocationChangedListener;
		startLocation();
	}

	@Override
	public void deactivate() {
		// Clearing the callback first stops onLocationChanged from forwarding anything after
		// deactivation.
		locationChangedListener = null;
		stopLocation();
	}

	/**
	 * Only the AMapLocation overload forwards fixes; this plain Location callback is left empty.
	 */
	@Override
	public void onLocationChanged(Location location) {}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A fix counts only when its error code is 0; failed fixes leave location running for the
		// next update.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			//使用正确的定位
			if (locationChangedListener != null) {
				// After the first good fix is forwarded, location is stopped, so the map gets one
				// position rather than continuous tracking.
				locationChangedListener.onLocationChanged(location);
			}
			
			//结束
			deactivate();

		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Each click toggles the marker's info window.
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}
		// Returning false leaves the click unconsumed for the map's default handling.
		return false;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
	}
	
	/**
	 * 根据查询地址 关键字 到网络查询，获得符合的结果
	 */
	public void searchPoi() {
		// Unlike searchRoute, only leading and trailing whitespace is trimmed; an empty key
		// returns without showing progress.
		String key = addressEditText.getText().toString().trim();
		if (key.equals("")) {
			return;
		}
		showProgress();
		
		PoiSearch.Query query = new PoiSearch.Query(key, "", "022");// 第一个参数表示查询关键字，第二个参数表示查询类型，第三个参数表示查询城市区号
		query.setPageNum(0);// 设置查询第一页
		query.setPageSize(20);// 设置每页20条数据
		PoiSearch poiSearch = new PoiSearch(this, query);//构造 附近搜索
		poiSearch.setOnPoiSearchListener(this);	//设置监听以获得结果
		poiSearch.searchPOIAsyn();//异步查询
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Dismissed first so every outcome, errors included, hides the progress.
		dismissProgress();
		
		//根据结果进行判断
		if (rCode == 0) {
			// 搜索poi的结果
			if (result != null && result.getQuery() != null
					&& result.getPois() != null && result.getPois().size() > 0) {

				//得到我们得到的数据，并将其添加到对应的数据集合中
				List pois = result.getPois();
				// Each PoiItem becomes a QueryAddressData with its coordinates, title and snippet,
				// the type the address list and saveAddress work with.
				List addresses = new ArrayList();
				for (Iterator i = pois.iterator(); i.hasNext();) {
					PoiItem poi = (PoiItem) i.next();
					QueryAddressData address = new QueryAddressData();
					address.setLongitude(poi.getLatLonPoint().getLongitude());
					address.setLatitude(poi.getLatLonPoint().getLatitude());
					address.setTitle(poi.getTitle());
					address.setSnippet(poi.getSnippet());
					addresses.add(address);
					addressAdapter.setData(addresses);
					addressAdapter.notifyDataSetChanged();
				}
				// Search results are not stored history, so the clear-history button is hidden.
				clearAddressButton.setVisibility(View.GONE);
			} else {
				Toast.makeText(this, R.string.toast_query_circuit_no_result, Toast.LENGTH_SHORT).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, R.string.toast_query_circuit_error_network, Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, R.string.toast_query_circuit_error_key, Toast.LENGTH_SHORT).show();
		} else {
			// Any other non-zero code is appended to the generic message, e.g. code 33 shows that
			// text followed by 33.
			Toast.makeText(this, getString(R.string.toast_query_circuit_error_other) + rCode, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 公交路线查询的回调
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		dismissProgress();
	
		//得到正确的公交线路路线规划
		if (rCode == 0) {
			// Only a non-empty path list replaces busRouteResult; an empty result keeps the
			// previous one and stays on the form.
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) 
			{
				//获得路径 规划结果
				busRouteResult = result;

				//将结果丢给 adapter进行处理！
				busPathAdapter.setData(result.getPaths());
				busPathAdapter.notifyDataSetChanged();
				
				//隐藏 queryLayout布局
				queryLayout.setVisibility(View.GONE);

				//使公交路线布局重现
				busPathLayout.setVisibility(View.VISIBLE);
				
				//记录 之前的界面
				history.add(queryLayout);
				
				// busPathLayout becomes current, so back returns to queryLayout and clears the
				// overlay.
				currentView = busPathLayout;
				return ;
				
			} else {
				
				//当前路径没有可用的路线
				Toast.makeText(this, R.string.toast_query_circuit_no_result,
						Toast.LENGTH_SHORT).show();

			}
		} else if (rCode == 27) {
			Toast.makeText(this, R.string.toast_query_circuit_error_network,
					Toast.LENGTH_SHORT).show();
		} else if (rCode == 32) {
			Toast.makeText(this, R.string.toast_query_circuit_error_key,
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this,
					getString(R.string.toast_query_circuit_error_other) + rCode,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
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
	protected void onResume() {
		super.onResume();
		// The MapView needs each activity lifecycle call forwarded to it.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Frees the marker bitmap created in initMap.
		markerIcon.recycle();
	}

	@Override
	public void onBackPressed() {
		// Back walks the screen history instead of closing the activity at once.
		goBack();
	}

}
