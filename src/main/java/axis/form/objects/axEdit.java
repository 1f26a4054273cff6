/*
 * An editable form field wraps an Android EditText in a custom frame layout that draws a
 * background image or color and an optional border. It keeps three strings in step: the
 * unformatted value returned by getData, the formatted value, and the text last shown. User input
 * goes through a TextWatcher, which formats numeric input with a formatter chain, enforces the
 * length limit, trims leading zeros and then raises form events. setData and setOutput push values
 * the other way by posting text to the EditText. A static reference records which edit owns the
 * soft keypad, and hideKeypad acts only for that owner.
 */
package axis.form.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import axis.form.define.AxisForm;
import axis.common.AxisColor;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.common.util.axStorage;
import axis.form.objects.base.axBaseLayout;
import axis.form.objects.base.axBaseObject;
import axis.form.objects.formatter.AxCommaFormatter;
import axis.form.objects.formatter.AxEditFormatter;
import axis.form.objects.formatter.AxStrFormatter;
import axis.form.util.ObjectUtils;

import java.util.Timer;
import java.util.TimerTask;

public class axEdit extends axBaseObject {

	/**
	 * Kept so lu_setimage can load images after construction.
	 */
	private Context	m_context = null;
	/**
	 * File name of the current normal background, returned by lu_getimage; the _dn and _ds variant
	 * names are derived from it.
	 */
	private String m_strBackImage = null;
	/**
	 * Highlight and disable images fall back to this one when their variant file cannot be loaded,
	 * so only this field being null switches drawing to a plain color fill.
	 */
	private Drawable m_drawableNormal = null;
	private Drawable m_drawableHighlight = null;
	private Drawable m_drawableDisable = null;
	/**
	 * Shared by the background fill, the overlay fill and DrawBDLine; DrawBDLine changes its
	 * stroke and color, so every fill sets its color again before drawing.
	 */
	private Paint m_paintBack = null;

	/**
	 * Value returned by getData; for kind 1 it holds the digits after format removal and
	 * leading-zero cleanup.
	 */
	private String m_strRawData = "";
	/**
	 * m_strData is the formatted value (the masked string for kind 1); m_strText is the text read
	 * back from the EditText or produced by ObjectUtils.setOutput.
	 */
	private String m_strData = "", m_strText = "";
	/**
	 * Captured in beforeTextChanged; used to locate a deleted format character and to roll back
	 * over-long input.
	 */
	private String m_strTextBefore = "";

	/**
	 * Kinds 1 and 5 get a numeric keyboard, but only kind 1 goes through the formatter in the
	 * watcher; a length of 0 or less means no limit.
	 */
	private int m_datakind = 0, m_length  = 0; // 스트링 길이 저장용
	private int m_fontColor = 0, m_fontSize = 0, m_padding = 0;

	/**
	 * Set before the initial setOutput in setProperties so that reaching the maximum length does
	 * not hide the keypad; afterTextChanged clears it after every change.
	 */
	private boolean m_bSkipEvent = false;
	/**
	 * Set by lu_setdata so the next afterTextChanged fires EV_CHANGE and hides the keypad instead
	 * of firing EV_CHARCHANGE.
	 */
	private boolean m_bSendChangeEvent = false;
	/**
	 * True from the start of setOutput until its posted runnable has set the text; meanwhile
	 * onTextChanged returns at once, so text set by code is not reformatted.
	 */
	private boolean m_bSetOutput = false;

	// Edit의 부가 속성
	private boolean m_bComma = false;
	private boolean m_bPassword = false;
	private boolean m_bProtected = false;
	private boolean m_bUpper = false;

	/**
	 * A trimmed, non-empty format adds an AxEditFormatter as the outermost link of the formatter
	 * chain.
	 */
	private String m_strEditformat = null;

	private subEditText m_pEditText = null;

	// 컬러가 변경되는 곳에서 그리기
	private subDiffView m_pDiffView = null;

	/**
	 * Non-null while blinking; lu_blink uses it to ignore a repeated start or stop.
	 */
	private Timer m_timerBlink = null;
	private long m_nBlinkColor = 0;
	/**
	 * Background color saved when blinking starts and restored on each off tick and on stop.
	 */
	private int m_nSaveBackColor = 0;

	/**
	 * Holds bits 0xff0 of m_subAttribute. Any non-zero value changes focus handling, but only 64,
	 * 80, 96 and 112 create the overlay view.
	 */
	private int m_nColorOption = 0;

	/**
	 * Chooses the highlight drawable in subView.onDraw, ahead of the disabled state.
	 */
	private boolean m_bFocus = false;

	/**
	 * Milliseconds per toggle, so one full on-off cycle takes 500 ms.
	 */
	private static final int BLINK_PERIOD = 250;

	private static int PADDING = 8;

	/**
	 * Shared by all instances. It is set on focus gain and in showKeypad, and cleared on focus
	 * loss and in hideKeypad.
	 */
	private static axEdit EDIT_KEYPAD = null;

