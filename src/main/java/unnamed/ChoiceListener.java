package unnamed;

/**
 * 升级提示框的选择回调：按钮按下时和提示框消失时各通知一次
 */
public interface ChoiceListener {
	/**
	 * @param code 提示框当前的升级码
	 * @param choice -1 未按按钮，0 取消，1 确定
	 */
	public void onChoice(int code, int choice);
}
