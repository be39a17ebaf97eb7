/*
 * ShapeDrawable that fills its shape with either a solid colour or a clamped linear gradient. When
 * the shape is a RoundRectPathShape, it then draws that shape's inset path in a separate stroke
 * colour. The same Paint is reused for both passes, so onDraw resets colour and shader each time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class GradientShapeDrawable extends ShapeDrawable {
	private boolean useGradient;
	private int solidColor;
	private int strokeColor;
	private Shader gradientShader;
	/**
	 * The paint colour captured on the first draw. Gradient mode restores it because the stroke
	 * pass leaves strokeColor on the paint.
	 */
	private int originalColor = 0;

	private boolean colorCaptured = false;

	/**
	 * The colours are spread evenly along the line from (x0, y0) to (x1, y1), because the
	 * positions argument is null.
	 */
	public GradientShapeDrawable(Shape shape, int strokeColor, float x0, float y0, float x1, float y1,
			int... colors) {
		super(shape);
		this.strokeColor = strokeColor;
		useGradient = true;
		gradientShader = new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
	}

	public GradientShapeDrawable(Shape shape, int strokeColor, int color) {
		super(shape);
		this.strokeColor = strokeColor;
		solidColor = color;
		useGradient = false;
	}

	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		// Captured only once, before any pass has changed the paint, so later draws do not pick up
		// strokeColor.
		if (!colorCaptured) {
			colorCaptured = true;
			originalColor = paint.getColor();

		}
		if (!useGradient) {
			paint.setColor(solidColor);
		} else if (null != gradientShader) {
			paint.setColor(originalColor);
			paint.setShader(gradientShader);
		}
		shape.draw(canvas, paint);
		// The second pass clears the shader, so the path is drawn in flat strokeColor rather than
		// the gradient.
		if (shape instanceof RoundRectPathShape) {
			RoundRectPathShape roundRectShape = (RoundRectPathShape)shape;
			paint.setColor(strokeColor);
			paint.setShader(null);
			canvas.drawPath(roundRectShape.getPath(), paint);
		}
	}
}