	/**
	 * Called from setProperties and lu_setInsets. Alignment codes 0, 1 and 2 map to center, left
	 * and right; any other code leaves no horizontal gravity. Vertical centering is always added.
	 */
	private void setEditTextInsets() {
		m_pEditText.setPadding(m_RectInsets.left, m_RectInsets.top, m_RectInsets.right, m_RectInsets.bottom);

		int nType = Gravity.NO_GRAVITY;

		// 0: 가운데, 1: 왼쪽, 2: 오른쪽 정렬
		switch (m_Prop.m_dataAlignment) {
		case 0: nType = Gravity.CENTER; break;
		case 1: nType = Gravity.LEFT; break;
		case 2: nType = Gravity.RIGHT; break;
		}

		if (m_datakind == 1 || m_datakind == 5) {
			m_pEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else {
			m_pEditText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// 수직 방향으로 무조건 중앙정렬한다.
		nType |= Gravity.CENTER_VERTICAL;
		m_pEditText.setGravity(nType);
	}

	/**
	 * Releasing the back key before the IME handles it hides this edit's keypad; returning false
	 * still lets the event continue.
	 */
	private class subEditText extends EditText {
		public subEditText(Context context) {
			super(context);
		}

		// 뒤로 키를 놓으면 키패드를 숨긴다.
		@Override
		public boolean onKeyPreIme(int keyCode, KeyEvent event) {
			if((keyCode == KeyEvent.KEYCODE_BACK)
					&& (event.getAction() == KeyEvent.ACTION_UP)) {
				hideKeypad();
				return false;
			}
			return super.onKeyPreIme(keyCode, event);
		}
	}

	// 컬러가 변경되는 부가 속성일 경우 그리기용 view
	private class subDiffView extends View {

		private Paint m_paintText = null;
		private Rect m_rectDraw = null;

		public subDiffView(Context context) {
			super(context);

			m_paintText = new Paint();
			m_paintText.setTypeface(AxisFont.getInstance().getFont(m_Prop.m_fontName, m_Prop.m_fontStyle, 0));

			// The draw rect is sized once here from m_Rect; setRect changes only the layout
			// params.
			m_rectDraw = new Rect(0, 0, m_Rect.width(), m_Rect.height());
		}

		protected void onDraw(Canvas canvas) {

			m_paintText.setTextSize(m_pEditText.getTextSize());

			// With an empty m_strData nothing is drawn, so the EditText beneath, with its hint,
			// shows through.
			if (m_strData != null && m_strData.length() >= 1) {

				m_paintText.setColor((int)AxisColor.getColor(ObjectUtils.getOutputColor(m_strData, m_Prop), m_Prop.m_alpha));

				float fTextWidth = ObjectUtils.getTextWidth(m_strText, m_paintText);
				float fSignWidth = ObjectUtils.getSignWidth(getContext(), m_strData, m_fontSize, m_Prop.m_sdHome);

				m_paintBack.setColor(m_pView.getBackARGB());
				canvas.drawRect(m_rectDraw, m_paintBack);

				ObjectUtils.drawSignWithInset(getContext(), canvas, m_strData,
						m_strText, true, m_paintText, m_rectDraw, m_RectInsets, m_fontSize, m_Prop);

				switch (m_Prop.m_dataAlignment) {
				// For centered text the right edge passed is the midpoint plus half the content
				// width; for example width 200, sign 10, text 60 and padding 8 give
				// (200+10+60+8)/2 = 139.
				case 0:
					ObjectUtils.drawText(canvas, m_paintText, m_strText, 0, 0, (getWidth()+fSignWidth+fTextWidth+m_padding)/2, getHeight(),
							0, 2, m_Prop.m_fontStyle, true);
					break;
				case 1:
					// Left alignment starts the text box after the sign width so the text does not
					// overlap the sign.
					ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, fSignWidth, 0, getWidth()-fSignWidth, getHeight(), m_RectInsets, m_Prop.m_dataAlignment, m_Prop.m_fontStyle, true);
					break;
				case 2:
					ObjectUtils.drawTextWithInset(canvas, m_paintText, m_strText, 0, 0, getWidth(), getHeight(), m_RectInsets, m_Prop.m_dataAlignment, m_Prop.m_fontStyle, true);
					break;
				}

				// The border is drawn last so it sits above the repainted background.
				DrawBDLine(canvas);
			}
		}

	}

	/**
	 * Only border style 5 draws anything. Lines run to width-1 and height-1 so the right and
	 * bottom strokes stay inside the view.
	 */
	private void DrawBDLine(Canvas canvas){
		if (m_Prop.m_border == 5)
		{
			// 테두리에 선긋기
			m_paintBack.setStrokeWidth(m_Prop.m_lineThick);
			m_paintBack.setColor((int)AxisColor.getColor(m_Prop.m_hPaintColor, m_Prop.m_alpha));

			int nRight = m_Rect.width()-1;
			int nBottom = m_Rect.height()-1;
			// 테두리 선긋기만 지원하기로 한다.
			canvas.drawLine(0,0,nRight,0,m_paintBack);
			canvas.drawLine(nRight,0,nRight,nBottom,m_paintBack);
			canvas.drawLine(nRight,nBottom,0,nBottom,m_paintBack);
			canvas.drawLine(0,nBottom,0,0,m_paintBack);
		}
	}


	// axis의 처리
	private TextWatcher twWatcher = new TextWatcher() {

		// 입력값이 변함에 따라 화면을 갱신한다.
		@Override
		public void onTextChanged(CharSequence seq, int start, int nremove, int nadd) {
			final String strText = seq.toString();

			// Text set by setOutput skips all formatting, and m_strText is not refreshed here
			// either.
			if(m_bSetOutput)
				return;

			// Kind 1 rebuilds the value on every change: strip the format, clean leading zeros,
			// enforce the length, then mask again.
			if ( m_datakind == 1 ) {
				String strorg = strText.toString();
				AxStrFormatter strFormatter = SetAxStrFormatter();

				String strdata = strorg;
			    if (m_strEditformat != null && m_strEditformat.length() > 0) {
			        AxEditFormatter axEditFormatter = (AxEditFormatter)strFormatter;

			        // When one character is deleted and an edit format is set, the edit formatter
			        // may return a replacement string built from the format, the previous text and
			        // the position; null keeps the edited text.
			        if (nremove == 1 && nadd == 0) {
			            String strremove = axEditFormatter.removeCharacterOnEditText(m_strEditformat, m_strTextBefore, start);
			            if (strremove != null)
			                strdata = strremove;
			        }
			    }

				String strtrim = strFormatter.RemoveFormat(strdata);
				String strInit = ZeroIntialize(strtrim, m_strTextBefore);

				// Over-long input is not truncated but rolled back to the text before this change,
				// stripped of its format, so the extra keystroke is discarded. A length of 0 means
				// no limit.
				if (m_length > 0 && strInit.length() > m_length) {  // data사이즈 보다 이상 입력되지 않도록 한다.
					strInit = strFormatter.RemoveFormat(m_strTextBefore);
				}

				String strPrint = strFormatter.MaskingFormat(strInit);

				m_strData = strPrint;
				m_strRawData = strInit;

				// The text is replaced only when both strings are non-blank and differ. That
				// setText re-enters this watcher, and if masking the masked text gives it back
				// unchanged, the nested call makes no further change. The cursor then moves to the
				// end.
				if ( strText != null && strText.trim().length() > 0 && strPrint != null && strPrint.trim().length() > 0) {
					if ( strText.equals(strPrint) !=true ) {
						m_pEditText.setText(strPrint);
						int comma = m_pEditText.getEditableText().length();

						m_pEditText.setSelection(comma);
					}
				}

			}
			else
			{
				// For other kinds, text longer than a non-zero m_length is replaced with the last
				// accepted value; the setText re-enters this watcher, which then finds m_strData
				// equal and does nothing.
				if ( m_strData != null && m_strData.equals(strText) !=true ) {

					if (m_length <= 0 || strText.length() <= m_length ) {
						m_strData = strText;
						m_strRawData = strText;
					} else {
						m_strRawData = m_strData;
						m_pEditText.setText(m_strData);
					}
				}

			}

			// Refreshed after every handled change so lu_gettext and the overlay see the text
			// actually shown.
			m_strText = null;
			m_strText = m_pEditText.getText().toString();

			if (m_pDiffView != null) {
				m_pDiffView.invalidate();
			}
		}

		// 입력값이 변하기 전 이전 값을 저장한다.
		@Override
		public void beforeTextChanged(CharSequence strData, int Start, int count, int after) {
			m_strTextBefore = null;
			m_strTextBefore = strData.toString();

		}

		@Override
		public void afterTextChanged(Editable strData) {

			// A missing EditText also drops a pending forced change event.
			if( m_pEditText == null || m_pEditText.getText() == null )
			{
				m_bSendChangeEvent = false;
				return;
			}


			// UP에 의해서 데이터가 변할 때 REQUEST Calc가 발생
			boolean bForceEvent = m_bSendChangeEvent;

			// A change caused by lu_setdata reports EV_CHANGE and closes the keypad in place of
			// the per-character event.
			if( bForceEvent )	// keypad_change
			{
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CHANGE);
				hideKeypad();
				m_bSendChangeEvent = false;
			}
			// 최대 길이까지 입력된 경우 키패드를 사라지게한다.
			else if ((m_length > 0 && m_length == m_strRawData.length())) {

				if(!m_bSkipEvent)	//데이터를 세팅한 경우 아니어야 한다.
					hideKeypad();
			}
			else	//이벤트만 연결
			{
				ObjectUtils.eventCall(m_pSelf, AxisForm.EV_CHARCHANGE);
			}

			// Cleared after every change, so the flag covers only the first change after it was
			// set.
			m_bSkipEvent = false;

		}

	};

