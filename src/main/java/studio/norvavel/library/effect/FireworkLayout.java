/*
 * Draws a fireworks animation on a transparent SurfaceView layered above the window. When the
 * surface is created a TutorialThread loops, locking the canvas and, while its state is running,
 * asking a Fireworks object to clear the frame, launch sleeping rockets and advance every rocket
 * one step. Each Rocket is a burst of particles on ballistic paths that sleeps again after its
 * length in frames. The surface holder serves as the lock for drawing, state changes and resizing.
 */
package studio.norvavel.library.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class FireworkLayout extends SurfaceView
	implements SurfaceHolder.Callback {
	private final int gX;
	private final int gY;
	private final int gWidth;
	private final int gHeight;
	private final boolean gRandomFlag;
	private final int gMaxRocketNumber;
	/**
	 * Launch rounds allowed: gRepeatIndex counts launch attempts on sleeping rockets, and launches
	 * stop once it exceeds gMaxRocketNumber times this value; 0 means no limit.
	 */
	private final int gRepeatTime;
	private int gRepeatIndex;
	/**
	 * When non-null, each particle is drawn as this bitmap and the trailing sparks are skipped;
	 * otherwise particles are small circles.
	 */
	private Bitmap gBitmap;

	private TutorialThread _thread;
	
	enum AnimateState {
		asReady,
		asRunning,
		asPause
	}	

	@SuppressLint("HandlerLeak")
	public FireworkLayout(Context context, int pX, int pY, int pWidth, int pHeight, boolean pRandomFlag, int pMaxRocketNumber, int pRepeatTime) {
		super(context);
		
		this.gRepeatIndex = 0;
		this.gX=pX;
		this.gY=pY;
		this.gWidth=pWidth;
		this.gHeight=pHeight;
		this.gRandomFlag=pRandomFlag;
		this.gMaxRocketNumber=pMaxRocketNumber;
		this.gRepeatTime=pRepeatTime;
		this.gBitmap=null;
		getHolder().addCallback(this);
		// On-top z-order plus a TRANSPARENT pixel format let the cleared frames show the views
		// beneath.
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);		
	}
	
	@SuppressLint("HandlerLeak")
	public FireworkLayout(Context context, int pX, int pY, int pWidth, int pHeight, boolean pRandomFlag, int pMaxRocketNumber, int pRepeatTime, Bitmap pBitmap) {
		super(context);
		
		this.gRepeatIndex = 0;
		this.gX=pX;
		this.gY=pY;
		this.gWidth=pWidth;
		this.gHeight=pHeight;
		this.gRandomFlag=pRandomFlag;
		this.gMaxRocketNumber=pMaxRocketNumber;
		this.gRepeatTime=pRepeatTime;
		this.gBitmap=pBitmap;
		getHolder().addCallback(this);
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);		
	}
	
	public void restart() {
		// Only resets the launch counter; rockets in flight carry on and launches resume on the
		// next frames.
		this.gRepeatIndex = 0;
	}	
	
	/* Callback invoked when the surface dimensions change. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// The rocket area comes from the constructor's region, not the width and height passed
		// here.
		_thread.setSurfaceSize(gX, gY, gWidth, gHeight);
	}

	/*
	 * Callback invoked when the Surface has been created and is ready to be
	 * used.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// A leftover thread is stopped and joined first so two threads never draw on the same
		// surface.
		if(_thread!=null)
			surfaceDestroyed(holder);
		
		_thread = new TutorialThread(holder, this);
			
		_thread.setRunning(true);
		_thread.doStart();

		if (!_thread.isAlive())
			_thread.start();
	}

	/*
	 * Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. WARNING: after this method returns, the Surface/Canvas must
	 * never be touched again!
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		_thread.setRunning(false);
		// join is retried until it completes, so an interrupt cannot let this method return while
		// the thread may still touch the surface.
		while (retry) {
			try {
				_thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	class Rocket {
		private final float mx;
		private final float my;
		private final float mw;
		private final float mh;
		private final float gravity;

		public Rocket(int mx, int my, int w, int h, int g) {
			this.mx = mx;
			this.my = my;
			mw = w;
			mh = h;
			gravity = g;
		}

		private float x;
		private float y;
		private float[] vx; // horizontal velocity per patch
		private float[] vy; // vertical velocity per patch

		public boolean sleep = true;
		private float energy;
		private float length;
		private int patch;
		private float t;
		private int red, blue, green;
		private float ox, oy;

		private Random random;

		/**
		 * Sets up one burst: p + 20 particles, a base colour of 128 to 255 per channel and an
		 * origin inside the middle half of the area. Horizontal speed is energy times a value in
		 * [0, 1.5) minus energy or energy/2, so energy 800 gives -800 to 400 or -400 to 800;
		 * vertical speed subtracts only energy/4 to energy/8, so it leans upward.
		 */
		public void init(int e, int p, int l, long seed) {
			energy = e;
			patch = p+20;
			length = l;
			random = new Random(seed);

			vx = new float[patch];
			vy = new float[patch];

			red = (int) (random.nextFloat() * 128) +128;
			blue = (int) (random.nextFloat() * 128) +128;
			green = (int) (random.nextFloat() * 128) +128;

			
			ox = mx + random.nextFloat()*mw/2 + mw/4;
			oy = my + random.nextFloat()*mh/2 + mh/4;

			for (int i = 0; i < patch; i++) {
				vx[i] = (random.nextFloat() +random.nextFloat()/2)* energy - energy
						/ (random.nextInt(2) + 1);
				vy[i] = (random.nextFloat() +random.nextFloat()/2)* energy*7/8 - energy
						/ (random.nextInt(5) + 4);
			}
		}

		public void start() {
			t = 0f;
			sleep = false;
		}

		public void doDraw(Canvas canvas, Paint paint) {
			if (!sleep) {
				if (t < length) {
					// Each frame every channel drifts by -32 to 31; a step leaving 0 to 256 is
					// dropped, and 256 is shown as 255.
					int cr = (int) (random.nextDouble() * 64) - 32 + red;
					int cg = (int) (random.nextDouble() * 64) - 32 + green;
					int cb = (int) (random.nextDouble() * 64) - 32 + blue;
					if (cr >= 0 && cr <= 256)
						red = cr;
					if (cg >= 0 && cg <= 256)
						green = cg;
					if (cb >= 0 && cb <= 256)
						blue = cb;

					int _red = red == 256 ? 255 : red;
					int _green = green == 256 ? 255 : green;
					int _blue = blue == 256 ? 255 : blue;
					
					double s;
					int color = Color.rgb(_red, _green, _blue);
					paint.setColor(color);
					for (int i = 0; i < patch; i++) {
						// Position is velocity times s minus gravity times s squared, with y
						// flipped for the screen. At t = 50, vy = 400 and gravity 400: s = 0.5, y
						// = 200 - 100 = 100, drawn 100 pixels above the origin.
						s = t / 100.0;
						x = (int) (vx[i] * s);
						y = (int) (vy[i] * s - gravity * s * s);

						if(gBitmap==null)
							canvas.drawCircle(ox + x, oy - y, 2, paint);
						else
							canvas.drawBitmap(gBitmap, ox + x, oy - y, paint);							
					}
					
					if(gBitmap==null) {
						// Trail colour adds 64 to each channel below 190 and zeroes the others;
						// red 100 becomes 164, red 200 becomes 0.
						int color2 = Color.rgb((_red<190) ? _red+64 : 0, (_green<190) ? _green+64 : 0, (_blue<190) ? _blue+64:0);						
						paint.setColor(color2);
						
						// trailing sparks in the second half of the explosion
						for (int i = 0; i < patch; i++) {
							if(t >= length/2) {
								for (int j = 0; j < 2; j++) {
									// From half the length on, two extra points per particle
									// replay the path from the origin at twice the speed, leaving
									// a trail behind the burst.
									s = ((t - length/2) * 2 + j) / 100.0;
									x = (int) (vx[i] * s);
									y = (int) (vy[i] * s - gravity * s * s);
	
									canvas.drawCircle(ox + x, oy - y, 2, paint);
								}
							}
						}	
					}
					
					t++;
				} else {
					sleep = true;
				}
			}
		}
	}

	class Fireworks {
		public int MaxRocketNumber = 9;		
		public int MaxRocketExplosionEnergy = 950;
		public int MaxRocketPatchNumber = 90;
		public int MaxRocketPatchLength = 68;
		public int Gravity = 400;
		
		private int mx;
		private int my;
		private int width;
		private int height;
		
		private transient Rocket[] rocket;
		/**
		 * Cleared by reshape so the next frame rebuilds every rocket for the new area.
		 */
		private transient boolean rocketsCreated = false;
		
		Fireworks(int mx, int my, int width, int height, int pMaxRocketNumber) {
			this.mx = mx;
			this.my = my;
			this.width = width;
			this.height = height;
			this.MaxRocketNumber = pMaxRocketNumber;
		}
		
		void createRockets() {
			rocketsCreated = true;
						
			Rocket[] tempRocket;
			tempRocket = new Rocket[MaxRocketNumber];
			for (int i = 0; i < MaxRocketNumber; i++) {
				tempRocket[i] = new Rocket(mx, my, width,
						height, Gravity);
			}
			rocket = tempRocket;
		}
		
		public synchronized void reshape(int mx, int my, int width, int height) {
			this.mx = mx;
			this.my = my;
			this.width = width;
			this.height = height;
			rocketsCreated = false;
		}		

		public void doDraw(Canvas canvas, Paint paint) {			
			// Clears to fully transparent each frame, since the surface is layered over other
			// views.
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			
			if (!rocketsCreated) {
				createRockets();
			}
			if (rocketsCreated) {
				int e, p, l;
				long s;
				
		        boolean sleep = true;
				for (int i = 0; i < MaxRocketNumber; i++) {
					if(sleep && rocket[i].sleep)
						sleep = true;
					else 
						sleep = false;
				}
				
				for (int i = 0; i < MaxRocketNumber; i++) {
					// With the defaults: energy 238 to 950, particles 23 to 90 before Rocket.init
					// adds 20, length 18 to 68 frames, seed 0 to 9999.
					e = (int) (Math.random() * MaxRocketExplosionEnergy * 3 / 4) + MaxRocketExplosionEnergy / 4 + 1;
					p = (int) (Math.random() * MaxRocketPatchNumber * 3 / 4) + MaxRocketPatchNumber / 4 + 1;
					l = (int) (Math.random() * MaxRocketPatchLength * 3 / 4)  + MaxRocketPatchLength / 4 + 1;
					s = (long) (Math.random() * 10000);
					
					Rocket r = rocket[i];
					// Without gRandomFlag a sleeping rocket relaunches at once; with it the chance
					// per frame is about 2 / (rockets × length), so 9 rockets and length 40 give
					// about 1 in 180.
					if (r.sleep
							&& (!gRandomFlag || gRandomFlag
									&& Math.random() * MaxRocketNumber * l < 2)) {
						gRepeatIndex++;
						// With 9 rockets and gRepeatTime 2, attempts 1 to 18 launch and later ones
						// are skipped until restart().
						if(gRepeatTime==0 || gRepeatIndex<=MaxRocketNumber*gRepeatTime) {
							r.init(e, p, l, s);
							r.start();
						}
					}

					if (rocketsCreated)
						r.doDraw(canvas, paint);
				}
			}
		}
	}

	/**
	 * Thread that draws the fireworks animation, handles all the computations behind
	 * the scenes, and repaints the content of the SurfaceView continuously.
	 */
	private class TutorialThread extends Thread {
		private final SurfaceHolder surfaceHolder;
		private final FireworkLayout panel;
		private boolean _run = false;
		private AnimateState state;

		Fireworks fireworks;
		private final Paint paint;

		TutorialThread(SurfaceHolder surfaceHolder, FireworkLayout panel) {
			this.surfaceHolder = surfaceHolder;
			this.panel = panel;
			
			fireworks = new Fireworks(panel.gX, panel.gY, panel.gWidth, panel.gHeight, panel.gMaxRocketNumber);
			
			paint = new Paint();
			paint.setStrokeWidth(2.0f / getResources().getDisplayMetrics().density);
			paint.setColor(Color.BLACK);
			paint.setAntiAlias(true);
		}

		public void doStart() {
			synchronized (surfaceHolder) {
				setState(AnimateState.asRunning);
			}
		}

		public void pause() {
			synchronized (surfaceHolder) {
				if (state == AnimateState.asRunning)
					setState(AnimateState.asPause);
			}
		}

		public void unpause() {
			setState(AnimateState.asRunning);
		}

		@Override
		public void run() {
			while (_run) {
				Canvas c = null;
				try {
					// lockCanvas can return null when the surface is not ready, in which case the
					// frame is skipped.
					c = surfaceHolder.lockCanvas(null); // SurfaceHolder to lock
														// the canvas for
														// editing
					if (c != null) {
						// Drawing under the holder lock keeps setSurfaceSize and state changes
						// from landing mid-frame.
						synchronized (surfaceHolder) {
							if (state == AnimateState.asRunning)
								doDraw(c);
						}
					}
				} finally {
					if (c != null) {
						surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}

		/***
		 * @param b
		 *            the run to set
		 */
		public void setRunning(boolean b) {
			_run = b;
		}

		/*** @param state the state to set*/
		public void setState(AnimateState state) {
			synchronized (surfaceHolder) {
				this.state = state;
			}
		}

		public void doDraw(Canvas canvas) {
			// Draw the fireworks
			fireworks.doDraw(canvas, paint);
		}

		public void setSurfaceSize(int mx, int my, int width, int height) {
			// synchronized to make sure these all change atomically
			synchronized (surfaceHolder) {
				// reshape only marks the rockets for rebuild; the next frame recreates them with
				// the new area.
				fireworks.reshape (mx, my, width, height);
			}
		}
	}
}
