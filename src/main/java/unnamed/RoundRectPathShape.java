/*
 * RoundRectShape that also keeps a Path of its bounds shrunk by an inset, with its own corner
 * radii, rebuilt on every resize. GradientShapeDrawable draws that path as its stroke pass. The
 * base shape receives the inset and inner radii only when withStroke is true.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundRectPathShape extends RoundRectShape {

	private float[] radii;
	private RectF inset;
	private Path path;

	/**
	 * inset and pathRadii are both required, because onResize uses inset and the copy reads
	 * pathRadii. The copy runs over radii.length, so pathRadii needs at least that many entries.
	 */
	public RoundRectPathShape(boolean withStroke, float[] radii, RectF inset, float[] pathRadii) {
		super(radii, withStroke ? inset : null, withStroke ? pathRadii : null);
		this.inset = inset;
		this.radii = new float[pathRadii.length];
		for (int i = 0; i < radii.length; i++) {
			this.radii[i] = pathRadii[i];
		}

		// The path stays empty until the first onResize.
		path = new Path();
	}

	public Path getPath() {
		return path;
	}

	@Override
	protected void onResize(float w, float h) {
		super.onResize(w, h);
		// The path rectangle is the bounds minus the inset. For example, 200x100 with an inset of
		// 4 on each side gives (4, 4, 196, 96).
		RectF rect = new RectF(rect());
		rect.left += inset.left;
		rect.right -= inset.right;
		rect.top += inset.top;
		rect.bottom -= inset.bottom;
		path.reset();
		if (null != radii) {
			path.addRoundRect(rect, radii, Path.Direction.CW);
		} else {
			path.addRect(rect, Path.Direction.CW);
		}
	}

}
