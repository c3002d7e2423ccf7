/*
 * Builds the highway picture panel and, when constructed, asks the server for the current picture.
 * The reply reaches ImageMessageHandler through the handler created in initView. That handler
 * calls parseImage to store the picture and then showImage to draw it. The context passed in is
 * cast to both ActivityBasic and RequestCallback, so it must be both.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.util.RequestSender;
import com.evvirio.mph.util.ServerResponseUtils;
import com.evvirio.mph.util.callback.RequestCallback;
import com.evvirio.mph.ui.datastruct.PictureData;
import com.evvirio.mph.ui.widget.ZoomImageView;
import shared.codec.keys.KeyCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighWayImageController {
	
	ZoomImageView imageView;
	Context context;
	// 图片数据
	PictureData currentImage;	
	private Handler handler;
	private View view;

	
	/**
	 * initView must run before loadImage, because the request is given the handler that initView
	 * creates.
	 */
	public HighWayImageController(Context context){
		this.context = context;
		initView();
		loadImage();
	}
	
	
	private void initView(){
		view = LayoutInflater.from(context).inflate(
				R.layout.hight_way_image_type,
				null);
		imageView = (ZoomImageView)view.findViewById(R.id.zoom_image);
		handler = new Handler(new ImageMessageHandler(this));
	}
	
	/**
	 * The placeholder image is shown at once. When a picture has been parsed, a one-shot layout
	 * listener then draws it at the view's measured width.
	 */
	final void showImage(){
		if(currentImage != null){
			ViewTreeObserver observer = imageView.getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ImageLayoutListener(this, observer));
		}
		imageView.setImageResource(R.drawable.no_image);
		imageView.setVisibility(View.VISIBLE);
	}
	
	// 加载图片
	private void loadImage() {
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
		RequestSender.send((ActivityBasic)context, KeyCodec.getKey("hq"),
				KeyCodec.getKey("qe"), params,
				(RequestCallback) context, handler,
				1, false);
	}
	
	public View getView(){
		return view;
	}
	
	/**
	 * Each array entry replaces currentImage, so only the last readable entry is kept. Entries
	 * missing pic or time are logged and skipped.
	 */
	public void parseImage(JSONArray resultData){
		for(int i = 0; i < resultData.length(); ++i){
			try {
				JSONObject json = resultData.getJSONObject(i);
				currentImage = new PictureData(
						ServerResponseUtils.decodePicture(json.getString("pic")),
						json.getString("time"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