	// 데이터만 설정하기때문에 form 변경을 하지 않는다.
	private void setOutput(final String strText) {
		m_bSetOutput = true;

		if( strText == null )
			return;

		m_strText = null;
		m_strText = ObjectUtils.setOutput(strText, m_Prop);

		// blocking 되지 않도록 post로 변경
		if (m_pEditText != null) {
			m_pEditText.post(new Runnable() {
                public void run() {

				if( m_pEditText == null )
					return;

                	if(m_nColorOption > 0)
                		m_pEditText.setText(m_strData);
                	else
                		m_pEditText.setText(m_strText);

                	m_bSetOutput = false;

                	// 컬러가 변경되는 부가 속성일 경우 그리기용 view에서 리프레시
            		if (m_pDiffView != null) {
            			m_pDiffView.invalidate();
            		}

                }
            });
		}

	}

	/**
	 * Host layout for the EditText and the optional overlay. It draws the background and border
	 * underneath them.
	 */
	private class subView extends axBaseLayout{
		public subView(final Context context, fmProperties.foLayoutProperties prop, Rect rt) {
			super(context, prop, rt);

			setProperties(prop);
		}

		protected void onDraw(Canvas canvas) {
			if (m_drawableNormal != null) {
				Drawable drawable = m_drawableNormal; // 기본 백그라운드

				if (m_bFocus == true) { // 포커스 상태의 백그라운드
					drawable = m_drawableHighlight;
				}
				else if (!isEnable()) { // 비활성화 상태의 백그라운드
					drawable = m_drawableDisable;
				}

				drawable.setBounds(0, 0, m_Rect.width(), m_Rect.height());
				// Treats m_alpha as 0 to 100 and scales it to 0 to 255; 50 gives 127.
				drawable.setAlpha((int)(m_Prop.m_alpha * 2.55f));
				drawable.draw(canvas);
			}
			else {
				m_paintBack.setColor(m_pView.getBackARGB());
				canvas.drawRect(0, 0, m_Rect.width(), m_Rect.height(), m_paintBack);

			}

			DrawBDLine(canvas);
		}


