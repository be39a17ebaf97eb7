/*
 * Builds an Address from an XML node and compares two addresses field by field, ignoring case in
 * the string fields.
 */
package unnamed;

import org.w3c.dom.Node;

public final class Address {
    public String id;
    public String name;
    public String details;
    public String phone;
    public boolean defaultFlag;

    public static Address parseAddress(Node nodeOfAddress) {
        Address address= new Address();

        address.id = XmlUtil.getValue(nodeOfAddress, "id");
        address.name = XmlUtil.getValue(nodeOfAddress, "name");
        address.phone = XmlUtil.getValue(nodeOfAddress, "phone");

        address.details = XmlUtil.getValue(nodeOfAddress, "details");
        String defaultFlag = XmlUtil.getValue(nodeOfAddress, "default_flag");
        // defaultFlag is true only when default_flag reads "1"; any other value, including an
        // empty one, gives false.
        address.defaultFlag = "1".equalsIgnoreCase(defaultFlag);

        return address;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null) {
            Address a2 = (Address) o;
            // Each of id, name, phone and details must be non-null on this object and match the
            // other's ignoring case, and both default flags must agree; one null field here makes
            // the result false.
            if (this.id != null && id.equalsIgnoreCase(a2.id) &&
                    name != null && name.equalsIgnoreCase(a2.name) &&
                    phone != null && phone.equalsIgnoreCase(a2.phone) &&
                    details != null && details.equalsIgnoreCase(a2.details) &&
                    defaultFlag == a2.defaultFlag) {
                isEqual = true;
            }
        }
        return isEqual;
    }
}
