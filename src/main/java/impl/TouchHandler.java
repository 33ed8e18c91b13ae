/*
 * Contract for a view touch listener that also reports per-pointer touch state, coordinates and a
 * list of queued touch events.
 */
package impl;

import android.view.View;

import framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	public boolean isTouchDown(int pointer);
	
	public int getTouchX(int pointer);
	
	public int getTouchY(int pointer);
	
	public List<Input.TouchEvent> getTouchEvents();
}
