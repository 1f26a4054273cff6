/*
 * Shows a combo box's item list as a translucent, title-less dialog placed next to an anchor view,
 * and turns a tap on a row into a new selected index. The caller builds the dialog, applies
 * colors, images and font through the setters, then calls createDialog. createDialog sizes the
 * window from the row rect, the visible count and the measured text widths, places it below or
 * above the anchor, and shows it. An inner scroll view hosts one content view that paints every
 * row and handles touches, writing m_nSelectedIndex and m_bSelectChanged for the caller to read
 * afterwards. A local "rotateevent" broadcast calls free, which dismisses the dialog and drops its
 * references.
 */
package axis.form.objects.combo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import axis.common.AxisColor;
import axis.common.AxisEnvironments;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.util.axImageManager;
import axis.form.util.ObjectUtils;

/**
 * Drop-down list dialog of a combo box.
 */
public class AxComboDialog extends Dialog {
	private static final float LINE_THICK = (float) 1.0;
	/**
	 * Outline stroke width; onDraw offsets each outline line by half of it so the whole stroke
	 * stays inside the window.
	 */
	private static final float OUTLINE_THICK = (float) 2.0;

	private View m_pParent;
	private axComboScroll m_svDialog;
	private int m_nWidth;
	private int m_nHeight;
	/**
	 * Row geometry: its height is the height of every item, and its left and bottom, added to the
	 * parent's screen position, place the popup.
	 */
	private Rect m_rect;
	/**
	 * Number of rows shown before the list has to scroll.
	 */
	private int m_nVisibleCount;
	private int m_nSelectedIndex;
	/**
	 * Set only when a tap picks an index different from the current one; createDialog resets it
	 * before showing.
	 */
	private boolean m_bSelectChanged;
	private String[] m_arrText;
	private Rect m_rectInsets;

	private float m_fLineThick;
	private float m_fOutLineThick;
	private Paint m_paintText;
	private Paint m_paintLine;
	private Paint m_paintSelect;
	private Paint m_paintOutLine;
	private int m_nBackColor;
	private Drawable m_drawableBack;
	private Drawable m_drawableNormalItem;
	private Drawable m_drawableSelectItem;
	/**
	 * Gap kept between the anchor and the popup, and between the popup and the top of the screen.
	 */
	private float m_fMargin;
	private int m_nAlign;
	private int m_nFontStyle;
	/**
	 * Alpha applied when the color setters convert a color, so it must be set before
	 * setBackgroundColor or setSelectedItemBackgroundColor to affect them.
	 */
	private int m_nAlpha;

