/*
 * Animates falling snowflakes on a transparent SurfaceView drawn on top of the window. A
 * TutorialThread loop locks the canvas, calls onDraw, posts the frame and sleeps 50 ms for as long
 * as its running flag is set. surfaceCreated stops any existing thread before starting a new one,
 * and surfaceDestroyed clears the flag and joins the thread. onDraw moves each flake down and
 * sideways, respawns flakes that leave the area and grows the list toward gSnowNum. When sensors
 * are enabled, gSensorX holds the accelerometer tilt, and the listener is registered only while
 * the view is attached to a window.
 */
package studio.norvavel.library.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

import studio.norvavel.library.R;

public class SnowEffect extends SurfaceView implements
											   SurfaceHolder.Callback {

	/**
	 * One flake: x and y are the bitmap's top-left corner, and the bitmap is scaled to size by
	 * size pixels.
	 */
	private class SnowObj {
		Paint alpha;
		Bitmap bitmap;
		int x, y;
		int speed;
		int size;
	}

	/**
	 * Draws the panel onto the surface every 50 ms while running
	 */
	class TutorialThread extends Thread {
		/** Handle to the surface manager object we interact with */
		private final SurfaceHolder _surfaceHolder;
		/**
		 * Volatile so that a setRunning call from another thread is seen by the loop.
		 */
		private volatile boolean _run = false;
		private final SnowEffect _panel;

		public TutorialThread(SurfaceHolder surfaceHolder, SnowEffect panel) {
			_surfaceHolder = surfaceHolder;
			_panel = panel;
		}

		@Override
		public void run() {
			while (_run) {
				Canvas c = null;
				try {
					c = _surfaceHolder.lockCanvas(null);
					if (c != null) {
						synchronized (_surfaceHolder) {
							_panel.onDraw(c);
						}
					}
				} finally {
					if (c != null) {
						_surfaceHolder.unlockCanvasAndPost(c);
						try {
							// The pause follows only a posted frame, so when lockCanvas returns
							// null the loop retries at once.
							sleep(50);
						} catch (Exception e) {

						}
						// do this in a finally so that if an exception is
						// thrown
						// during the above, we don't leave the Surface in an
						// inconsistent state

					}
				}
			}
		}

		public void setRunning(boolean run) {
			_run = run;
		}

	}

	/**
	 * Bounds for snowInit's random size and speed, in pixels and in pixels per frame.
	 */
	private final int MIN_SIZE = 5;
	private final int MAX_SIZE = 25;
	private final int MIN_SPEED = 5;
	private final int MAX_SPEED = 15;

	private List<SnowObj> gSnowObj = null;
	private float gSensorX = 0;
	private final int gWidth;
	private final int gHeight;
	private final int gSnowNum;
	private boolean gSnowIsEnable;
	private final boolean gSensorEnable;

	private TutorialThread _thread;
	private SensorManager sensorMgr;
	private Sensor sensor;
	private SensorEventListener sel;

	public SnowEffect(Context context, int pWidth, int pHeight,
					  int pSnowNum, boolean pSnowIsEnable, boolean pSensorEnable) {
		super(context);


		gWidth = pWidth;
		gHeight = pHeight;
		gSnowNum = pSnowNum;
		gSnowIsEnable = pSnowIsEnable;
		gSensorEnable = pSensorEnable;

		// Starts with two flakes; onDraw adds more up to gSnowNum.
		gSnowObj = new ArrayList<SnowObj>();
		if (gSnowIsEnable) {
			for (int i = 0; i < 2; i++) {
				SnowObj snow = new SnowObj();
				snowInit(snow);
				gSnowObj.add(snow);
			}
		}

		if (gSensorEnable) {
			sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sel = new SensorEventListener() {

				@Override
				public void onSensorChanged(SensorEvent e) {

					// Stores the negated x-axis acceleration; onDraw reads only its sign and
					// whether it leaves a ±3.8 dead band.
					gSensorX = e.values[0] * -1;
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
		}

		getHolder().addCallback(this);
		// Drawn above the window with a translucent format so that clearing to transparent shows
		// the content underneath.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);

	}

	// The tilt is listened to only while the view is on a window.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (sel != null)
			sensorMgr.registerListener(sel, sensor,
					SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (sel != null)
			sensorMgr.unregisterListener(sel);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (gSnowIsEnable) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			for (SnowObj snow : gSnowObj) {

				// Respawns a flake once it is fully past the left edge (x <= -size), at or past
				// the right edge, or past the bottom; this check runs before the move.
				if (snow.x <= (snow.size * -1) || snow.x >= gWidth
						|| snow.y >= gHeight) {
					snowInit(snow);
				}

				snow.y += snow.speed;

				// Within the dead band a flake jitters left or right by 0 to speed/3 pixels (speed
				// 12 gives 0..3). Outside it, the drift grows with depth: speed 10, y 400 and
				// height 800 give 5 pixels toward the tilt.
				if (gSensorX <= 3.8f && gSensorX >= -3.8f) {
					int r = (int) (Math.random() * 2);

					if (r == 0)
						snow.x -= (int) (Math.random() * snow.speed / 3);
					else
						snow.x += (int) (Math.random() * snow.speed / 3);

				} else {
					// drift sideways with the tilt, stronger lower on the screen
					snow.x += (gSensorX > 0 ? 1 : -1) * (int) ((float) snow.speed * snow.y / gHeight);
				}

				canvas.drawBitmap(snow.bitmap, snow.x, snow.y, snow.alpha);
			}

			// Adds two flakes per frame while below gSnowNum, so an odd gSnowNum ends one higher
			// (5 gives 2, 4, 6).
			if (gSnowObj.size() < gSnowNum) {
				for (int i = 0; i < 2; i++) {
					SnowObj snow = new SnowObj();
					snowInit(snow);
					gSnowObj.add(snow);
				}
			}
		}
	}

	/**
	 * Calls surfaceCreated directly, which replaces any running draw thread with a new one.
	 */
	public void setSnowEnabled() {
		gSnowIsEnable = true;
		this.setVisibility(SurfaceView.VISIBLE);
		surfaceCreated(getHolder());
	}

	public void setSnowDisabled() {
		gSnowIsEnable = false;
		// Guarded because surfaceDestroyed dereferences _thread.
		if (_thread != null)
			surfaceDestroyed(getHolder());
		this.setVisibility(SurfaceView.INVISIBLE);
	}

	private void snowInit(SnowObj snow) {
		snow.y = 0;

		snow.x = (int) (Math.random() * gWidth);

		// Size falls in 5..24. The speed range widens with size: size 20 gives 5 + (0..13). Alpha
		// runs from 195 at size 5 to 252 at size 24.
		snow.size = (int) (Math.random() * (MAX_SIZE - MIN_SIZE)) + MIN_SIZE;
		snow.speed = (int) (Math.random() * (MAX_SPEED - MIN_SPEED + snow.size / 5.0f))
				+ MIN_SPEED;
		snow.alpha = new Paint();
		snow.alpha.setAlpha(255 - (MAX_SIZE - snow.size) * 3);

		int vSnowType = (int) (Math.random() * 7);
		if (vSnowType <= 3) {
			snow.bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.snow);
			// Types 0 to 3, four of the seven outcomes, shrink by 5 with a floor of 5; speed and
			// alpha keep the values from the size before shrinking.
			snow.size -= 5;
			if (snow.size < MIN_SIZE)
				snow.size = MIN_SIZE;
		} else if (vSnowType == 4) {
			snow.bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.snow2);
		} else if (vSnowType == 5) {
			snow.bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.snow3);
		} else if (vSnowType == 6) {
			snow.bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.snow5);
		}
		// Each respawn decodes the resource again and scales it to the final size.
		snow.bitmap = Bitmap.createScaledBitmap(snow.bitmap, snow.size,
				snow.size, true);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread cannot be started twice, so the old one is stopped and joined before a fresh
		// one is made.
		if (_thread != null) {
			surfaceDestroyed(holder);
		}

		_thread = new TutorialThread(holder, this);

		_thread.setRunning(true);
		// A freshly constructed thread is never alive, so it is always started here.
		if (!_thread.isAlive())
			_thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Tell thread to stop
		_thread.setRunning(false);
		boolean retry = true;

		// Retries the join after an interrupt until the thread exits, so the caller blocks until
		// the current frame finishes.
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

}
