/*
 * Waits for the picture view's next layout pass and draws the stored picture at the view's
 * measured width. It then unregisters itself so it runs only once.
 */
package com.evvirio.mph.ui.roadstatus;

import android.view.ViewTreeObserver;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final HighWayImageController owner;
	private final ViewTreeObserver observer;
	
	ImageLayoutListener(HighWayImageController owner, ViewTreeObserver observer){
		this.owner = owner;
		this.observer = observer;
	}
	
	@Override
	public void onGlobalLayout() {
		owner.imageView.setImage(owner.currentImage.picture,
				owner.imageView.getWidth());
		observer.removeGlobalOnLayoutListener(this);
	}
	
}
