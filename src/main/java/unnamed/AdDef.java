package unnamed;

/**
 * <p>
 * 功能描述：广告下载地址支持的清晰度部位
 */
public class AdDef {

    /**
     * All three must be non-empty, or parseAdDef drops the entry.
     */
    public String grade;//清晰度等级
    public String url;//下载地址
    public String name;//名称
}
