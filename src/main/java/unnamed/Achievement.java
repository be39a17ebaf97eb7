/*
 * Builds an Achievement from an XML node by copying six named child values into public string
 * fields. The private constructor means outside code gets instances only through fromNode.
 */
package unnamed;

import org.w3c.dom.Node;

public class Achievement {

	private Achievement() {
	}

	public static Achievement fromNode(Node node) {
		// Stays null when the node is null, so callers must check the result.
		Achievement achievement = null;
		
		if(node != null) {
			achievement = new Achievement();
			achievement.achievementId = XmlUtil.getValue(node, "achievement_id");
			achievement.type = XmlUtil.getValue(node, "type");
			achievement.message = XmlUtil.getValue(node, "message");
			achievement.golds = XmlUtil.getValue(node, "golds");
			achievement.times = XmlUtil.getValue(node, "times");
			achievement.totalGolds = XmlUtil.getValue(node, "total_golds");
		}
		
		return achievement;
	}
	
	public String achievementId;
	public String type;
	public String message;
	public String golds;
	public String times;
	public String totalGolds;

}
