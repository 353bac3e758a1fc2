/*
 * Draws a hue ring, a filled center circle showing the current color, and a brightness bar below
 * them, then turns touches into a picked color. A down event records which of the three regions
 * the gesture started in. Moves are honoured only while they stay in that region: the ring sets
 * the hue, and the bar blends toward black or white. Lifting the finger inside the center, when
 * the gesture also started there, sends the color to the dialog's listener and closes the dialog.
 * onDraw and onTouchEvent share one origin, the wheel center.
 */
package hugh.android.app.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

final class ColorWheelView extends View {

	final ColorPickerDialog dialog;

	private Paint wheelPaint;
	private Paint centerPaint;
	private Paint brightnessPaint;
	private Shader shader;

	/**
	 * These radii and bar edges are measured from the wheel center, which sits at viewWidth/2 and
	 * 50 pixels above viewHeight/2.
	 */
	private float wheelRadius;
	private float centerRadius;
	private float brightnessLeft;
	private float brightnessTop;
	private float brightnessRight;
	private float brightnessBottom;

	/**
	 * While true, each draw copies the center color into the bar's middle stop, so the bar follows
	 * hue picks. Gestures on the bar leave it false, which keeps the bar's gradient fixed while
	 * dragging along it.
	 */
	private boolean wheelPressed = true;
	private boolean barPressed;
	/**
	 * centerSelected means the gesture began in the center and is still inside it.
	 * centerHighlighted means it began there but has moved out. onDraw outlines the center in full
	 * or faded alpha for these two states.
	 */
	private boolean centerSelected;
	private boolean centerHighlighted;

	/**
	 * Seven stops that start and end on red, so the sweep has no seam where the angle wraps
	 * around.
	 */
	private final int[] hueColors;
	private final int[] brightnessColors;

	private int viewHeight;
	private int viewWidth;
	private Paint borderPaint;
	
