package impl;

import android.view.MotionEvent;
import android.view.View;

import framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener of the render view for the first pointer. Screen pixels are turned into
 * frame-buffer units with the scale factors. Events arrive on the UI thread and are read on the
 * render thread, so both sides synchronize on this handler.
 */
public class SingleTouchHandler implements TouchHandler {
	boolean isTouched;
	int touchX;
	int touchY;
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	float scaleX;
	float scaleY;

	public SingleTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			TouchEvent touchEvent = new TouchEvent();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touchEvent.type = TouchEvent.TOUCH_DOWN;
				isTouched = true;
				break;
			case MotionEvent.ACTION_MOVE:
				touchEvent.type = TouchEvent.TOUCH_DRAGGED;
				isTouched = true;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				touchEvent.type = TouchEvent.TOUCH_UP;
				isTouched = false;
				break;
			default:
				return true;
			}
			touchEvent.x = touchX = (int) (event.getX() * scaleX);
			touchEvent.y = touchY = (int) (event.getY() * scaleY);
			touchEventsBuffer.add(touchEvent);
			return true;
		}
	}

	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return pointer == 0 && isTouched;
		}
	}

	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX;
		}
	}

	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY;
		}
	}

	/**
	 * Returns the events queued since the last call in a new list, and empties the queue.
	 */
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = touchEventsBuffer;
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
