package impl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of the render view: touches through a TouchHandler in frame-buffer units, and the keys
 * pressed while the view has focus.
 */
public class AndoidInput implements Input {
	TouchHandler touchHandler;
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public AndoidInput(Context context, View view, float scaleX, float scaleY) {
		touchHandler = new SingleTouchHandler(view, scaleX, scaleY);
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				synchronized (AndoidInput.this) {
					keyEventsBuffer.add(event);
				}
				return false;
			}
		});
	}

	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}

	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> keyEvents = keyEventsBuffer;
		keyEventsBuffer = new ArrayList<KeyEvent>();
		return keyEvents;
	}
}
