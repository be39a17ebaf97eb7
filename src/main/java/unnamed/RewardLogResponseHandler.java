/*
 * Reply handler for the ad reward exposure report. When the requestId matches the layer's report
 * sequence it only writes a log line, and it ignores both the success flag and the reply content.
 */
package unnamed;

import com.sellania.advertlib.layout.MoneyLayer;

public class RewardLogResponseHandler extends ResultCallback {

	final MoneyLayer layer;
	
	public RewardLogResponseHandler(MoneyLayer layer) {
		this.layer = layer;
	}
	
	@Override
	public void onResult(boolean success, int requestId, String url, String xmldata) {
		if (requestId == MoneyLayer.getReportSeq(layer)){
			DebugLog.info("renderAdReward曝光日志");
		}		
	}
}