	/**
	 * Any broadcast matching the "rotateevent" filter dismisses and releases the dialog through
	 * free.
	 */
	private BroadcastReceiver m_msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive (Context context, Intent intent) {
			free();
			return;
		}
	};

	/**
	 * Instantiates a new ax combo dialog.
	 *
	 * @param pParent the parent
	 * @param rect the rectangular region
	 * @param rectInsets the rectangular inset region
	 * @param nVisibleCount the visible count
	 * @param strArray the string array
	 */
	public AxComboDialog(View pParent, Rect rect, Rect rectInsets, int nVisibleCount, String[] strArray) {
		// The translucent, title-less theme leaves only what axComboContent paints visible.
		super(pParent.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
		m_svDialog = null;
		m_nWidth = 0;
		m_nHeight = 0;
		m_rect = null;
		m_nVisibleCount = 0;
		m_nSelectedIndex = 0;
		m_bSelectChanged = false;
		m_arrText = null;
		m_rectInsets = null;
		m_fLineThick = (float)0.0;
		m_fOutLineThick = (float)0.0;
		m_paintText = null;
		m_paintLine = null;
		m_paintSelect = null;
		m_paintOutLine = null;
		m_nBackColor = 0;
		m_drawableBack = null;
		m_drawableNormalItem = null;
		m_drawableSelectItem = null;
		m_fMargin = (float)0.0;
		m_nAlign = 1;
		m_nFontStyle = 0;
		m_nAlpha = 100;
		
		// Tapping outside the list cancels the dialog without touching the selection.
		setCanceledOnTouchOutside(true);
		m_pParent = pParent;
		m_rectInsets = rectInsets;
		m_fLineThick = LINE_THICK;
		m_fOutLineThick = OUTLINE_THICK;
		m_nVisibleCount = nVisibleCount;
		m_arrText = strArray;
		m_rect = rect;
		// Width starts at the row width; createDialog may widen it to fit the longest item.
		m_nWidth = m_rect.width();
		m_nHeight = m_rect.height();
		
		m_paintText = new Paint();
		m_paintText.setAntiAlias(true);
		
		m_paintLine = new Paint();
		m_paintLine.setColor(0xFF999999);
		m_paintLine.setStrokeWidth(m_fLineThick);
		
		m_paintSelect = new Paint();
		
		m_paintOutLine = new Paint();
		m_paintOutLine.setStrokeWidth(m_fOutLineThick);
		m_paintOutLine.setColor(0xFF000000);
		// The margin is converted against screen width in portrait and against screen height in
		// landscape.
		int nOrientation = getContext().getResources().getConfiguration().orientation;
		if (nOrientation != Configuration.ORIENTATION_LANDSCAPE)
			m_fMargin = AxisLayout.sharedLayout().convertToWidth(AxisLayout.sharedLayout().getContentMargin(AxisLayout.AxClassType.axCombo));
		else
			m_fMargin = AxisLayout.sharedLayout().convertToHeight(AxisLayout.sharedLayout().getContentMargin(AxisLayout.AxClassType.axCombo));
		try {
			// Registration failures are swallowed; the dialog still works but is not closed by the
			// broadcast.
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(m_msgReceiver, new IntentFilter("rotateevent"));
		} catch (Exception e) {}
	}
	
	/**
	 * Sets the alpha.
	 *
	 * @param nAlpha the new alpha
	 */
	public void setAlpha (int nAlpha) {
		m_nAlpha = nAlpha;
	}
	
	/**
	 * Sets the background color.
	 *
	 * @param color the new background color
	 */
	public void setBackgroundColor (long color) {
		// Painted with drawColor in onDraw only while no background image is set.
		m_nBackColor = (int)AxisColor.getColor(color, m_nAlpha);
	}
	
	/**
	 * Sets the selected background color.
	 *
	 * @param color the new selected background color
	 */
	public void setSelectedItemBackgroundColor (long color) {
		// The selected-row color is used only when there is no selected-item image.
		m_paintSelect.setColor((int)AxisColor.getColor(color, m_nAlpha));
	}
	
	/**
	 * Sets the text color.
	 *
	 * @param color the new text color
	 */
	public void setTextColor (int color) {
		m_paintText.setColor(color);
	}
	
	/**
	 * Sets the line color.
	 *
	 * @param color the new line color
	 */
	public void setLineColor (int color) {
		m_paintLine.setColor(color);
	}
	
	/**
	 * Sets the background image.
	 *
	 * @param fileName the new background image
	 */
	public void setBackgroundImage (String fileName) {
		m_drawableBack = null;
		// The image is resolved under AxisEnvironments.sdHomePath; when non-null it replaces the
		// background color and also suppresses the outline.
		m_drawableBack = axImageManager.getImage(getContext(), AxisEnvironments.sdHomePath, fileName);
	}
	
	/**
	 * Sets the item background image.
	 *
	 * @param fileName the new item background image
	 */
	public void setItemBackgroundImage (String fileName) {
		m_drawableNormalItem = null;
		m_drawableNormalItem = axImageManager.getImage(getContext(), AxisEnvironments.sdHomePath, fileName);
		
		String selectedImagePath = null;
		// Derives the pressed image name by inserting "_dn" before the extension: "item.9.png"
		// gives "item_dn.9.png", and "item.png" gives "item_dn.png". A name of four or fewer
		// characters leaves the path null.
		if (fileName.contains(".9.png") && fileName.length() > 6)
			selectedImagePath = fileName.substring(0, fileName.length() - 6) + "_dn.9.png";
		else if (fileName.length() > 4)
			selectedImagePath = fileName.substring(0, fileName.length() - 4) + "_dn.png";
		m_drawableSelectItem = null;
		m_drawableSelectItem = axImageManager.getImage(getContext(), AxisEnvironments.sdHomePath, selectedImagePath);
		// Falling back to the normal image keeps selected rows drawn with an image rather than the
		// m_paintSelect rectangle.
		if (m_drawableSelectItem == null)
			m_drawableSelectItem = m_drawableNormalItem;
	}
	
	/**
	 * Sets the selected item background image.
	 *
	 * @param selectedImage the new selected item background image
	 */
	public void setSelectedItemBackgroundImage (String selectedImage) {
		m_drawableSelectItem = null;
		// Overrides the "_dn" image derived by setItemBackgroundImage; a null result makes
		// selected rows fall back to the m_paintSelect rectangle.
		m_drawableSelectItem = axImageManager.getImage(getContext(), AxisEnvironments.sdHomePath, selectedImage);
	}
	
	/**
	 * Sets the font.
	 *
	 * @param fontName the font name
	 * @param nFontStyle the font style
	 * @param nAlign the alignment
	 */
	public void setFont (String fontName, int nFontStyle , int nAlign) {
		m_nAlign = nAlign;
		m_nFontStyle = nFontStyle;
		// Style and alignment are also kept for drawTextWithInset in onDraw.
		Typeface typeFace = AxisFont.getInstance().getFont(fontName, nFontStyle, 0);
		m_paintText.setTypeface(typeFace);
	}
	
	/**
	 * Sets the font size.
	 *
	 * @param size the new font size
	 */
	public void setFontSize (float size) {
		// Text size feeds the width measurement in createDialog, so it should be set before that
		// call.
		m_paintText.setTextSize(size);
	}
	
	/**
	 * Sets the selected index.
	 *
	 * @param nSelectedIndex the new selected index
	 */
	public void setSelectedIndex (int nSelectedIndex) {
		// This row is highlighted and is used as the scroll target when the dialog is shown.
		m_nSelectedIndex = nSelectedIndex;
	}
	
	/**
	 * Gets the selected index.
	 *
	 * @return the selected index
	 */
	public int getSelectedIndex() {
		return m_nSelectedIndex;
	}
	
	/**
	 * Gets the selection changed flag.
	 *
	 * @return the selection changed flag
	 */
	public boolean getSelectionChanged() {
		return m_bSelectChanged;
	}
	
	/**
	 * Dismisses the dialog and releases its resources.
	 */
	public void free() {
		// Dismisses first, then clears every reference, so createDialog must not be called after
		// free because it reads the cleared fields.
		dismiss();
		m_arrText = null;
		m_paintLine = null;
		m_paintOutLine = null;
		m_paintSelect = null;
		m_paintText = null;
		m_rect = null;
		m_svDialog = null;
		m_pParent = null;

		m_drawableBack = null;
		m_drawableNormalItem = null;
		m_drawableSelectItem = null;

		try {
			// The touch handler may already have unregistered the receiver; any exception from a
			// second unregister is ignored.
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(m_msgReceiver);
		} catch (Exception e) {}
	}

	/**
	 * Creates the Dialog
	 */
	public void createDialog() {
		m_svDialog = new axComboScroll(getContext());
		// Height is the row height times the smaller of item count and visible count; for example,
		// 3 items, visible count 5 and 40 px rows give 120.
		if (m_arrText.length < m_nVisibleCount)
			m_nHeight = m_rect.height() * m_arrText.length;
		else
			m_nHeight = m_rect.height() * m_nVisibleCount;

		final int nScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		final int nScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
		// Status bar height is read from the platform dimen "status_bar_height".
		final int nResId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		final int nStatusBarHeight = getContext().getResources().getDimensionPixelSize(nResId);
		// Caps the height at screen height minus status bar and two margins; for example, 1920 −
		// 63 − 2×20 = 1817, and taller lists scroll instead.
		m_nHeight = m_nHeight > (nScreenHeight - nStatusBarHeight - (m_fMargin * 2)) ? (int)(nScreenHeight - nStatusBarHeight - (m_fMargin * 2)) : m_nHeight;

		// fxWidth keeps the last measured value, so a null entry is compared using the previous
		// item's width.
		float fxWidth = 0;
		for (int i = 0; i < m_arrText.length; i++) {
			if (m_arrText[i] != null)
				fxWidth = m_paintText.measureText(m_arrText[i]) + m_rectInsets.left + m_rectInsets.right;
			// Widens to the widest text plus left and right insets, capped at screen width; the
			// width never drops below the row rect width.
			if (fxWidth > m_nWidth) {
				if (fxWidth > nScreenWidth)
					m_nWidth = nScreenWidth;
				else
					m_nWidth = (int)fxWidth;
			} 
		}

		axComboContent content = new axComboContent(getContext());

		m_svDialog.addView(content);
		// Posted so the scroll runs after layout has given the content its full height.
		m_svDialog.post(new Runnable() {
			@Override
			public void run() {
				try {
					// If the list fits below the row, the selected row is scrolled to the top;
					// otherwise it becomes the last visible row. For example, index 7, visible
					// count 5 and 40 px rows give scrollTo(0, 120), and ScrollView clamps negative
					// targets to 0.
					if (m_rect.top + m_rect.height() + m_nHeight <= nScreenHeight - nStatusBarHeight)
						m_svDialog.scrollTo(0, m_rect.height() * m_nSelectedIndex);
					else
						m_svDialog.scrollTo(0, m_rect.height() * (m_nSelectedIndex - (m_nVisibleCount - 1)));
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		});
		this.setContentView(m_svDialog);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = m_nWidth;
		lp.height = m_nHeight;
		// Top-left gravity makes lp.x and lp.y absolute offsets from the screen's top-left corner.
		lp.gravity = Gravity.LEFT | Gravity.TOP;

		int[] nPos = new int[2];
		m_pParent.getLocationOnScreen(nPos);
		// If the right edge plus a 10 px gap would pass the screen, the popup is right-aligned 10
		// px from the edge; otherwise it starts at the parent's screen x plus rect.left.
		if ((m_rect.left + m_nWidth + 10) > nScreenWidth)
			lp.x = nScreenWidth - m_nWidth - 10;
		else
			lp.x = nPos[0] + m_rect.left;
		// A full-height list is pinned just below the status bar. A list that fits below the row
		// is placed one margin under it. Otherwise the list goes above the anchor, or is pinned to
		// the top when there is no room.
		if (m_nHeight >= nScreenHeight - nStatusBarHeight - (m_fMargin * 2))
			lp.y = (int)(nStatusBarHeight + m_fMargin);
		else if ((nPos[1] + m_rect.bottom + m_nHeight) <= nScreenHeight - nStatusBarHeight)
			lp.y = (int)(nPos[1] + m_rect.bottom + m_fMargin);
		else {
			if (nPos[1] - m_nHeight - m_fMargin < m_fMargin)
				lp.y = (int)(nStatusBarHeight + m_fMargin);
			else
				lp.y = (int)(nPos[1] - m_nHeight - m_fMargin);
		}

		m_bSelectChanged = false;
		this.getWindow().setAttributes(lp);
		show();
	}

	// AxComboContent : The scroll content view that draws all items
	private class axComboContent extends View {
		/**
		 * Row under the finger during a press, or −1 for none; it is drawn highlighted alongside
		 * the selected row.
		 */
		private int m_nClickedIndex;
		
		public axComboContent(Context context) {
			super(context);

			m_nClickedIndex = -1;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int itemHeight = m_rect.height();
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// event.getY() is in content coordinates, so integer division gives the row index;
				// for example, y 130 with 40 px rows gives row 3.
				m_nClickedIndex = (int)event.getY() / itemHeight;
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				// The selection commits only when the finger lifts on the same row it pressed, but
				// every lift dismisses the dialog.
				if (m_nClickedIndex == ((int)event.getY() / itemHeight)){
					if (m_nClickedIndex != m_nSelectedIndex) {
						m_nSelectedIndex = m_nClickedIndex;
						m_bSelectChanged = true;
					}
				}
				m_nClickedIndex = -1;
				dismiss();
				try {
					// Dismissing does not call free, so the receiver is unregistered here to stop
					// a later broadcast from reaching free.
					LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(m_msgReceiver);
				} catch (Exception e) {}
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancel, which the parent ScrollView sends when it takes over a drag, dismisses
				// only if the press was outside the valid rows; otherwise the dialog stays open
				// and only the press highlight clears.
				if (m_nClickedIndex < 0 || m_nClickedIndex >= m_arrText.length) {
					dismiss();
				}
				m_nClickedIndex = -1;
				try {
					LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(m_msgReceiver);
				} catch (Exception e) {}
				invalidate();
			}
			// Only ACTION_DOWN returns true; up and cancel report the event as unconsumed.
			return false;
		}

		@Override
		@SuppressLint("DrawAllocation")
		protected void onDraw(Canvas canvas) {
			// The scroll offset pins the background image and outline to the visible window while
			// the rows scroll beneath them.
			float scrollY = 0;
			if (m_svDialog != null)
				scrollY = (float)m_svDialog.getScrollY();
			float fWidth = (float)m_nWidth;
			float fHeight = (float)m_nHeight;
			
			if (m_drawableBack == null)
				canvas.drawColor(m_nBackColor);
			else {
				m_drawableBack.setBounds(0, (int)scrollY, m_nWidth, (int)(scrollY + fHeight));
				m_drawableBack.draw(canvas);
			}
			
			int itemHeight = m_rect.height();
			int tempY = 0;
			for (int i = 0; i < m_arrText.length; i++) {
				// The pressed row and the selected row share the selected appearance.
				if (i == m_nClickedIndex || i == m_nSelectedIndex) {
					if (m_drawableSelectItem == null)
						canvas.drawRect(0, tempY + (m_fLineThick / 2), m_nWidth, tempY + itemHeight, m_paintSelect);
					else {
						m_drawableSelectItem.setBounds(0, tempY, m_nWidth, tempY + itemHeight);
						m_drawableSelectItem.draw(canvas);
					}
				} else if (m_drawableNormalItem != null) {
					m_drawableNormalItem.setBounds(0, tempY, m_nWidth, tempY + itemHeight);
					m_drawableNormalItem.draw(canvas);
				}
				ObjectUtils.drawTextWithInset(canvas, m_paintText, m_arrText[i], 0, tempY, m_nWidth, itemHeight, m_rectInsets,
						m_nAlign, m_nFontStyle, false);
				// Each row except the first gets a separator along its top edge.
				if (i > 0)
					canvas.drawLine(0, tempY, m_nWidth, tempY, m_paintLine);
				tempY += itemHeight;
			}
			
			// Outline only without a background image; each line is inset by half the stroke so it
			// stays within the visible area.
			if (m_drawableBack == null) {
				canvas.drawLine(0, scrollY + (m_fOutLineThick / 2), fWidth, scrollY + (m_fOutLineThick / 2), m_paintOutLine);
				canvas.drawLine(0, scrollY + fHeight - (m_fOutLineThick / 2), fWidth, scrollY + fHeight - (m_fOutLineThick / 2), m_paintOutLine);
				canvas.drawLine((m_fOutLineThick / 2), scrollY, (m_fOutLineThick / 2), scrollY + fHeight, m_paintOutLine);
				canvas.drawLine(fWidth - (m_fOutLineThick / 2), scrollY, fWidth - (m_fOutLineThick / 2), scrollY + fHeight, m_paintOutLine);
			}
		}
	}

	// AxComboScroll : The Dialog's rootView
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private class axComboScroll extends ScrollView {

		/**
		 * Instantiates a new ax combo scroll.
		 *
		 * @param context the context
		 */
		public axComboScroll(Context context) {
			super(context);
			this.setVerticalFadingEdgeEnabled(false);
			// Guards setOverScrollMode, which needs API level 9.
			if (Build.VERSION.SDK_INT >= 9)
				this.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Redraws the content on every scroll because its background and outline are
			// positioned relative to the scroll offset.
			getChildAt(0).invalidate();
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r,int b) {
			super.onLayout(changed, l, t, r, b);
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				// Forces the child to the full list height (row height times item count), which
				// gives the ScrollView its scroll range; the null checks cover a layout pass after
				// free.
				if (m_rect != null && m_arrText != null)
					child.layout(0, 0, m_nWidth, m_rect.height() * m_arrText.length);
			}
		}
	}
}