	public ColorWheelView(ColorPickerDialog dialog, Context context, int height, int width) {
		super(context);
		this.dialog = dialog;
		this.viewHeight = (height - 36);
		this.viewWidth = width;
		this.setMinimumHeight(height - 36);
		this.setMinimumWidth(width);

		//using a Sweep gradient to create a colour wheel
		this.hueColors = new int[] { 0xffff0000, 0xffff00ff, 0xff0000ff,
				0xff00ffff, 0xff00ff00, 0xffffff00, 0xffff0000 };
		// Centered at 0,0 to match the translated canvas. Null positions spread the stops evenly
		// around the circle.
		SweepGradient sweepgradient = new SweepGradient(0.0F, 0.0F,	hueColors, null);
		wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		wheelPaint.setShader(sweepgradient);
		wheelPaint.setStyle(android.graphics.Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(50.0F);
		// The stroke is centered on the radius, so taking off half the stroke keeps the ring's
		// outer edge at 35 percent of the width. For width 504: 252 * 0.7 - 25 = 151.4, and
		// centerRadius = 0.7 * (151.4 - 25) = 88.48.
		wheelRadius = viewWidth / 2 * 0.7F
				- 0.5F * wheelPaint.getStrokeWidth();
		
		//center of the wheel
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(dialog.initialColor);
		centerPaint.setStrokeWidth(5.0F);
		centerRadius = 0.7F * (wheelRadius - wheelPaint.getStrokeWidth() / 2.0F);

		//brightness bar
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(Color.parseColor("#72A1D1"));
		borderPaint.setStrokeWidth(4.0F);
		brightnessColors = new int[] { Color.BLACK, centerPaint.getColor(), Color.WHITE };
		brightnessPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		brightnessPaint.setStrokeWidth(5.0F);

		// The bar is as wide as the ring's outer edge, from -176.4 to 176.4 in the example above.
		// Its top sits 15 pixels plus half the border miter below the ring, and the bar is 50
		// pixels tall.
		brightnessLeft = -wheelRadius - 0.5F * wheelPaint.getStrokeWidth();
		brightnessTop = wheelRadius + 0.5F * wheelPaint.getStrokeWidth()
				+ 0.5F * borderPaint.getStrokeMiter()
				+ 15.0F;
		brightnessRight = wheelRadius + 0.5F * wheelPaint.getStrokeWidth();
		brightnessBottom = brightnessTop + 50.0F;
	}

	/**
	 * Blends one color channel linearly. From 0 to 255 at fraction 0.5 gives round(127.5) + 0 =
	 * 128.
	 */
	private static int interpolate(int from, int to,float fraction) {
		return Math.round((to - from) * fraction) + from;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		//移动画布
		canvas.translate(viewWidth / 2, viewHeight / 2	- 50);

		//色环中心园的画边框
		canvas.drawCircle(0.0F, 0.0F, centerRadius, centerPaint);
		// setAlpha changes the paint's color, so the color is saved first and restored after the
		// ring is drawn. The style goes back to FILL so that the next draw fills the circle again.
		if ((centerSelected) || (centerHighlighted)) {
			int color = centerPaint.getColor();
			centerPaint.setStyle(android.graphics.Paint.Style.STROKE);
			if (centerSelected)
				centerPaint.setAlpha(255);
			else if (centerHighlighted)
				centerPaint.setAlpha(144);
			canvas.drawCircle(0.0F, 0.0F, centerRadius
					+ centerPaint.getStrokeWidth(), centerPaint);
			centerPaint.setStyle(android.graphics.Paint.Style.FILL);
			centerPaint.setColor(color);
		}

		//主颜色环
		canvas.drawOval(new RectF(-wheelRadius, -wheelRadius, wheelRadius,	wheelRadius), wheelPaint);
		
		
//		当色盘的色被选中后，色带选用这个颜色的渐变
		if (wheelPressed)
			brightnessColors[1] = centerPaint.getColor();
		// The shader is rebuilt on every draw because the bar's middle stop may have changed.
		shader = new LinearGradient(brightnessLeft, 0.0F, brightnessRight, 0.0F, brightnessColors, null, Shader.TileMode.MIRROR);
		brightnessPaint.setShader(shader);
		//亮度选择条
		canvas.drawRect(brightnessLeft, brightnessTop, brightnessRight,brightnessBottom, brightnessPaint);
		float half = 0.5F * borderPaint.getStrokeWidth();
		
//		色带边框
		float x1 = brightnessLeft - half;
		float y1 = brightnessTop - 2.0F * half;
		float x2 = brightnessLeft - half;
		float y2 = 2.0F * half + brightnessBottom;
		canvas.drawLine(x1, y1, x2, y2, borderPaint);

		x1 = brightnessLeft - 2.0F * half;
		y1 = brightnessTop - half;
		x2 = 2.0F * half + brightnessRight;
		y2 = brightnessTop - half;
		canvas.drawLine(x1, y1, x2, y2, borderPaint);

		x1 = brightnessRight + half;
		y1 = brightnessTop - 2.0F * half;
		x2 = brightnessRight + half;
		y2 = 2.0F * half + brightnessBottom;
		canvas.drawLine(x1, y1, x2, y2, borderPaint);

		x1 = brightnessLeft - 2.0F * half;
		y1 = brightnessBottom + half;
		x2 = 2.0F * half + brightnessRight;
		y2 = brightnessBottom + half;
		canvas.drawLine(x1, y1, x2, y2, borderPaint);

		super.onDraw(canvas);
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(viewWidth, viewHeight);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Moves the touch point into the same origin as onDraw; adding 50 undoes the upward shift
		// of the canvas.
		float dx = event.getX() - viewWidth / 2;		//位移移到中心,偏移量
		float dy = event.getY() - viewHeight / 2
				+ 50.0F;
		float distSquared = dx * dx + dy * dy;
		//轮盘的最外圆的半径
		float outerRadius = wheelRadius + wheelPaint.getStrokeWidth() / 2.0F;	
		//轮盘的最内圆的半径
		float innerRadius = wheelRadius - wheelPaint.getStrokeWidth() / 2.0F;	
		// Both sides of each test carry the factor pi, so this amounts to comparing squared
		// distance with squared radii. A touch is on the ring when its distance lies strictly
		// between the inner and outer edges.
		double area = Math.PI * distSquared;
		double outerArea = Math.PI * outerRadius * outerRadius; 
		double innerArea = innerRadius * (Math.PI * innerRadius);
		boolean inWheel = (area < outerArea) && (area > innerArea);
		double centerArea = centerRadius * (Math.PI * centerRadius);
		boolean inCenter = area < centerArea;
		boolean inBar = (dx <= brightnessRight) && (dx >= brightnessLeft)
				&& (dy <= brightnessBottom) && (dy >= brightnessTop);
		switch (event.getAction()) {
		// There is no break here, so a down event also runs the move handling, and a single tap on
		// the ring or the bar picks a color at once.
		case MotionEvent.ACTION_DOWN:
			wheelPressed = inWheel;
			barPressed = inBar;
			centerSelected = inCenter;
		case MotionEvent.ACTION_MOVE:
			if ((wheelPressed) && (inWheel)) {
				// atan2 returns -pi..pi; dividing by 2pi and shifting negatives by 1 maps this to
				// 0..1. Straight up (dx 0, dy -10) gives -pi/2, then -0.25, then 0.75. That is
				// position 4.5, halfway between green and yellow, which gives red 128, green 255,
				// blue 0.
				float angle = (float) Math.atan2(dy, dx);
				float unit = (float) (angle / (2 * Math.PI));
				if (unit < 0.0F)
					unit += 1.0F;
				int color;
				// These guards keep index + 1 inside the array. A tiny negative angle plus 1.0 can
				// round to exactly 1.0 in float.
				if (unit <= 0.0F) {
					color = hueColors[0];
				} else if (unit >= 1.0F) {
					color = hueColors[hueColors.length - 1];
				} else {
					// Seven stops give six segments. unit 0.25 gives position 1.5, halfway between
					// hueColors[1] and hueColors[2].
					float position = (hueColors.length - 1) * unit;
					int index = (int) position;
					int start = hueColors[index];
					int end = hueColors[index + 1];
					float fraction = position - index;
					int alpha = interpolate(Color.alpha(start), Color.alpha(end), fraction);
					color = Color.argb(alpha, interpolate(Color.red(start), Color.red(end), fraction), interpolate(Color.green(start), Color.green(end), fraction), interpolate(Color.blue(start), Color.blue(end), fraction));
				}
				centerPaint.setColor(color);

			}

			else if ((barPressed) && (inBar)) {
				int start;
				int end;
				float fraction;
				// This relies on brightnessLeft being -brightnessRight, as the constructor sets,
				// so dx 0 is the middle stop.
				if (dx < 0.0F) {
					start = brightnessColors[0];
					end = brightnessColors[1];
					// Left half goes from brightnessColors[0] to [1], right half from [1] to [2].
					// With right 140, dx -70 gives 0.5.
					fraction = (brightnessRight + dx) / brightnessRight;
				} else {
					// The right half runs from the middle stop to white. With right at 140, dx 70
					// gives fraction 0.5.
					start = brightnessColors[1];
					end = brightnessColors[2];
					fraction = dx / brightnessRight;
				}

				int alpha = interpolate(Color.alpha(start), Color.alpha(end), fraction);
				int red = interpolate(Color.red(start), Color.red(end), fraction);
				int green = interpolate(Color.green(start), Color.green(end), fraction);
				int blue = interpolate(Color.blue(start), Color.blue(end), fraction);
				centerPaint.setColor(Color.argb(alpha, red, green, blue));

			}
			// Only a gesture that started in the center can select. It stays selected while inside
			// the center, turns merely highlighted when it leaves, and is selected again when it
			// comes back.
			if ((centerSelected && inCenter) || (centerHighlighted && inCenter)) {
				centerSelected = true;
				centerHighlighted = false;
			} else if ((centerSelected) || (centerHighlighted)) {
				centerSelected = false;
				centerHighlighted = true;
			} else {
				centerSelected = false;
				centerHighlighted = false;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// The pick counts only if the gesture both began and ended in the center. Without a
			// listener the dialog stays open.
			if ((centerSelected) && (inCenter)) {
				if (this.dialog.listener != null) {
					dialog.listener.onColorChanged(this.centerPaint.getColor());
					dialog.dismiss();
				}
			}
			// Clears all gesture state, so the bar's middle stop stops following the center until
			// the next drag on the ring.
			wheelPressed = false;
			barPressed = false;
			centerSelected = false;
			centerHighlighted = false;
			invalidate();
			break;
		default:
			break;
		}

		// Returns true even for other actions, so this view keeps receiving the rest of each
		// gesture.
		return true;
	}
}
