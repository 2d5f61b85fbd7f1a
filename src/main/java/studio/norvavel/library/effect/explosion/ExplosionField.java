package studio.norvavel.library.effect.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Random;

/**
 * A transparent view laid over the whole window. An exploded view's picture is broken into small
 * particles that fly apart and fade out; the field draws them. It takes no touch.
 */
public class ExplosionField extends View {
	private static final long DURATION = 1000;	// ms until the particles are gone
	private static final int GRID = 15;			// particles per row and per column
	private final ArrayList<Explosion> gExplosions = new ArrayList<Explosion>();
	private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Random gRandom = new Random();

	public ExplosionField(Context context) {
		super(context);
	}

	/**
	 * Adds a field over the activity's whole window (the decor view, so that a new content view
	 * keeps it) and returns it.
	 */
	public static ExplosionField attach2Window(Activity activity) {
		ViewGroup vRootView = (ViewGroup) activity.getWindow().getDecorView();
		ExplosionField vField = new ExplosionField(activity);
		vRootView.addView(vField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return vField;
	}

	/**
	 * Drops the particles that are still flying.
	 */
	public void clear() {
		for (Explosion e : new ArrayList<Explosion>(gExplosions)) {
			e.animator.cancel();
		}
		gExplosions.clear();
		invalidate();
	}

	/**
	 * Breaks the view's current picture into particles and hides the view (its visibility only,
	 * so the caller can show it again). pKeepVisible true leaves the view shown; pFast true lets
	 * the particles fly for half the time.
	 */
	public void explode(View view, boolean pKeepVisible, boolean pFast) {
		int w = view.getWidth();
		int h = view.getHeight();
		if (w > 0 && h > 0) {
			Bitmap vBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(vBitmap));
			int[] vViewLoc = new int[2];
			int[] vFieldLoc = new int[2];
			view.getLocationInWindow(vViewLoc);
			getLocationInWindow(vFieldLoc);
			final Explosion e = new Explosion(vBitmap, vViewLoc[0] - vFieldLoc[0], vViewLoc[1] - vFieldLoc[1]);
			vBitmap.recycle();

			e.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(pFast ? DURATION / 2 : DURATION);
			e.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator animation) {
					e.fraction = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			e.animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					gExplosions.remove(e);
					invalidate();
				}
			});
			gExplosions.add(e);
			e.animator.start();
		}
		if (!pKeepVisible) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Explosion e : gExplosions) {
			e.draw(canvas);
		}
	}

	/**
	 * One grid of particles: each starts at its cell of the picture, with the cell's colour, and
	 * moves away from the centre while it shrinks and fades.
	 */
	private class Explosion {
		final float[] x = new float[GRID * GRID];
		final float[] y = new float[GRID * GRID];
		final float[] dx = new float[GRID * GRID];
		final float[] dy = new float[GRID * GRID];
		final int[] color = new int[GRID * GRID];
		final float radius;
		ValueAnimator animator;
		float fraction;

		Explosion(Bitmap pBitmap, int pLeft, int pTop) {
			float vCellW = pBitmap.getWidth() / (float) GRID;
			float vCellH = pBitmap.getHeight() / (float) GRID;
			float vReach = Math.max(pBitmap.getWidth(), pBitmap.getHeight());
			radius = Math.max(1f, Math.min(vCellW, vCellH) / 2f);
			for (int i = 0; i < GRID; i++) {
				for (int j = 0; j < GRID; j++) {
					int k = i * GRID + j;
					x[k] = pLeft + (j + 0.5f) * vCellW;
					y[k] = pTop + (i + 0.5f) * vCellH;
					color[k] = pBitmap.getPixel((int) ((j + 0.5f) * vCellW), (int) ((i + 0.5f) * vCellH));
					double vAngle = gRandom.nextDouble() * Math.PI * 2;
					float vSpeed = vReach * (0.3f + gRandom.nextFloat());
					dx[k] = (float) Math.cos(vAngle) * vSpeed;
					dy[k] = (float) Math.sin(vAngle) * vSpeed;
				}
			}
		}

		void draw(Canvas canvas) {
			for (int k = 0; k < color.length; k++) {
				int vAlpha = (int) (Color.alpha(color[k]) * (1f - fraction));
				if (vAlpha <= 0) continue;
				gPaint.setColor(color[k]);
				gPaint.setAlpha(vAlpha);
				// The particles fall a little as they fly.
				canvas.drawCircle(x[k] + dx[k] * fraction, y[k] + dy[k] * fraction + radius * 20 * fraction * fraction,
						radius * (1f - fraction / 2f), gPaint);
			}
		}
	}
}