		@Override
		public void setProperties(fmProperties.foLayoutProperties prop) {
			super.setProperties(prop);

			// The object's own insets, when present, replace the default insets that the shared
			// layout gives edits.
			m_RectInsets = axis.common.AxisLayout.sharedLayout().getInsetsOfObject(AxisLayout.AxClassType.axEdit);

			if (getRectInset() != null) {
				m_RectInsets = getRectInset();
			}

			// 두 가지를 모두 적용하는 경우 필요하다.
			setFocusable(true);
			setFocusableInTouchMode(true);

			if( m_pEditText == null )
			{
				m_pEditText = new subEditText(getContext());	//에딧텍스트 생성

				m_pEditText.setBackgroundColor(Color.TRANSPARENT);
				m_pEditText.setSelected(false);
				m_pEditText.setFocusable(true);
				m_pEditText.setFocusableInTouchMode(true);
				// Enter, escape, back, call and numpad enter hide the keypad. The key is consumed
				// only when hideKeypad acted, which happens only when this edit owns the keypad.
				m_pEditText.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {

						boolean bRet = false;

						if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_ESCAPE ||keyCode == KeyEvent.KEYCODE_BACK||  keyCode == KeyEvent.KEYCODE_CALL ||keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER ) {
							bRet = hideKeypad();
						}
						return bRet;


					}
				});

