/*
 * Parses a code and name channel pair from an XML node, returning null when the node is null or
 * either value is empty, so callers only receive complete channels.
 */
package unnamed;

import android.text.TextUtils;

import org.w3c.dom.Node;

public class Channel {
    public String code;
    public String name;

    public static Channel parseChannel(Node nodeOfChannel) {
        if (null == nodeOfChannel) return null;

        Channel channel = new Channel();

        channel.code = XmlUtil.getValue(nodeOfChannel, "code");
        channel.name = XmlUtil.getValue(nodeOfChannel, "name");

        if (TextUtils.isEmpty(channel.name) || TextUtils.isEmpty(channel.code)) {
            channel = null;
        }
        return channel;
    }
    }
