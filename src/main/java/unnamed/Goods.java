/*
 * Holds one goods item and fills it from a goods XML node. create sets only id and name.
 * parseGoods then overwrites the descriptive fields from the node, keeping both the raw price text
 * and its float value, and rebuilds posters, attributes and options after clearing them, so
 * calling it again replaces rather than appends. The small predicates read model, buyType and
 * limitNum as strings.
 */
package unnamed;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>功能描述：商品详情</p>
 */
public final class Goods {
    /** 商品id **/
    public String id;
    public String name;
    public String typeName;
    public String typeId;
    public String buyType;
    /** 商品样式：1:为电影电视剧样式、2：为其他商品样式 **/
    public String model;
    public String currentPriceText;
    public float currentPrice;
    public String originalPrice;
    public String deductionPriceText;
    public float deductionPrice;
    /** 库存，为-1时表示没有库存 **/
    public int stock;
    public String saledCount;
    public String description;
    /** 购买上限，为0或者-1表示不上限 **/
    public int buyLimit;
    public String limitNum;
    public String unit;
    public String cover;
    /**
     * 商品大图
     */
    public ArrayList posters = new ArrayList(20);
    /** 规格 **/
    public ArrayList attributes = new ArrayList(20);;
    /** 属性 **/
    public ArrayList options = new ArrayList(20);;

    public String overAllowTip;
    
    public String videoUrl;

    /**
     * Sets id and name; parseGoods never reads an id, so id comes only from here or from direct
     * assignment.
     */
    public static Goods create(String id, String name, String cover) {
        Goods goods = new Goods();
        goods.id = id;
        goods.name = name;
        return goods;
    }

    public String getUnit() {
        return StringUtils.isBlank(unit) ? "" : unit;
    }

    public void parseGoods(Node nodeOfGoods) {

        if (nodeOfGoods == null) return;

        this.name = XmlUtil.getValue(nodeOfGoods, "name");
        this.typeName = XmlUtil.getValue(nodeOfGoods, "type_name");
        this.typeId = XmlUtil.getValue(nodeOfGoods, "type_id");
        this.model = XmlUtil.getValue(nodeOfGoods, "model");

        this.currentPriceText = XmlUtil.getValue(nodeOfGoods, "current_price");
        // The text is kept for display and also parsed to a float with 0.0F as the fallback
        // argument; deduction_price follows the same pattern.
        this.currentPrice = AppUtils.parseFloat(currentPriceText, 0.0F);
        this.originalPrice = XmlUtil.getValue(nodeOfGoods, "original_price");
        this.deductionPriceText = XmlUtil.getValue(nodeOfGoods, "deduction_price");
        this.deductionPrice = AppUtils.parseFloat(deductionPriceText, 0.0F);

        this.stock = AppUtils.parseInt(XmlUtil.getValue(nodeOfGoods, "stock"), 0);

        this.saledCount = XmlUtil.getValue(nodeOfGoods, "saled_count");
        this.description = XmlUtil.getValue(nodeOfGoods, "description");
        // buyLimit is passed -1 as its fallback, one of the values its field comment treats as
        // unlimited, while stock is passed 0.
        this.buyLimit = AppUtils.parseInt(XmlUtil.getValue(nodeOfGoods, "buy_limit"), -1);
        this.limitNum = XmlUtil.getValue(nodeOfGoods,"limit_num");
        this.overAllowTip = XmlUtil.getValue(nodeOfGoods,"over_allow_tip");
        this.unit = XmlUtil.getValue(nodeOfGoods, "unit");
        this.videoUrl = XmlUtil.getValue(nodeOfGoods, "video_url");
        this.buyType = XmlUtil.getValue(nodeOfGoods, "buy_type");
        // The cover is read from the covers/cover element whose shape attribute is 3, chosen by an
        // XPath selection.
        this.cover = XmlUtil.getValue(XmlUtil.selectNode(nodeOfGoods, "covers/cover[@shape='3']"), "cover");
        // Clearing first means a repeated parse replaces the poster list; poster nodes with a
        // blank url are skipped.
        this.posters.clear();

        NodeList nodesOfPosters = XmlUtil.selectNodes(nodeOfGoods, "poster");
        if (nodesOfPosters != null && nodesOfPosters.getLength() > 0) {
            for (int i = 0, size = nodesOfPosters.getLength(); i < size; i++) {
                Node nodeOfPoster = nodesOfPosters.item(i);
                String url = XmlUtil.getValue(nodeOfPoster, "url");
                if(!StringUtils.isBlank(url)){
                    posters.add(url);
                }
            }
        }

        this.attributes.clear();
        this.options.clear();

        // Attribute nodes under attributes of type 1 go into attributes and those of type 2 into
        // options, each as an (id, name) Pair; entries with a blank id or name are dropped.
        NodeList attributeNodeList = XmlUtil.selectNodes(nodeOfGoods,"attributes[@type='1']/attribute");
        if (attributeNodeList != null && attributeNodeList.getLength() > 0) {
            for (int i = 0, size = attributeNodeList.getLength(); i < size; i++) {
                Node nodeOfAttribute = attributeNodeList.item(i);
                String id = XmlUtil.getValue(nodeOfAttribute, "id");
                String name = XmlUtil.getValue(nodeOfAttribute, "name");
                if(!StringUtils.isBlank(id)&&!StringUtils.isBlank(name)){
                    attributes.add(new Pair(id,name));
                }
            }
        }
        NodeList optionNodeList = XmlUtil.selectNodes(nodeOfGoods,"attributes[@type='2']/attribute");
        if (optionNodeList != null && optionNodeList.getLength() > 0) {
            for (int i = 0, size = optionNodeList.getLength(); i < size; i++) {
                Node nodeOfOption = optionNodeList.item(i);
                String id = XmlUtil.getValue(nodeOfOption, "id");
                String name = XmlUtil.getValue(nodeOfOption, "name");
                if(!StringUtils.isBlank(id)&&!StringUtils.isBlank(name)){
                    options.add(new Pair(id,name));
                }
            }
        }

    }

    public boolean isModelOne() {
        return "1".equalsIgnoreCase(model);
    }
    public boolean isBuyTypeOne(){
        return (!StringUtils.isBlank(buyType) && "1".equalsIgnoreCase(buyType));
    }

    public boolean hasLimit(){
        // True only for a non-blank limitNum that, after trimming, is not "0" and does not start
        // with "-": "5" and " 3 " count as limits, while "0", " 0 " and "-1" do not.
        return !StringUtils.isBlank(limitNum) && !"0".equalsIgnoreCase(limitNum.trim()) && !"-".equalsIgnoreCase(limitNum.trim().substring(0, 1));
        
    }
}
