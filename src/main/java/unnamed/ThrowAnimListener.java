package unnamed;

/**
 * Told by ThrowView when its throw animation has ended.
 */
public interface ThrowAnimListener {
	void onThrowAnimationEnd();
}