				addView(m_pEditText);

			}

			// 컬러가 변경되는 부가 속성일 경우
			m_nColorOption = (int)(m_Prop.m_subAttribute & 0xff0L);
			// These four values are the only ones that create the overlay, and it is created only
			// once.
			if (m_nColorOption == 80
					|| m_nColorOption == 64
					|| m_nColorOption == 96
					|| m_nColorOption == 112) {

				if (m_pDiffView == null) {
					// Text가 다른 컬러로 그려지는 부분
					m_pDiffView = new subDiffView(getContext());
					addView(m_pDiffView);

				}
			}

			setBackgroundColor(Color.TRANSPARENT);

			m_padding = (int) AxisLayout.sharedLayout().convertToWidth(PADDING);

			if (m_paintBack == null) {
				m_paintBack = new Paint();
			}

			m_datakind = prop.m_kind;
			m_length = prop.m_length;

		    m_strEditformat = null;
		    m_strEditformat = prop.m_editFormat;
		    if (m_strEditformat != null)
		        m_strEditformat = m_strEditformat.trim();


			m_strData = null;
			m_strData = prop.m_data;

			// Blank initial data is normalized to an empty string so later length checks never see
			// null.
			if (m_strData != null && m_strData.trim().length() <= 0)
				m_strData = null;

			if (m_strData == null) {
				m_strData = "";
			}

			m_strRawData = m_strData;

			// Single-line mode and end ellipsis are applied only when a hint exists.
			if (prop.m_hint != null && prop.m_hint.length() > 0) {
				m_pEditText.setHint(prop.m_hint);
				m_pEditText.setSingleLine(true);
				m_pEditText.setEllipsize(TextUtils.TruncateAt.END);

				if (prop.m_hTextColor != 0) {
					m_pEditText.setHintTextColor((int)AxisColor.getColor(prop.m_hTextColor));
				}
			}

			String strSFile = null, strSFile_High = null, strSFile_Dis = null;

			// image property를 지원한다.
			if (prop.m_backImage != null && prop.m_backImage.trim().length() > 4) { // 9patch도 있기 때문에 length > 4  ex) hag.png

				strSFile = prop.m_backImage.trim();

				if (strSFile.contains(".9.png") && strSFile.length() > 6)  {
					strSFile_High =  strSFile.substring(0, strSFile.length() - 6) + "_dn.9.png";	// dn
					strSFile_Dis	=  strSFile.substring(0, strSFile.length() - 6) + "_ds.9.png";	// ds

				}
				else {
					strSFile_High =  strSFile.substring(0, strSFile.length() - 4) + "_dn.png";
					strSFile_Dis =  strSFile.substring(0, strSFile.length() - 4) + "_ds.png";
				}


			}

			// 일반모드
			if (strSFile != null) {

				m_strBackImage = strSFile;

				m_drawableNormal = axImageManager.getImage(getContext(), prop.m_sdHome, strSFile);
				m_drawableHighlight = axImageManager.getImage(getContext(), prop.m_sdHome, strSFile_High);

				if (m_drawableHighlight == null) {
					m_drawableHighlight = m_drawableNormal;
				}

				m_drawableDisable = axImageManager.getImage(getContext(), prop.m_sdHome, strSFile_Dis);

				if (m_drawableDisable == null) {
					m_drawableDisable = m_drawableNormal;
				}
			}

			m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(prop.m_fontSize);

			m_pEditText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, m_fontSize);

			// 글자 색깔
			m_fontColor = (int)prop.m_textColor;

			// Edit의 부가속성 : 콤마, 패스워드 등.
			m_bComma = (prop.m_attribute & 1L) == 1L;
			m_bPassword = (prop.m_attribute & 2L) == 2L;
			m_bProtected = (prop.m_attribute & 8L) == 8L;
			m_bUpper = (prop.m_attribute & 0x800L) == 0x800L;

			if (m_bUpper) {
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.AllCaps();

				// The single AllCaps filter replaces any filters already on the EditText.
				m_pEditText.setFilters(filterArray);
			}

			axEdit.this.setEditTextInsets();

			Typeface tpSystem = AxisFont.getInstance().getFont(prop.m_fontName, prop.m_fontStyle, 0);
			m_pEditText.setTypeface(tpSystem);

			// bold인데 제공 폰트에 bold가 없을 경우 fake bold 를 설정한다.
			if (prop.m_fontStyle == 3 && tpSystem.isBold() != true) {
				m_pEditText.getPaint().setFakeBoldText(true);
			}

			m_pEditText.setTextColor((int) AxisColor.getColor(m_fontColor, m_Prop.m_alpha));

			// Initial data is shown without letting a maximum-length value close the keypad.
			if (m_strData != null && m_strData.trim().length() > 0) {
				m_bSkipEvent = true;
				axEdit.this.setOutput(m_strData);
			}


			if (m_bPassword) {
				PasswordTransformationMethod myPasswordTransformationMethod = new PasswordTransformationMethod();
				m_pEditText.setTransformationMethod(myPasswordTransformationMethod);

				// With the stored SecurityKeypad setting, the password field never takes focus; a
				// tap sends eventSecKeypad in place of opening the soft keyboard.
				if ((Boolean)axStorage.getValue("SecurityKeypad", false)) {
					m_pEditText.setFocusable(false); // 키보드쪽이 아니라 touch가 된 것을 인식할 것이다.
					m_pEditText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							eventSecKeypad();
						}
					});
				}
			}

			if (m_bProtected || !isEnable()) {
				m_pEditText.setFocusable(false);
			}

			// 입력 완료, 검색, 다음, 엔터 키에서 키패드를 숨긴다.
			m_pEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					boolean bRet = false;

					// Done, search, next, or an enter key-down hides the keypad, and the action is
					// consumed.
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH ||
						actionId == EditorInfo.IME_ACTION_NEXT ||
						(event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == KeyEvent.KEYCODE_ENTER))) {

						hideKeypad();
						bRet = true;
					}
					return bRet;
				}
			});

			m_pEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					// On gain, the edit claims the keypad, hides the hint, hides the overlay and
					// raises EV_CLICK and EV_KEYBOARD(1). On loss, it does the reverse, runs
					// setOutput on the current text for the overlay and raises EV_CHANGE and
					// EV_KEYBOARD(0). A NullPointerException inside is caught and ignored.
					try {
						if (hasFocus == true) {

							EDIT_KEYPAD = (axEdit)m_pSelf;

							if (ObjectUtils.isStringExist(m_Prop.m_hint)) {
								m_pEditText.setHint("");
							}

							m_bFocus = true;


							// 컬러가 변경되는 부가 속성일 경우 hide
							if(m_nColorOption > 0)
							{
								// 컬러가 변경되는 곳에서 그리기
								if(m_pDiffView != null)
									m_pDiffView.setVisibility(View.INVISIBLE);

								axEdit.this.setTextColor(m_Prop.m_textColor);
							}

							// 이벤트 연결
							ObjectUtils.eventCall((axBaseObject)m_pSelf, AxisForm.EV_CLICK);
							ObjectUtils.eventCallWithArguments((axBaseObject) m_pSelf, AxisForm.EV_KEYBOARD, 1, 0);

						}
						else {

							EDIT_KEYPAD = null;

							if (ObjectUtils.isStringExist(m_Prop.m_hint)) {
								m_pEditText.setHint(m_Prop.m_hint);
							}

							m_bFocus = false;

							// 컬러가 변경되는 부가 속성일 경우 show
							if(m_nColorOption > 0)
							{
								// 컬러가 변경되는 곳에서 그리기
								if(m_pDiffView != null)
									m_pDiffView.setVisibility(View.VISIBLE);

								// 포커스 빠진 경우 m_strText에 복원하기 때문에 필요
								m_strText = null;
								m_strText = m_pEditText.getText().toString();
								axEdit.this.setOutput(m_strText);
							}

							((subView)m_pView).postInvalidate();
							ObjectUtils.eventCall((axBaseObject)m_pSelf, AxisForm.EV_CHANGE);
							ObjectUtils.eventCallWithArguments((axBaseObject) m_pSelf, AxisForm.EV_KEYBOARD, 0, 0);
						}
					} catch (NullPointerException e) {
					}
				}
			});

			m_pEditText.addTextChangedListener(twWatcher);
			setRect(m_Rect);
		}

		/**
		 * Ownership is claimed at once, but the IME is asked only after 50 ms. setFocus uses the
		 * same delay on the same looper, so in lu_setFocus the focus request, which is posted
		 * first, runs first.
		 */
		public void showKeypad() {

			EDIT_KEYPAD = (axEdit)m_pSelf;

			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					final InputMethodManager inputMgr = (InputMethodManager)getContext().
							getSystemService(Context.INPUT_METHOD_SERVICE);

					inputMgr.showSoftInput(m_pEditText, 0);
				}
			};
			handler.sendEmptyMessageDelayed(1, 50);
		}

		/**
		 * Returns false unless this edit owns the keypad. If the EditText has focus, clearFocus
		 * lets the focus listener raise EV_CHANGE; otherwise EV_CHANGE is raised here directly.
		 */
		public boolean hideKeypad() {

			if(EDIT_KEYPAD != m_pSelf){
				return false;
			}

			if (!m_pEditText.hasFocus()) {
				ObjectUtils.eventCall((axBaseObject) m_pSelf, AxisForm.EV_CHANGE);
			}else{
				m_pEditText.clearFocus();
			}

			final InputMethodManager inputMgr = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.hideSoftInputFromWindow(m_pEditText.getWindowToken(), 0);

			EDIT_KEYPAD = null;

			return true;
		}

		public void setFocus() {

			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					m_pEditText.requestFocus();
				}
			};
			handler.sendEmptyMessageDelayed(1, 50);
		}

		/**
		 * Protected fields stay unfocusable, and secure-keypad password fields keep their
		 * click-only behavior; other fields become focusable only when enabled.
		 */
		@Override
		public void setEnable(boolean bEnable) {
			super.setEnable(bEnable);

			m_pEditText.setEnabled(bEnable);

			if ( m_bProtected == false ) {
				if ( ( (Boolean)axStorage.getValue("SecurityKeypad", false) && m_bPassword )  ) {

				}
				else  {
					m_pEditText.setFocusable(bEnable);
					m_pEditText.setFocusableInTouchMode(true);
				}
			}


		}


		@Override
		public void setRect(Rect rt) {
			super.setRect(rt);

			// The EditText and the overlay both fill the whole rect from its top-left corner.
			FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(rt.width(), rt.height(), Gravity.TOP|Gravity.LEFT);
			m_pEditText.setLayoutParams(frameLayoutParams);

			// 컬러가 변경되는 부가 속성일 경우
			if(m_pDiffView != null)
				m_pDiffView.setLayoutParams(frameLayoutParams);
		}

	}

	/**
	 * The subView's constructor runs setProperties, so the EditText and all edit state exist when
	 * this constructor returns.
	 */
	public axEdit(final Context context, fmProperties.foLayoutProperties prop, Rect rt) {
		super(context, prop, rt);

		m_context = context;

		m_pView = new subView(context, prop, rt);

	}

	public void lu_setenable(final boolean bEnable) {
		setEnable( bEnable );
	}

	public boolean lu_getenable() {
		return isEnable();
	}

	public void lu_setvisible(final boolean bVisible) {
		setVisible( bVisible );
	}

	public boolean lu_getvisible() {
		return isVisible();
	}

	/**
	 * The send-change flag makes the afterTextChanged that follows raise EV_CHANGE.
	 */
	public void lu_setdata(final String strData) {
		m_bSendChangeEvent = true;
		setData(strData, true);
	}

	public String lu_getdata() {
		return getData();
	}

	/**
	 * Returns the shown text, formatted, not the raw value.
	 */
	public String lu_gettext() {
		return m_strText;
	}

	public void lu_setbackgroundColor(final long nColor) {
		setBackColor(nColor);
	}

	public long lu_getbackgroundColor() {
		return getBackColor();
	}

	public void lu_settextColor(final long nColor) {
		setTextColor(nColor);
	}

	public long lu_gettextColor() {
		return getTextColor();
	}

	/**
	 * A null name or an image that cannot be loaded leaves the current background unchanged.
	 */
	public void lu_setimage(final String strImg) {

		if (strImg == null) {
			return;
		}

		Drawable drawable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strImg.trim());

		if (drawable == null) {
			return;
		}

		m_drawableNormal = drawable;

		m_strBackImage = null;
		m_strBackImage = strImg.trim();


		String strRep1 = null;
		String strRep2 = null;

		if (m_strBackImage.contains(".9.png") && m_strBackImage.length() > 6) {
			strRep1 = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_dn.9.png";
			strRep2 = m_strBackImage.substring(0, m_strBackImage.length() - 6) + "_ds.9.png";
		}
		else {
			strRep1 = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_dn.png";
			strRep2 = m_strBackImage.substring(0, m_strBackImage.length() - 4) + "_ds.png";
		}

		m_drawableHighlight = axImageManager.getImage(m_context, m_Prop.m_sdHome, strRep1);
		if (m_drawableHighlight == null) {
			m_drawableHighlight = m_drawableNormal;
		}

		m_drawableDisable = axImageManager.getImage(m_context, m_Prop.m_sdHome, strRep2);
		if (m_drawableDisable == null) {
			m_drawableDisable = m_drawableNormal;
		}

		((subView)m_pView).postInvalidate();
	}

	public String lu_getimage() {
		return m_strBackImage;
	}

	public void lu_clear() {
		clear();
	}

	/**
	 * Runs on the Timer's thread. The first tick restores the saved color, the next applies the
	 * blink color, and they alternate every 250 ms.
	 */
	private class timerTaskBlink extends TimerTask {

		private boolean m_bBlinkOn = false;

		@Override
		public void run() {
			if (m_bBlinkOn) {
				setBackColor(m_nBlinkColor);
				m_bBlinkOn = false;
			}
			else {
				setBackColor(m_nSaveBackColor);
				m_bBlinkOn = true;
			}
		}
	}

	public void lu_blink(final boolean onOff, final long blinkColor) {

		if (onOff == true) {
			if (m_timerBlink != null)
				return;

			m_nBlinkColor = blinkColor;

			// The color is saved at start so that stopping restores it whatever tick was last
			// shown.
			m_nSaveBackColor = (int)getBackColor();

			m_timerBlink = new Timer();
			m_timerBlink.schedule(new timerTaskBlink(), 0, BLINK_PERIOD);
		}
		else {
			if (m_timerBlink == null)
				return;

			m_timerBlink.cancel();
			m_timerBlink = null;
			setBackColor(m_nSaveBackColor);
		}

	}

	public void lu_refresh() {
		refresh();
	}

	public void lu_setFocus() {
		setFocus();
		showKeypad();
	}

	public void lu_clearFocus() {
		hideKeypad();
	}

	/**
	 * The arguments are reordered into Rect(left, top, right, bottom) and converted to pixels
	 * before they become padding.
	 */
	public void lu_setInsets(int top, int left, int bottom, int right) {
		m_RectInsets = null;
		m_RectInsets = axis.common.AxisLayout.sharedLayout().convertToRect(new Rect(left, top, right, bottom));
		setEditTextInsets();

		// 컬러가 변경되는 부가 속성일 경우
		if(m_pDiffView != null)
			m_pDiffView.postInvalidate();
	}

	/**
	 * Both values are emptied before setOutput. The keypad is hidden in a posted runnable, after
	 * the text update queued by setOutput.
	 */
	@Override
	public void clear() {

		m_strData = null;
		m_strData = "";
		m_strRawData = null;
		m_strRawData = "";

		setOutput(m_strData);

		// 키패드를 사라지게한다.
		if (m_pView != null) {

			((subView)m_pView).post(new Runnable() {
			      public void run() {

			    	  if( m_pView == null )
			    		  return;

						hideKeypad();
			      }
			});
		}
	}

	/**
	 * For kinds other than 1, the format is removed on every call and the result is stored back;
	 * kind 1 is already stripped by the watcher.
	 */
	@Override
	public String getData() {
		if ( m_datakind != 1 ) {
			AxStrFormatter strFormatter = SetAxStrFormatter();
			m_strRawData = strFormatter.RemoveFormat(m_strRawData);
		}

		return m_strRawData;
	}

	/**
	 * A negative length returns the raw value. Otherwise kind 1 is converted with false and a "0"
	 * fill, and other kinds with true.
	 */
	@Override
	public String getData(final int nLength) {

		if ( m_datakind != 1 ) {
			AxStrFormatter strFormatter = SetAxStrFormatter();
			m_strRawData = strFormatter.RemoveFormat(m_strRawData);
		}

		if(nLength < 0) {
			return m_strRawData;
		}

		if ( m_datakind == 1 ) {
			return ObjectUtils.convertStringToNString(m_strRawData, nLength, false, "0");
		}

		return ObjectUtils.convertStringToNString(m_strRawData, nLength, true);
	}

	@Override
	public void setData(final String strText, final boolean bEvent) {
		// 길이가 넘어가는 경우 잘라낸다.

		String strInput = strText;

		// Input longer than a non-zero m_length is cut to its first m_length characters, e.g.
		// "123456" with length 4 becomes "1234".
		if (strInput != null && m_length > 0 && strInput.length() > m_length) {
			strInput = strInput.substring(0, m_length);
		}

		if (m_pView == null || strInput == null)
			return;

		m_strData = null;
		m_strData = strInput;
		m_strRawData = null;
		m_strRawData = m_strData;

		if (bEvent) {
			// A password reaching exactly m_length clears the skip flag, so the maximum-length
			// branch of afterTextChanged may hide the keypad.
			if (m_bPassword && m_strData.trim().length() == m_length) {
				m_bSkipEvent = false;
			}

			setOutput(m_strData);

			// 마지막 글자를 표시해 주기 위해서는 edit_text에 설정해 주어야 한다.
			if (m_pEditText != null) {

				// blocking 되지 않도록 post로 변경
				m_pEditText.post(new Runnable() {
				      // Runs after setOutput's runnable, which was posted first, so the cursor is
				      // placed at the end of the new text.
				      public void run() {

				    		if( m_pView == null )
				    		  return;

				    	  // 커서를 마지막 글자 뒤로 옮긴다.
				    	  if (m_pEditText != null && m_strData != null && m_strData.trim().length() > 0 && m_pEditText.getText().length() > 0) {
				    		  int nLength = m_pEditText.getText().length();
				    		  if (nLength >= 0)
				    			  m_pEditText.setSelection(m_pEditText.getText().length());
				    	  }
						// 컬러가 변경되는 부가 속성일 경우
						if(m_pDiffView != null)
							m_pDiffView.invalidate();
				      }
				});

			}
		}

		// setData()로 SIP이 활성화 된 경우 EVT_KEYPAD_CHANGE를 발생하면서 처리를 한다.
		hideKeypad();
	}


	@Override
	public void setFocus() {

		if( m_pView != null )
			((subView)m_pView).setFocus();
	}

	public void showKeypad() {

		if( m_pView != null )
			((subView)m_pView).showKeypad();
	}

	public void hideKeypad() {

		if( m_pView != null )
			((subView)m_pView).hideKeypad();
	}

	/**
	 * Without a view the color is neither stored nor applied, and getTextColor then returns 0.
	 */
	@Override
	public void setTextColor(long nTextColor) {

		if (m_pView != null) {
			m_fontColor = (int)nTextColor;
			m_pEditText.setTextColor((int) AxisColor.getColor(m_fontColor, m_Prop.m_alpha));
		}
	}

	@Override
	public long getTextColor() {

		if (m_pView != null) {
			return m_fontColor;
		}
		return 0;
	}

	@Override
	public void pushData(String strSend) {
		setData(strSend, true);
	}

	/**
	 * The keypad is hidden and the blink timer cancelled before references are dropped.
	 */
	@Override
	public void free() {
		hideKeypad();
		if (m_timerBlink != null) {
			m_timerBlink.cancel();
			m_timerBlink = null;
		}
		m_paintBack = null;

		m_strData = null;
		m_strTextBefore = null;

		m_strEditformat = null;

		m_drawableNormal = null;
		m_drawableHighlight = null;
		m_drawableDisable = null;

		super.free();
	}

	/**
	 * Recomputes the pixel font size from points and redisplays the current formatted value.
	 */
	@Override
	public void refresh()
	{
		// font size
		m_fontSize = AxisFont.getInstance().getFontSizePixelsFromPoints(m_Prop.m_fontSize);
		m_pEditText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, m_fontSize);

		setOutput(m_strData);
	}

	/**
	 * Sends message code 138 to this object's event handler.
	 */
	private void eventSecKeypad() {

		Message msg = new Message();
		msg.what = 138;

		OnObjectEvent(msg, this);
	}

	// 앞자리 0 정리
	private String ZeroIntialize(String strOrigin, String strPre) {

		String strReturn;
		strReturn = strOrigin;

		// "0" 이면 original에 무조건 반환 result = 0;
		if ( strOrigin.equals("0") ||  strOrigin.equals("00"))  {
			strReturn = "0";
		}
		else if  (strPre.length() > 0)		{

			if ( strPre.charAt(0) == '0' && strOrigin.length() > 1) { // length가 1 염두
				//2자 이상에서 0 시작하는 자료가 표시되는 현상 제거.

				int count = 0;
				for(int i=0;i<strOrigin.length();i++ ){
			        char ch = strOrigin.charAt(i);
			        if (ch == '0')
			            count++;
			        else
			           break;
			    }
					strReturn = strOrigin.substring(count, strOrigin.length());
			}
		}

		return strReturn;
	}

	/**
	 * Builds a new decorator chain on each call: the base formatter, wrapped by the comma
	 * formatter, then by the edit formatter. The edit formatter is therefore the outermost link
	 * whenever a format exists, which the cast in onTextChanged relies on.
	 */
	private AxStrFormatter SetAxStrFormatter() {
		AxStrFormatter strFormatter = new AxStrFormatter();

		if (m_bComma)
			strFormatter = new AxCommaFormatter(strFormatter);

		if (m_strEditformat != null && m_strEditformat.length() > 0)
			strFormatter = new AxEditFormatter(strFormatter, m_strEditformat);

		return strFormatter;
	}
}
