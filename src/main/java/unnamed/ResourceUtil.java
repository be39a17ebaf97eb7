/*
 * Fetches a string resource by id from the given context's resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtil {
	public static String getStringRes( Context context, int id )
	{
		Resources resource = context.getResources();
		return resource.getString( id );
	}
}
