/*
 * Turns an ad XML node into a flat AdItem whose public fields the rest of the app reads directly.
 * parseAd fills the basic playback, gold and callback fields. parseAdWithDefs fills the same set
 * plus category placement, order, report and goods fields, and builds adDefs by running parseAdDef
 * over every child node and sorting the survivors with GradeComparator. Both parsers give an image
 * ad (type "2") a 10 second duration when the parsed duration is zero or negative, and isType2
 * decides that case.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * 功能描述：广告信息实体类
 */
public final class AdItem {
    /**
     * 图片广告
     */
    public static final String TYPE_2 = "2";
    /**
     * 视频广告
     */
    public static final String TYPE_3 = "3";

    /** 广告id */
    public String adId;
    /** 对应的广告编号 */
    public String putonId;
    /** 广告内容类型：2为图片、3为视频 */
    public String type;
    /** 品类 */
    public String clsCode;
    public String clsName;
    /** 序号 */
    public String order;
    /** 根品类 */
    public String rclsCode;
    /** 广告名称 */
    public String name;
    /** 视频地址或图片地址 */
    public String sourceUrl;
    /** 视频倒计时长，单位：秒 */
    public int duration;
    /** 业务类型名称 */
    public String btypeName;
    /** 业务类型对应的推荐图片地址 */
    public String btypeCover;
    /** 观看广告获得金币数 */
    public String watchGolds;
    /** 观看广告回调地址 */
    public String wggUrl;
    /** 答对广告题获得金币数 */
    public String rightGolds;
    public String wrongGolds;
    /** 广告中点击获得金币回调地址 */
    public String aggUrl;
    /** 广告问题中点击获得金币回调地址 */
    public String wjggUrl;
    /** 视频到第一四分之一位置曝光回调地址 */
    public String pvLogUrl;
    /** 广告展示回调地址 */
    public String otPvLogUrl;
    /** 广告封面图URL **/
    public String coverUrl;

    /** 各清晰度的广告下载地址，按等级排序 **/
    public ArrayList adDefs = null;

    /** 预览视频或图片后的上报接口 **/
    public String reportUrl;
    
    
    /** 广告类型 **/
    public String adType;
    public String goodsId;
    public String putonInfoId;
    

    /**
     * Field-by-field constructor; it leaves reportUrl, adType, goodsId, putonInfoId and adDefs at
     * their default null, since only parseAdWithDefs fills them.
     */
    public AdItem(String adId, String putonId, String type, String clsCode, String clsName, String order,
                    String rclsCode, String name, String sourceUrl,
                    int duration, String btypeName, String btypeCover,
                    String watchGolds, String wggUrl, String rightGolds,
                    String wrongGolds, String aggUrl, String wjggUrl,
                    String pvLogUrl, String otPvLogUrl, String coverUrl) {
        super();
        this.adId = adId;
        this.putonId = putonId;
        this.type = type;
        this.clsCode = clsCode;
        this.clsName = clsName;
        this.order = order;
        this.rclsCode = rclsCode;
        this.name = name;
        this.sourceUrl = sourceUrl;
        this.duration = duration;
        this.btypeName = btypeName;
        this.btypeCover = btypeCover;
        this.watchGolds = watchGolds;
        this.wggUrl = wggUrl;
        this.rightGolds = rightGolds;
        this.wrongGolds = wrongGolds;
        this.aggUrl = aggUrl;
        this.wjggUrl = wjggUrl;
        this.pvLogUrl = pvLogUrl;
        this.otPvLogUrl = otPvLogUrl;
        this.coverUrl = coverUrl;
    }

    public AdItem() {
        super();
    }

    /**
     * Returns null for a null node. Unlike parseAdWithDefs it reads right_golds into rightGolds
     * and leaves the category fields, reportUrl, adType, goodsId, putonInfoId and adDefs unset.
     */
    public static AdItem parseAd(Node nodeOfAd) {
        if (nodeOfAd == null) return null;

        AdItem ad = new AdItem();

        ad.adId = XmlUtil.getValue(nodeOfAd, "id");
        ad.putonId = XmlUtil.getValue(nodeOfAd, "puton_id");
        ad.type = XmlUtil.getValue(nodeOfAd, "type");
        ad.name = XmlUtil.getValue(nodeOfAd, "name");
        ad.sourceUrl = XmlUtil.getValue(nodeOfAd, "source_url");
        String strValue = XmlUtil.getValue(nodeOfAd, "duration");
        // The duration text is parsed with 0 as the fallback argument to AppUtils.parseInt.
        ad.duration = AppUtils.parseInt(strValue, 0);
        ad.btypeName = XmlUtil.getValue(nodeOfAd, "btype_name");
        ad.btypeCover = XmlUtil.getValue(nodeOfAd, "btype_cover");
        ad.watchGolds = XmlUtil.getValue(nodeOfAd, "watch_golds");
        ad.wggUrl = XmlUtil.getValue(nodeOfAd, "wgg_url");
        ad.rightGolds = XmlUtil.getValue(nodeOfAd, "right_golds");
        ad.wrongGolds = XmlUtil.getValue(nodeOfAd, "wrong_golds");
        ad.aggUrl = XmlUtil.getValue(nodeOfAd, "agg_url");
        ad.wjggUrl = XmlUtil.getValue(nodeOfAd, "wjgg_url");
        ad.pvLogUrl = XmlUtil.getValue(nodeOfAd, "pv_log_url");
        ad.otPvLogUrl = XmlUtil.getValue(nodeOfAd, "ot_pv_log_url");
        ad.coverUrl = XmlUtil.getValue(nodeOfAd, "cover_url");

        // Only image ads get the default: type "2" with duration "0" or "-5" becomes 10, while a
        // video ad (type "3") keeps its parsed value even if it is 0.
        if (ad.isType2() && (ad.duration <= 0)) {
            ad.duration = 10;//设为默认值
        }

        return ad;
    }

