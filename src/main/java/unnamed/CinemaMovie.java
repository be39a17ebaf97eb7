/*
 * Holds one cinema movie read from an XML node. parse copies the id, name, recommend flag, cover
 * URL and price, then may replace the cover URL with the URL of a cover whose size matches.
 */
package unnamed;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CinemaMovie
{

    public CinemaMovie()
    {
    }

    public static CinemaMovie parse(Node node)
    {
        CinemaMovie cinemamovie = new CinemaMovie();
        cinemamovie.movieId = XmlUtil.getValue(node, "releaseid");
        cinemamovie.name = XmlUtil.getValue(node, "name");
        // Only a recommend value of "1" marks the movie recommended.
        cinemamovie.recommended = "1".equalsIgnoreCase(XmlUtil.getValue(node, "recommend"));
        cinemamovie.coverUrl = XmlUtil.getValue(node, "cover_url");
        // 0.0 is the default passed to parseFloat for the price.
        cinemamovie.price = AppUtils.parseFloat(XmlUtil.getValue(node, "price"), 0.0F);
        // The wanted poster size comes from the advert text "cinema_poster_size", or "32" when
        // that is blank.
        String s = TipsResourceStore.getAdvertText("cinema_poster_size");
        if (StringUtils.isBlank(s))
            s = "32";
        // Pick the cover whose size matches the configured poster size
        NodeList nodelist = XmlUtil.selectNodes(node, "covers/cover");
        String s1 = "";
        if (nodelist != null)
        {
            int i = nodelist.getLength();
            if (i > 0)
            {
                int j = 0;
                do
                {
                    if (j >= i)
                        break;
                    Node node1 = nodelist.item(j);
                    String s2 = XmlUtil.getValue(node1, "size");
                    String s3 = XmlUtil.getValue(node1, "url");
                    // Sizes are compared ignoring case and the loop stops at the first match; for
                    // example, with size "32", covers sized "16" and then "32" give the second
                    // cover's URL.
                    if (s.equalsIgnoreCase(s2))
                    {
                        s1 = s3;
                        break;
                    }
                    j++;
                } while (true);
            }
        }
        // The cover_url read above is replaced by the first cover whose size
        // matches, and kept when none does.
        if (!StringUtils.isBlank(s1))
            cinemamovie.coverUrl = s1;
        return cinemamovie;
    }

    public boolean recommended;
    public String movieId;
    public String name;
    public String coverUrl;
    public float price;
}
