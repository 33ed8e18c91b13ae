package impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.draroria.CuentoNoEscrito;

/**
 * SurfaceView whose thread runs update and present of the game's current screen on every frame,
 * then shows the frame buffer stretched over the view. Only the drawing to the surface waits for
 * a valid surface; the game goes on without one.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	CuentoNoEscrito game;
	Bitmap framebuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	volatile boolean running = false;

	public AndroidFastRenderView(CuentoNoEscrito game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().present(deltaTime);

			Surface surface = holder.getSurface();
			if (surface == null || !surface.isValid())
				continue;
			Canvas canvas = holder.lockCanvas();
			if (canvas == null)
				continue;
			canvas.getClipBounds(dstRect);
			canvas.drawBitmap(framebuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Stops the render thread and waits until it has ended.
	 */
	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				return;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}
}