    /**
     * 解析广告节点，包括所有清晰度的广告视频下载地址，广告在赛事、节目、电影等不同部位使用的品类、以及广告在不同部位的播放顺序
     */
    public static AdItem parseAdWithDefs(Node nodeOfAd) {
        if (nodeOfAd == null) return null;

        AdItem ad = new AdItem();

        //解析广告使用部位、品类、以及在不同部位的播放顺序
        ad.clsCode = XmlUtil.getValue(nodeOfAd, "clsCode");
        ad.clsName = XmlUtil.getValue(nodeOfAd, "clsName");
        ad.order = XmlUtil.getValue(nodeOfAd, "order");
        ad.rclsCode = XmlUtil.getValue(nodeOfAd, "rclsCode");

        ad.adId = XmlUtil.getValue(nodeOfAd, "id");
        ad.putonId = XmlUtil.getValue(nodeOfAd, "puton_id");
        ad.type = XmlUtil.getValue(nodeOfAd, "type");
        ad.name = XmlUtil.getValue(nodeOfAd, "name");
        ad.sourceUrl = XmlUtil.getValue(nodeOfAd, "source_url");
        String strValue = XmlUtil.getValue(nodeOfAd, "duration");//时长
        ad.duration = AppUtils.parseInt(strValue, 0);
        ad.btypeName = XmlUtil.getValue(nodeOfAd, "btype_name");
        ad.btypeCover = XmlUtil.getValue(nodeOfAd, "btype_cover");
        ad.watchGolds = XmlUtil.getValue(nodeOfAd, "watch_golds");
        ad.wggUrl = XmlUtil.getValue(nodeOfAd, "wgg_url");
        // This parser fills rightGolds from the max_golds element, whereas parseAd reads
        // right_golds.
        ad.rightGolds = XmlUtil.getValue(nodeOfAd, "max_golds");
        ad.wrongGolds = XmlUtil.getValue(nodeOfAd, "wrong_golds");
        ad.aggUrl = XmlUtil.getValue(nodeOfAd, "agg_url");
        ad.wjggUrl = XmlUtil.getValue(nodeOfAd, "wjgg_url");
        ad.pvLogUrl = XmlUtil.getValue(nodeOfAd, "pv_log_url");
        ad.otPvLogUrl = XmlUtil.getValue(nodeOfAd, "ot_pv_log_url");
        ad.coverUrl = XmlUtil.getValue(nodeOfAd, "cover_url");
        ad.reportUrl = XmlUtil.getValue(nodeOfAd, "report_url");
        if (ad.isType2() && (ad.duration <= 0)) {
            ad.duration = 10;//设为默认值
        }
        
        ad.adType = XmlUtil.getValue(nodeOfAd, "ad_type");
        ad.goodsId = XmlUtil.getValue(nodeOfAd, "goods_id");
        ad.putonInfoId = XmlUtil.getValue(nodeOfAd, "puton_info_id");

        // A new AdItem starts with adDefs null, so the list is always created here before children
        // are added.
        if (ad.adDefs == null) {
            ad.adDefs = new ArrayList();
        }
        // Every child node is tried as an AdDef; parseAdDef returns null for any child lacking a
        // grade, url or name, so only complete entries are kept.
        NodeList nodeListOfAdDefs = nodeOfAd.getChildNodes();
        DebugLog.debug("解析清晰度数量：nodeListOfAdDefs=" + nodeListOfAdDefs.getLength());
        if (nodeListOfAdDefs != null && nodeListOfAdDefs.getLength() > 0) {
            for (int i = 0; i < nodeListOfAdDefs.getLength(); i++) {
                AdDef def = parseAdDef(nodeListOfAdDefs.item(i));
                if (def != null) {
                    ad.adDefs.add(def);
                }
            }
        }
        // Sorts ascending by numeric grade, e.g. grades "3", "1", "2" end up in order 1, 2, 3;
        // every kept grade must parse as an integer or Integer.valueOf throws
        // NumberFormatException.
        Collections.sort(ad.adDefs, new GradeComparator());
        return ad;
    }

    /**
     * Reads grade, url and name from one child node and returns null for a null node or when any
     * of the three is empty.
     */
    private static AdDef parseAdDef(Node nodeOfAdDef) {
        if (nodeOfAdDef == null) return null;
        AdDef def = new AdDef();
        def.grade = XmlUtil.getValue(nodeOfAdDef, "grade");
        def.url = XmlUtil.getValue(nodeOfAdDef, "url");
        def.name = XmlUtil.getValue(nodeOfAdDef, "name");

        if ((TextUtils.isEmpty(def.grade) || TextUtils.isEmpty(def.url) || TextUtils.isEmpty(def.name))) {
            def = null;
        }

        return def;
    }

    /**
     * True when wjggUrl is blank as StringUtils.isBlank defines it.
     */
    public boolean isWjggUrlEmpty() {
        return StringUtils.isBlank(wjggUrl);
    }

    /**
     * A blank type is never type 2; otherwise the type must equal "2".
     */
    public boolean isType2() {
        return (!StringUtils.isBlank(type) && TYPE_2.equalsIgnoreCase(type));
    }

    /**
     * Exact complement of isType2: true for a blank type or any value other than "2".
     */
    public boolean isNotType2() {
        return (StringUtils.isBlank(type) || !TYPE_2.equalsIgnoreCase(type));
    }

}
