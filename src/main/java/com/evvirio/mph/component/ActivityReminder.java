/*
 * Shows the stored messages for the reminder type given by the launching intent's "type" extra,
 * with a title and tab chosen from that type, and can swap the list for a custom view in a scroll
 * container. The type lives in the static ReminderState.type: onCreate and onResume read it from
 * the intent, onPause resets it to -1, and loadReminders may remap it before loading.
 * loadReminders also builds the list adapter and registers a ReminderReceiver, which onDestroy
 * unregisters.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.AppMessageManager;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.pushserver.ReminderAdapter;
import com.evvirio.mph.state.ReminderState;

import shared.codec.keys.KeyCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityReminder extends ActivityBasic2 {
	private RelativeLayout contentLayout;
	private ListView dataListView;
	private ScrollView bigStructScrollView;	//大结构 滚动视图
	List reminders;
	ReminderAdapter reminderAdapter;
	TextView promptTextView;	//数据为空时的提示
	private ReminderReceiver reminderReceiver;	//当前类中的提示接收器!

	//确定指定的选项卡
	private void selectTabForType() {
		
		// Maps type codes to tab indices, e.g. type 9 selects tab 7; a type not listed, including
		// -1, leaves the tab selection unchanged.
		switch (ReminderState.type) {
		
			case 4:
				selectTab(8);
				break;
				
			case 5:
				selectTab(9);
				break;
				
			case 6:
				selectTab(10);
				break;
				
			case 7:
				selectTab(11);
				break;
				
			case 9:
				selectTab(7);
				break;
				
			case 102:
				selectTab(13);
				break;
				
			case 103:
				 selectTab(12);
				break;
		}
	}
	
	
	private void updateTitle() {
		// Each entry of this array resource names another typed array; the entry whose int at
		// index 4 equals the current type supplies the title at index 2.
		TypedArray reminderItems = getResources().obtainTypedArray(
				R.array.homereminderlistview);
		if (reminderItems != null) {
			TypedArray typedArray;
			for (int k = 0; k < reminderItems.length(); k++) {
				typedArray = getResources().obtainTypedArray(
						reminderItems.getResourceId(k, -1));
				if (typedArray != null && typedArray.getInt(4, -1) == ReminderState.type) {
					titleBar.setTitle(typedArray.getString(2));
					// Both arrays are recycled here because the early return skips the recycling
					// below.
					typedArray.recycle();
					reminderItems.recycle();
					return;
				}
				if (typedArray != null) {
					typedArray.recycle();
				}
			}
			reminderItems.recycle();
		}
		// No match, or a missing array, falls back to the default title.
		titleBar.setTitle(getResources().getString(
				R.string.lab_activity_sub_reminder_guanli));	
	}
	
	private void loadReminders() {
		
		int sign = 0;
		switch (sign) {
			case 1:
				{
					Bitmap bitmap = null;
					ByteArrayOutputStream outByteStream = null;
					if (bitmap != null) {
						try {
							//将图片压缩为流并转换为Base64字符串
							outByteStream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outByteStream);
							outByteStream.flush();
							outByteStream.close();
							
							byte[] bytes = outByteStream.toByteArray();
							Base64.encodeToString(bytes, Base64.DEFAULT);
							
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							if (outByteStream != null) {
								try {
									outByteStream.flush();
									outByteStream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}
					break;
				}
			default:
				break;
		}
		
		//判断是不是助手功能？
		if (ReminderState.type == getResources().getInteger(
				R.integer.self_define_type_illegal_reminder)) {
			//设置成交通违章类型
			ReminderState.type = getResources().getInteger(
					R.integer.push_type_illegal_traffic);
		}
		
		// This check runs after any remap above, so the move-car self-defined type loads messages
		// stored under the move-car-help push type while ReminderState.type keeps its value.
		if (ReminderState.type == getResources().getInteger(
				R.integer.self_define_type_move_car_reminder)) {
			//加载挪车求助的数据！
			reminders = AppMessageManager.getInstance(this).getMessages(
					getResources().getInteger(R.integer.push_type_move_car_help));
		} else  {
			reminders = AppMessageManager.getInstance(this).getMessages(ReminderState.type);
		}
		
		// A null result becomes an empty list so the adapter and the size check never see null.
		if (reminders == null) {
			reminders = new ArrayList();
		}

		dataListView = (ListView) findViewById(R.id.datas);
		bigStructScrollView = (ScrollView) findViewById(R.id.bigstruct);
		promptTextView = (TextView) findViewById(R.id.prompt);
		
		//数据为空提示
		if (reminders.size() == 0) {
			promptTextView.setVisibility(View.VISIBLE);
		}

		//维护 提示 的适配器
		reminderAdapter = new ReminderAdapter(this, reminders);
		
		//维护广播接收器，用来将消息显示在提示框中
		reminderReceiver = new ReminderReceiver(this);
		dataListView.setAdapter(reminderAdapter);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(KeyCodec.getKey("y"));
		// Registration happens once per onCreate; onDestroy unregisters only when this has run and
		// set the receiver.
		registerReceiver(reminderReceiver, filter);
	}
	
	@Override
	public void inflateContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		//填充自己定义的提示数据界面
		contentLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.move_car_helper_data_activity_main, null);
		setBodyView(contentLayout, layoutParams);
	}
	
	public void showDataList() {
		// Reverse of setBigStruct: hides the scroll container and shows the title bar and list
		// again.
		bigStructScrollView.setVisibility(View.GONE);
		titleBar.setVisibility(View.VISIBLE);
		dataListView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 is used when the intent carries no type extra.
		ReminderState.type = getIntent().getIntExtra("type", -1);
		// Runs before loadReminders, so the title is matched against the raw intent type, not a
		// remapped one.
		updateTitle();
		loadReminders();
		// Runs after loadReminders, so a remapped type chooses the tab.
		selectTabForType();
	}
	
	@Override
	protected void onDestroy() {
		if(reminderReceiver != null){
			unregisterReceiver(reminderReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// Resets the shared type while this screen is not in front.
		ReminderState.type = -1; 
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Rereads the raw extra, so a remap made in loadReminders is not carried into later
		// resumes.
		ReminderState.type = getIntent().getIntExtra("type", -1);
		super.onResume();
	}
	

	
	@Override
	protected void onStart() {
		super.onStart();
		
		//判断是否已经登录
		if(!MyApplication.isLoggedIn()){
			// Checked on every start, so the prompt follows the current login state each time the
			// screen returns.
			showLoginPrompt(true);
		}else{
			showLoginPrompt(false);
		}
	}

	//附加 大结构
	public void setBigStruct(View view){
		// -1 for both sizes is MATCH_PARENT.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		// A ScrollView may host only one direct child, so any earlier view must go before the new
		// one is added.
		if(bigStructScrollView.getChildCount() > 0){
			bigStructScrollView.removeAllViews();
		}
		
		//先移除旧视图再添加新视图
		bigStructScrollView.addView(view,params);
		bigStructScrollView.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.GONE);
		dataListView.setVisibility(View.GONE);
		
	}

}
