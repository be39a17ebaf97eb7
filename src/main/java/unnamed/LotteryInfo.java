package unnamed;

import com.sellania.advertlib.layout.LotteryLayer2;

/**
 * The Class LotteryInfo.
 */
public class LotteryInfo
{
    
    /** The count down start. */
    public String countDownStart;
    
    /** The count down end. */
    public String countDownEnd;
    
    /** The end time millis. */
    public long endTimeMillis;
    
    /** The explain. */
    public String explain;
    
    /** The goods id. */
    public String goodsId;
    
    /** The last lottery period. */
    public String lastLotteryPeriod;
    
    /** The last lottery result. */
    public String lastLotteryResult;
    
    /** The last open time. */
    public String lastOpenTime;
    
    /** The last request time. */
    public long lastRequestTime;
    
    /** The layer. */
    final LotteryLayer2 layer;
    
    /** The remark. */
    public String remark;
    
    /** The server time infos. */
    public String serverTimeInfos;
    
    /** The start time millis. */
    public long startTimeMillis;
    
    /** The title. */
    public String title;
    
    /** The winners. */
    public String[] winners;
    
    /**
     * Instantiates a new lottery info.
     *
     * @param layer2 the layer2
     */
    private LotteryInfo(LotteryLayer2 layer2)
    {
        // Strings start empty rather than null and winners starts as an empty array, so toString
        // never prints null for these fields.
        this.layer = layer2;
        this.goodsId = "";
        this.explain = "";
        this.title = "";
        this.countDownStart = "";
        this.countDownEnd = "";
        this.startTimeMillis = 0L;
        this.endTimeMillis = 0L;
        // Placeholder period, result and open time. reset() restores the same values.
        this.lastLotteryPeriod = "0000000";
        this.lastLotteryResult = "0,0,0";
        this.winners = new String[0];
        this.lastOpenTime = "2015-01-01 00:00:00";
        this.remark = "";
        this.serverTimeInfos = "";
        this.lastRequestTime = 0L;
    }
    
    /**
     * Instantiates a new lottery info.
     *
     * @param layer2 the layer2
     * @param layer3 not used
     */
    public LotteryInfo(LotteryLayer2 layer2, LotteryInfo layer3)
    {
        // The second argument is ignored. This only delegates to the private constructor.
        this(layer2);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Leaves out title, remark, winners and the millis fields.
        return "LotterInfos [goodsid=" + this.goodsId + ", countDownStart=" + this.countDownStart + ", countDownEnd=" + this.countDownEnd + ", lastLotteryPeriod=" + this.lastLotteryPeriod + ", lastLotteryResult=" + this.lastLotteryResult + ", lastOpenTime=" + this.lastOpenTime + ", serverTime_infos=" + this.serverTimeInfos + "], explain=" + this.explain;
    }
    
    /**
     * Reset.
     */
    public void reset()
    {
        // Unlike the constructor, this keeps the current explain, title, remark and
        // lastRequestTime.
        this.goodsId = "";
        this.countDownStart = "";
        this.countDownEnd = "";
        this.startTimeMillis = 0L;
        this.endTimeMillis = 0L;
        this.lastLotteryPeriod = "0000000";
        this.lastLotteryResult = "0,0,0";
        this.lastOpenTime = "2015-01-01 00:00:00";
        this.serverTimeInfos = "";
        this.winners = new String[0];
    }
}
