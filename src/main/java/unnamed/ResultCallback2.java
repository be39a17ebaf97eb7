package unnamed;

/**
 * Receives one untyped result, which subclasses cast as needed.
 */
public abstract class ResultCallback2 {

	/**
	 * 回调方法。需要重载实现具体逻辑。
	 * 
	 * @param retVal
	 *            返回结果
	 */
	public abstract void onResult( Object retVal );
}
