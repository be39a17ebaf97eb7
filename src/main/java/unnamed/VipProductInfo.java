package unnamed;

/**
 * Product details of a VIP order, kept in OrderInfo.extraInfo. The code reads no field of it.
 */
public class VipProductInfo {
}
