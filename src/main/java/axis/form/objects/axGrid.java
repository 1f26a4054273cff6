/*
 * Passes the context, layout properties and rect straight to grid.AxGrid and adds no behaviour, so
 * both classes act the same.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Rect;

import axis.common.fmProperties;
import axis.form.objects.grid.AxGrid;

/**
 * The form class name axGrid (parser, Lua method table) for grid.AxGrid.
 */
public class axGrid extends AxGrid {

	public axGrid(Context context, fmProperties.foLayoutProperties prop, Rect rect) {
		super(context, prop, rect);
	}
}
