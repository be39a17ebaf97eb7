/*
 * Holds one achievement task as raw strings read from an XML node and tells whether its progress
 * has reached its target. fromXml reads five child values and rejects records that lack a name, a
 * target count or an id. isCompleted compares the current count with the target as integers.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class AchievementItem {
	
	public String reachName;
	public String reachTimes;
	public String nowTimes;
	public String isReward;
	public String achievementId;
	
	public AchievementItem() {
		super();
	}

	public AchievementItem(String reachName, String reachTimes, String nowTimes, String isReward, String achievementId) {
		super();
		this.reachName = reachName;
		this.reachTimes = reachTimes;
		this.nowTimes = nowTimes;
		this.isReward = isReward;
		this.achievementId = achievementId;
	}
	
	/**
	 * Returns null for a null node, or when reach_name, reach_times or achievement_id is empty;
	 * now_times and is_reward may be empty.
	 */
	public static AchievementItem fromXml(Node node) {
		if (null == node) return null;
		AchievementItem achievement = new AchievementItem();
		achievement.reachName = XmlUtil.getValue(node, "reach_name");
		achievement.reachTimes = XmlUtil.getValue(node, "reach_times");
		achievement.nowTimes = XmlUtil.getValue(node, "now_times");
		achievement.achievementId = XmlUtil.getValue(node, "achievement_id");
		achievement.isReward = XmlUtil.getValue(node, "is_reward");
		if (!TextUtils.isEmpty(achievement.reachName) 
				&& !TextUtils.isEmpty(achievement.reachTimes)
				&& !TextUtils.isEmpty(achievement.achievementId)) {
			return achievement;
		}
		return null;
	}
	
	/**
	 * 判断成就任务是否已完成
	 * @param item
	 * @return boolean
	 */
	public static boolean isCompleted(AchievementItem item) {
		// Both counts are parsed as decimal integers, so nowTimes "3" against reachTimes "5" gives
		// false and "5" against "5" gives true; a non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		return item != null 
				&& !TextUtils.isEmpty(item.nowTimes) 
				&& !TextUtils.isEmpty(item.reachTimes) 
				&& Integer.valueOf(item.nowTimes) >= Integer.valueOf(item.reachTimes);
	}
	
}
