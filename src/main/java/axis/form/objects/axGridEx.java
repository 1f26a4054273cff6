package axis.form.objects;

import android.content.Context;
import android.graphics.Rect;

import axis.common.fmProperties;
import axis.form.objects.grid.AxGridEx;

/**
 * The form class name axGridEx (parser, Lua method table) for grid.AxGridEx.
 */
public class axGridEx extends AxGridEx {

	public axGridEx(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
		super(context, prop, rect);
	}
}
