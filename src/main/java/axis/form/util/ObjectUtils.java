/*
 * Turns raw field strings into display text and draws that text, sign markers and events for form
 * objects, all through static helpers that keep no per-call state. setOutput is the main
 * formatting path: it applies sign stripping, zero suppression, implied decimals, trailing-zero
 * trimming, upper-casing, masking, comma grouping and an edit mask, in that fixed order, as chosen
 * by bits of the layout properties. drawText fits one or more lines of text into a box, shrinking
 * the font and adding an ellipsis when needed. drawSign and getSignWidth share a lazily loaded
 * arrow typeface and pick the same image or glyph for each sign code. eventCall and
 * eventCallWithArguments queue messages on one static Handler, which later passes them to the
 * form's OnObjectEvent.
 */
package axis.form.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import axis.common.AxisColor;
import axis.common.AxisEnvironments;
import axis.common.AxisFont;
import axis.common.AxisLayout;
import axis.common.fmProperties;
import axis.common.util.axImageManager;
import axis.form.define.AxisForm;
import axis.form.objects.base.axBaseObject;

public class ObjectUtils {
	/**
	 * As a Java regex this matches a literal backslash followed by 'n', so drawText can also break
	 * on the two-character escape when the text holds no real newline.
	 */
	private static final String	SEPERATOR_NEWLINE_BUILDER	= "\\\\n";
	private static final String	SEPERATOR_NEWLINE			= "\n";
	private static final String	ARROW_FONT					= "font/arrow.ttf";
	private static final String	ARROW_IMAGE_UP				= "arrow_up.png";
	private static final String	ARROW_IMAGE_DOWN			= "arrow_down.png";
	private static final String	ARROW_IMAGE_MAX				= "arrow_max.png";
	private static final String	ARROW_IMAGE_MIN				= "arrow_min.png";

	/**
	 * Loaded from assets the first time drawSign or getSignWidth needs it, then reused by both.
	 */
	private static Typeface	TYPEFACE_ARROW				= null;

	/**
	 * Trims the text and then strips leading zeros, e.g. "00120" gives "120". Text with a '.' is
	 * returned trimmed but otherwise unchanged. Text that is all zeros (or blank after trimming)
	 * becomes "0", "*" or "" for type '0', '*' or any other value, e.g. ("000", '*') gives "*".
	 * Null or empty input gives "" whatever the type.
	 */
	public static String zeroSupress(String text, char type) {

		if (text == null || text.length() < 1) {
			return "";
		}

		text = text.trim();

		if (text.contains(".")) {
			return text;
		}

		boolean isZero = true;
		int i = 0;

		for (i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '0') {
				// 그냥 지나간다
				continue;
			} else {
				isZero = false;
				break;
			}
		}

		if (i == text.length()) {
			isZero = true;
		}

		switch (type) {
		case '0':
			if (isZero) {
				return "0";
			}
			break;
		case '*':
			if (isZero) {
				return "*";
			}
			break;
		case ' ':
		default:
			if (isZero) {
				return "";
			}
			break;
		}
		return text.substring(i).trim();
	}

	/**
	 * Applies an edit mask to s. In the mask, '9' copies the next input character, '4' skips one,
	 * '0' copies all the rest, and any other character is copied literally. For example,
	 * ("999-9999", "1234567") gives "123-4567". If the input runs out at a '9', the result so far
	 * is returned, so "12345" gives "123-45". Null or blank s is returned as is.
	 */
	public static String stringWithFormat(String format, String s) {

		if (s != null && s.trim().length() > 0) {
			String retValue = "";
			int j = 0;

			for (int i = 0; i < format.length(); i++) {
				if (format.charAt(i) == '9') {
					if (j < s.length()) {
						retValue += s.charAt(j++);
					}
					else {
						return retValue;
					}
				}
				else if (format.charAt(i) == '4') {
					j++;
				}
				else if (format.charAt(i) == '0') { // any
					while (j < s.length()) {
						retValue += s.charAt(j++);
					}
				}
				else {
					retValue += format.charAt(i);
				}
			}
			return retValue;
		}

		return s;
	}

	/**
	 * Reverses an edit mask by deleting every occurrence in s of each literal character of the
	 * mask, e.g. ("999-9999", "123-4567") gives "1234567". The placeholder is '0' if the mask
	 * contains one, otherwise '9'. A mask with neither leaves s untouched. s must not be null.
	 */
	public static String deleteEditFormat(String format, String s) {
		int i = 0;

		if (format != null && format.length() > 0 && s.length() > 0) {
			if (format.contains("0")) {
				for (i = 0; i < format.length(); i++) {
					if (format.charAt(i) == '0') {

					}
					else {
						s = s.replace(format.charAt(i) + "", "");
					}
				}
			}
			else if (format.contains("9")) {
				for (i = 0; i < format.length(); i++) {
					if (format.charAt(i) == '9') {

					}
					else {
						s = s.replace(format.charAt(i) + "", "");
					}
				}
			}
		}

		return s;
	}

	/**
	 * Reports whether the character of s at cursorIndex equals any literal character of the mask,
	 * using the same placeholder choice as deleteEditFormat. cursorIndex must be a valid index
	 * into s, because an out-of-range index is not caught here.
	 */
	public static boolean hasSeparator(String format, String s, int cursorIndex) {
		int i = 0;

		if (format != null && format.length() > 0 && s.length() > 0) {
			if (format.contains("0")) {
				for (i = 0; i < format.length(); i++) {
					if (format.charAt(i) == '0') {

					}
					else {
						if (s.charAt(cursorIndex) == format.charAt(i)) {
							return true;
						}
					}
				}
			}
			else if (format.contains("9")) {
				for (i = 0; i < format.length(); i++) {
					if (format.charAt(i) == '9') {

					}
					else {
						if (s.charAt(cursorIndex) == format.charAt(i)) {
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Treats s as an integer with precision implied decimal places: it divides by 10 once per
	 * place and prints with that many decimals, e.g. ("12345", 2) gives 123.45, printed as
	 * "123.45". Text that Double.parseDouble rejects is returned unchanged.
	 */
	public static String stringWithFloatDigit(String s, int precision) {

		double newValue = 0.0;
		String retValue = null;
		int i = 0;

		try {
			newValue = Double.parseDouble(s);
		}
		catch (NumberFormatException e) {
			return s;
		}

		while (i < precision) {
			i++;
			newValue = newValue / 10;
		}

		try {
			retValue = String.format("%." + precision + "f", newValue);
		}
		catch (NumberFormatException e) {
		}

		return retValue;
	}

	/**
	 * Groups digits with the %,d conversion, so "1234567" gives 1,234,567 in a locale that uses
	 * commas. Any value that Long.parseLong rejects comes back unchanged. makeCommaFormat passes
	 * only the integer part.
	 */
	@SuppressLint("DefaultLocale")
	private static String FormatComma(String value) {
		String retValue;
		String decimal;

		try {
			decimal = "";
			if (value.contains(".")) {
				decimal = value.substring(value.indexOf('.'));
			}

			retValue = String.format("%,d", Long.parseLong(value.trim()));

			value = null;
			retValue += decimal;
		}
		catch (Exception e) {
			retValue = value;
		}

		return retValue;
	}

	/**
	 * Splits off a leading sign and any fraction, groups the integer part, and joins them again,
	 * e.g. "-1234567.89" gives "-1,234,567.89". The 'x' value of signal means no sign was present.
	 * Null or empty input gives "".
	 */
	public static String makeCommaFormat(String s) {

		String retValue = "";

		if (s == null || s.length() <= 0) {
			return retValue;
		}

		// Existing commas are removed first so that text already grouped can be grouped again
		// without failing the parse.
		s = s.replace(",", "");

		// 원래 값에 + - 기호가 들어가 있는 처리
		char signal = 'x';

		if (s.charAt(0) == '+' || s.charAt(0) == '-') {
			signal = s.charAt(0);
			s = s.substring(1);
		}

		int decimalIndex = s.indexOf('.');

		// 소수점이 없다면
		if (decimalIndex == -1) {
			if (signal == 'x') {
				retValue = FormatComma(s);
			}
			else {
				retValue = signal + FormatComma(s);
			}
		}
		else {
			String fixedNumber = s.substring(0, decimalIndex);
			String floatPoint = s.substring(decimalIndex);

			if (signal == 'x') {
				retValue = FormatComma(fixedNumber) + floatPoint;
			}
			else {
				retValue = signal + FormatComma(fixedNumber) + floatPoint;
			}
		}

		return retValue;
	}

	public static String removeCommaFormat(String s) {

		return s.replace(",", "");
	}

	/**
	 * Fits s to exactly length characters. padding true appends spaces (text on the left), false
	 * prepends them (text on the right), and longer text is cut to its first length characters.
	 * For example, ("ab", 5, true) gives "ab   ". Null counts as "".
	 */
	public static String convertStringToNString(String s, int length, boolean padding) {
		String retValue = "";

		if (s == null) {
			s = "";
		}

		if (s.length() <= length) {
			if (padding) {
				retValue = "" + s;
				for (int i = 0; i < length - s.length(); i++) {
					retValue = retValue + " ";
				}
			}
			else {
				for (int i = 0; i < length - s.length(); i++) {
					retValue = retValue + " ";
				}
				retValue = retValue + s;
			}
		}
		else {
			retValue = s.substring(0, length);
		}

		return retValue;
	}

	/**
	 * Same as the space version, but adds paddingString once per missing character, e.g. ("7", 3,
	 * false, "0") gives "007". A paddingString longer than one character makes the result longer
	 * than length.
	 */
	public static String convertStringToNString(String s, int length, boolean padding, String paddingString) {
		String retValue = "";

		if (s == null) {
			s = "";
		}

		if (s.length() <= length) {
			if (padding) {
				retValue = "" + s;
				for (int i = 0; i < length - s.length(); i++) {
					retValue = retValue + paddingString;
				}
			}
			else {
				for (int i = 0; i < length - s.length(); i++) {
					retValue = retValue + paddingString;
				}
				retValue = retValue + s;
			}
		}
		else {
			retValue = s.substring(0, length);
		}

		return retValue;
	}

	/**
	 * Checks only that every character is a digit, '.' or '-'. Their position and count are not
	 * checked. Null or empty input gives false.
	 */
	public static boolean isFloat(String s) {

		if (s == null || s.length() == 0) {
			return false;
		}

		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
			}
			else if (s.charAt(i) == '.') {
			}
			else if (s.charAt(i) == '-') {
			}
			else {
				return false;
			}
		}

		return true;
	}

	public static boolean isEmpty(String text) {
		return (text == null || text.trim().length() < 1);
	}

	/**
	 * Drops one leading '+' or '-' before parsing, so "-15" gives 15. Blank or unparseable input
	 * gives 0.
	 */
	public static int parseAbsInt(String s) {
		int retValue = 0;

		try {
			if (s != null && s.trim().length() > 0) {
				char signal = s.trim().charAt(0);
				if (signal == '+' || signal == '-') {
					s = s.trim().substring(1).trim();
				}

				retValue = Integer.parseInt(s);
			}
		}
		catch (NumberFormatException e) {
			retValue = 0;
		}

		return retValue;
	}

	/**
	 * Same sign dropping as parseAbsInt, but for float. Blank or unparseable input gives 0.
	 */
	public static float parseAbsFloat(String s) {
		float retValue = 0;

		try {
			if (s != null && s.trim().length() > 0) {
				char signal = s.trim().charAt(0);
				if (signal == '+' || signal == '-') {
					s = s.trim().substring(1).trim();
				}

				retValue = Float.parseFloat(s);
			}
		}
		catch (NumberFormatException e) {
			retValue = 0f;
		}

		return retValue;
	}

	/**
	 * The order of steps matters. Zero suppression runs before the implied-decimal step because
	 * zeroSupress leaves any text with '.' untouched. The edit mask runs last so it sees the fully
	 * formatted text. A NullPointerException (e.g. null prop) or index error during any step makes
	 * the result "".
	 */
	public static String setOutput(String s, fmProperties.foLayoutProperties prop) {
		String retValue = "";

		if (s == null) {
			return retValue;
		}

		try {
			retValue = s.trim();
			if (retValue.length() < 1) {
				return retValue;
			}

			// 숫자의 경우 부호체크
			if (retValue.charAt(0) == '+' || retValue.charAt(0) == '-') {
				char signal = retValue.charAt(0);
				// Closes a gap between the sign and the digits, so "- 12" becomes "-12".
				retValue = signal + retValue.substring(1).trim();
			}

			if ((prop.m_attribute & 0x40L) > 0) {
				if (retValue.length() < 1) {
					return retValue;
				}

				// The sign mode comes from bits 4 to 11 of m_subAttribute. Modes 64, 80, 96 and
				// 112 strip a leading sign code ('+', '-', '1' to '5', or a '0' unless the whole
				// value is "0", "0.0" or "0.00"), e.g. "2123" gives "123". Mode 48 strips only
				// '+', and mode 32 strips '+' or '-'.
				int alignment = (int) prop.m_subAttribute & 0xFF0;

				switch (alignment) {
				case 64:
				case 80:
					if (retValue.charAt(0) == '+' || retValue.charAt(0) == '-' || retValue.charAt(0) == '1'
							|| retValue.charAt(0) == '2' || retValue.charAt(0) == '3' || retValue.charAt(0) == '4'
							|| retValue.charAt(0) == '5' || (retValue.charAt(0) == '0' && !retValue.equals("0") && !retValue.equals("0.0") && !retValue.equals("0.00"))) {
						retValue = retValue.substring(1).trim();
					}
					break;
				case 96:
				case 112:
					if (retValue.charAt(0) == '+' || retValue.charAt(0) == '-' || retValue.charAt(0) == '1'
							|| retValue.charAt(0) == '2' || retValue.charAt(0) == '3' || retValue.charAt(0) == '4'
							|| retValue.charAt(0) == '5' || (retValue.charAt(0) == '0' && !retValue.equals("0") && !retValue.equals("0.0") && !retValue.equals("0.00"))) {
						retValue = retValue.substring(1).trim();
					}
					break;
				case 48:
					if (retValue.charAt(0) == '+') {
						retValue = retValue.substring(1).trim();
					}
					break;
				case 32:
					if (retValue.charAt(0) == '+' || retValue.charAt(0) == '-') {
						retValue = retValue.substring(1).trim();
					}
					break;
				}
			}

			if ((prop.m_attribute & 4L) > 0) {
				if (retValue == null || retValue.length() < 1) {
					return "";
				}

				// Bit 1 of m_subAttribute fills an all-zero value with '*', bit 2 with "0". When
				// neither bit is set, the value is blanked.
				if ((prop.m_subAttribute & 1L) > 0) {
					retValue = zeroSupress(retValue, '*');
				}
				else if ((prop.m_subAttribute & 2L) > 0) {
					retValue = zeroSupress(retValue, '0');
				}
				else {
					retValue = zeroSupress(retValue, ' ');
				}
			}

			// With m_digit 2, "12345" becomes "123.45".
			if ((prop.m_attribute & 0x200L) > 0 && prop.m_digit > 0) {
				// 정수 값을 m_digit 자리의 소수로 변환한다
				retValue = stringWithFloatDigit(retValue, prop.m_digit);
			}

			// Trims trailing zeros after the decimal point, and the point itself when nothing is
			// left after it: "123.4500" gives "123.45" and "12.000" gives "12".
			if ((prop.m_attribute & 0x400L) > 0) {
				int decimalPointIndex = retValue.indexOf('.');

				if (decimalPointIndex >= 0) {

					// 뒤 부터 '.' 이 나올 때 까지 0 을 제거한다
					int last0Index = retValue.length() - 1;
					for (int i = last0Index; i >= decimalPointIndex; i--) {

						if (retValue.charAt(i) == '.') {
							last0Index = i;
							break;
						}
						else if (retValue.charAt(i) == '0') {
							continue;
						}
						else {
							last0Index = i + 1;
							break;
						}
					}

					retValue = retValue.substring(0, last0Index);
				}
			}

			if ((prop.m_attribute & 0x800L) > 0) {
				retValue = retValue.toUpperCase();
			}

			if ((prop.m_attribute & 2L) > 0) {
				// Replaces the value with the masked form produced by the platform's password
				// transformation.
				retValue = PasswordTransformationMethod.getInstance().getTransformation(retValue, null).toString();
			}

			if ((prop.m_attribute & 1L) > 0) {
				retValue = makeCommaFormat(retValue);
			}

			// An edit mask of a single character is ignored. Only masks of two or more characters
			// are applied.
			if (prop.m_editFormat != null && prop.m_editFormat.length() > 1) {
				if (retValue.length() > 0) {
					retValue = stringWithFormat(prop.m_editFormat, retValue);
				}
			}

		}
		catch (NullPointerException e) {
			retValue = "";
		}
		catch (IndexOutOfBoundsException e) {
			retValue = "";
		}

		return retValue;
	}

	// ///////////////////////////////////////////////////////
	// ------------------DRAW TEXT & SIGN
	// ///////////////////////////////////////////////////////
	private static void drawTextMultiLine(final Canvas canvas, final Paint paint, String text, String[] texts, float x, float y,
			float width, float height, float lpadding, int align, boolean autosize) {

		// Splits the box height evenly among the lines, e.g. 60 high with 3 lines gives 20 per
		// line. The caller always passes more than one line. With autosize, each line shrinks the
		// font starting from the size left by the previous line, and the size never grows again,
		// so the final size fits every line unless the half-size floor is hit. The original size
		// is restored at the end.
		float orgFontSize = paint.getTextSize();
		float heightToPaint = height / texts.length;

		if (autosize) {
			for (int i = 0; i < texts.length; i++) {
				resetFontSizeToPaint(paint, texts[i], paint.getTextSize(), width, lpadding, lpadding);
			}
		}

		for (int i = 0; i < texts.length; i++) {

			// autoSize is passed as false, but drawText still forces it on when the global font
			// size option is 1.
			ObjectUtils.drawText(canvas, paint, texts[i], x, y, width, heightToPaint, lpadding, align, false);
			y += heightToPaint;
		}
		paint.setTextSize(orgFontSize);
	}

	/**
	 * Attribute 2 sets italic, 4 sets bold italic and 3 sets bold. Bold falls back to fake bold
	 * when the typeface has no bold form. Other values keep the current style. The new typeface
	 * stays on the paint after the call. Only fake bold is cleared.
	 */
	public static void drawTextWithInset(Canvas canvas, Paint paint, String s, float x, float y, float width, float height,
			Rect insets, int alignment, int attribute, boolean autoSize) {
		Typeface tf = paint.getTypeface();
		Typeface newTypeFace = null;

		switch (attribute) {
		case 2:
			newTypeFace = Typeface.create(tf, Typeface.ITALIC);
			paint.setTypeface(newTypeFace);
			break;
		case 4:
			newTypeFace = Typeface.create(tf, Typeface.BOLD_ITALIC);
			paint.setTypeface(newTypeFace);
			break;
		case 3:
			newTypeFace = Typeface.create(tf, Typeface.BOLD);
			if (!newTypeFace.isBold()) {
				paint.setFakeBoldText(true);
			}
			else {
				paint.setTypeface(newTypeFace);
			}
			break;
		}

		drawTextWithInset(canvas, paint, s, x, y, width, height, insets, alignment, autoSize);
		paint.setFakeBoldText(false);

	}

	/**
	 * Same style handling as the attribute version of drawTextWithInset, but takes a left/right
	 * padding instead of insets.
	 */
	public static void drawText(Canvas canvas, Paint paint, String s, float x, float y, float width, float height,
			float lpadding, int alignment, int attribute, boolean autoSize) {
		Typeface tf = paint.getTypeface();
		Typeface newTypeFace = null;

		switch (attribute) {
		case 2:
			newTypeFace = Typeface.create(tf, Typeface.ITALIC);
			paint.setTypeface(newTypeFace);
			break;
		case 4:
			newTypeFace = Typeface.create(tf, Typeface.BOLD_ITALIC);
			paint.setTypeface(newTypeFace);
			break;
		case 3:
			newTypeFace = Typeface.create(tf, Typeface.BOLD);
			if (!newTypeFace.isBold()) {
				paint.setFakeBoldText(true);
			}
			else {
				paint.setTypeface(newTypeFace);
			}
			break;
		}

		drawText(canvas, paint, s, x, y, width, height, lpadding, alignment, autoSize);
		paint.setFakeBoldText(false);

	}

	/**
	 * Without insets the text gets 8 units of padding on each side. With insets the padding is 0
	 * and the box shrinks instead, e.g. x 0 and width 100 with left and right insets of 5 give x 5
	 * and width 90.
	 */
	public static void drawTextWithInset(Canvas canvas, final Paint paint, String s, float x, float y, float width, float height,
			Rect insets, int alignment, boolean autoSize) {
		float lpadding = 8;

		if (insets != null) {
			lpadding = 0;
			x += insets.left;
			width -= (insets.left + insets.right);
			y += insets.top;
			height -= (insets.top + insets.bottom);
		}

		drawText(canvas, paint, s, x, y, width, height, lpadding, alignment, autoSize);
	}

	public static void drawText(Canvas canvas, final Paint paint, String s, float x, float y, float width, float height,
			float lpadding, int alignment, boolean autoSize) {

		// A NullPointerException or index error anywhere below ends the draw silently.
		try {
			if (isEmpty(s)) {
				return;
			}

			// The global font size option overrides the caller: 1 forces auto-size, 2 turns it
			// off, and any other value keeps the argument.
			switch (AxisFont.getInstance().getFontSizeOption()) {
			case 1:
				autoSize = true;
				break;
			case 2:
				autoSize = false;
				break;
			default:
				break;
			}

			// Alignment 1 is left, 0 is center and 2 is right. Other values keep the paint's
			// alignment and draw nothing on the single-line path.
			switch (alignment) {
			case 1: // left
				paint.setTextAlign(Paint.Align.LEFT);
				break;
			case 0: // center
				paint.setTextAlign(Paint.Align.CENTER);
				break;
			case 2: // right
				paint.setTextAlign(Paint.Align.RIGHT);
				break;
			}

			// 원래 폰트 사이즈
			float orgFontSize = paint.getTextSize();

			// Paint.descent()는 baseline부터 descender line까지의 거리를 의미
			// Paint.ascent()는 baseline부터 ascender line까지의 거리를 의미

			String[] texts = s.split(SEPERATOR_NEWLINE);
			// Real newlines are tried first, then the literal backslash-n escape. texts becomes
			// null when neither gives more than one piece, e.g. "abc\n" splits to one piece
			// because trailing empty strings are dropped.
			if (texts.length > 1) {

			}
			else {
				texts = s.split(SEPERATOR_NEWLINE_BUILDER);
				if (texts.length > 1) {

				}
				else {
					texts = null;
				}
			}

			if (texts != null && texts.length > 1) {
				// 여러줄로 쪼개서 그린다
				ObjectUtils.drawTextMultiLine(canvas, paint, s, texts, x, y, width, height, lpadding, alignment, autoSize);
			}
			else {
				if (autoSize) {
					ObjectUtils.resetFontSizeToPaint(paint, s, orgFontSize, width, lpadding, lpadding);
				}

				float centerx = x + width / 2.0f;
				// ascent is negative and descent positive, so subtracting half their sum moves the
				// baseline down to center the glyphs. With ascent -20 and descent 5, the baseline
				// sits 7.5 below the box middle.
				float centery = y + height / 2.0f - (paint.descent() + paint.ascent()) / 2.0f;
				float w = x + width;

				// Counts how many characters fit between both paddings. If not all fit, the count
				// is taken again after leaving room for "...". Right-aligned text keeps its tail
				// after a leading "...", and other alignments keep the head and end with "...".
				// For example, with 12 characters fitting, "ABCDEFGHIJKLMNOPQRST" left-aligned
				// draws "ABCDEFGHIJKL...".
				int numberOfTextUptoWidth = paint.breakText(s, true, width - lpadding * 2, null);

				if (s.length() > numberOfTextUptoWidth) {
					String ellipsisChar = "...";
					float spaceWidth = getTextWidth(ellipsisChar, paint);

					numberOfTextUptoWidth = paint.breakText(s, true, width - lpadding * 2 - spaceWidth, null);

					switch (alignment) {
					case 2: // right
						s = ellipsisChar + s.substring(s.length() - numberOfTextUptoWidth, s.length());
						break;

					default:
						s = s.substring(0, numberOfTextUptoWidth) + ellipsisChar;
						break;
					}
				}

				switch (alignment) {
				case 1: // left
					canvas.drawText(s, x + lpadding, centery, paint);
					break;
				case 0: // center
					canvas.drawText(s, centerx, centery, paint);
					break;
				case 2: // right
					canvas.drawText(s, w - lpadding, centery, paint);
					break;
				}
				paint.setTextSize(orgFontSize);
			}
		}
		catch (NullPointerException e) {
		}
		catch (IndexOutOfBoundsException e) {
		}
	}

	/**
	 * The caller's Rect is shrunk in place, so it stays inset after this call. With insets, the
	 * padding passed on is 0 instead of 8.
	 */
	public static void drawSignWithInset(Context context, Canvas canvas, String signText, String dataText, boolean bReverse, final Paint paint,
			Rect rect, Rect insets, float inetLeft, fmProperties.foLayoutProperties prop) {
		float lpadding = 8;

		if (insets != null) {
			lpadding = 0;
			rect.left += insets.left;
			rect.right -= insets.right;
			rect.top += insets.top;
			rect.bottom -= insets.bottom;
		}
		drawSign(context, canvas, signText, dataText, bReverse, paint, rect, lpadding, inetLeft, prop);
	}

	/**
	 * The first character of the trimmed signText selects the marker: '+' or '2' for up, '-' or
	 * '5' for down, '1' for max and '4' for min. Other characters draw nothing. An image from
	 * axImageManager is used when found. Otherwise a glyph from AxisEnvironments.getContrast is
	 * drawn with the arrow typeface at size inetLeft.
	 */
	public static void drawSign(Context context, Canvas canvas, String signText, String dataText, boolean bReverse, final Paint paint,
			Rect rect, float lpadding, float inetLeft, fmProperties.foLayoutProperties prop) {

		try {
			String text = null;
			if (signText == null || signText.trim().length() < 1) {
				return;
			}

			text = signText.trim();

			if (TYPEFACE_ARROW == null) {
				TYPEFACE_ARROW = Typeface.createFromAsset(context.getAssets(), ARROW_FONT);
			}

			Paint arrowPaint = new Paint();

			arrowPaint.setTextSize(inetLeft);
			arrowPaint.setTypeface(TYPEFACE_ARROW);
			arrowPaint.setAntiAlias(true);

			int alignment = (int) prop.m_subAttribute & 0xFF0;
			// m_alpha is a percentage mapped to 0 to 255, e.g. 50 gives (int)127.5 = 127.
			int alpha = (int) (prop.m_alpha / 100f * 255);
			// rect.height() / 2 is integer division, so an odd height rounds the center down.
			float centery = rect.top + rect.height() / 2;
			centery -= (arrowPaint.descent() + arrowPaint.ascent()) / 2.0f;

			float imageWidth = 0;
			float left = rect.left + lpadding;

			// In reverse mode the marker is right-aligned and ends at left, which is placed by the
			// data text's width and m_dataAlignment: 0 centers, 2 puts it at the right, and 1 puts
			// it right after the arrow. For case 1, left becomes rect.left + lpadding + arrowWidth
			// + lpadding.
			if (bReverse) {
				arrowPaint.setTextAlign(Paint.Align.RIGHT);
				Rect arrowRect = new Rect();
				paint.getTextBounds(dataText, 0, dataText.length(), arrowRect);
				float textWidth = arrowRect.width();
				float arrowWidth = getSignWidth(context, text, inetLeft, prop.m_sdHome);

				switch (prop.m_dataAlignment) {
				case 0:
					left += (rect.width() - lpadding + arrowWidth - textWidth) / 2;
					break;
				case 2:
					left += rect.width() - textWidth - lpadding * 2;
					// Keeps left at least one arrow width plus padding clear of the rect's left
					// edge.
					if (left <= arrowWidth + lpadding) {
						left = rect.left + arrowWidth + lpadding * 2;
					}
					break;
				case 1:
					left += arrowWidth + lpadding;
					break;
				}
			}
			else {
				arrowPaint.setTextAlign(Paint.Align.LEFT);
			}

			Drawable drawable = null;
			switch (text.charAt(0)) {
			case '+':
			case '2':
				drawable = axImageManager.getImage(context, prop.m_sdHome, ARROW_IMAGE_UP);
				arrowPaint.setColor((int) AxisColor.getColor(prop.m_upColor, prop.m_alpha));
				// In sign modes 96 and 112, no up or down marker is drawn. Only its color has been
				// set.
				if (alignment == 112 || alignment == 96) {
					return;
				}

				if (drawable == null) {
					canvas.drawText(AxisEnvironments.getContrast(text.charAt(0)), left, centery, arrowPaint);
				}
				else {
					// Scales the image to height inetLeft, keeping its aspect ratio, e.g. inetLeft
					// 20 with a 30x40 image gives width 15. The bounds below center that height
					// vertically in the rect.
					imageWidth = (inetLeft * drawable.getMinimumWidth() / drawable.getMinimumHeight());
					if (bReverse) {
						drawable.setBounds((int) (left - imageWidth), (int) (rect.top + (rect.height() - inetLeft) / 2), (int) left,
								(int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					else {
						drawable.setBounds((int) left, (int) (rect.top + (rect.height() - inetLeft) / 2),
								(int) (left + imageWidth), (int) (rect.top + (rect.height() + inetLeft) / 2));
					}

					drawable.setAlpha(alpha);
					drawable.draw(canvas);
				}
				break;
			case '-':
			case '5':
				drawable = axImageManager.getImage(context, prop.m_sdHome, ARROW_IMAGE_DOWN);
				arrowPaint.setColor((int) AxisColor.getColor(prop.m_downColor, prop.m_alpha));
				if (alignment == 112 || alignment == 96) {
					return;
				}

				if (drawable == null) {
					canvas.drawText(AxisEnvironments.getContrast(text.charAt(0)), left, centery, arrowPaint);
				}
				else {
					imageWidth = (inetLeft * drawable.getMinimumWidth() / drawable.getMinimumHeight());
					if (bReverse) {
						drawable.setBounds((int) (left - imageWidth), (int) (rect.top + (rect.height() - inetLeft) / 2), (int) left,
								(int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					else {
						drawable.setBounds((int) left, (int) (rect.top + (rect.height() - inetLeft) / 2),
								(int) (left + imageWidth), (int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					drawable.setAlpha(alpha);
					drawable.draw(canvas);
				}
				break;
			case '1':
				drawable = axImageManager.getImage(context, prop.m_sdHome, ARROW_IMAGE_MAX);
				arrowPaint.setColor((int) AxisColor.getColor(prop.m_upColor, prop.m_alpha));

				// In modes 80 and 112, max and min fill the whole rect with the up or down color,
				// then switch the paint to the text color for the marker.
				if (alignment == 80 || alignment == 112) {
					canvas.drawRect(rect, arrowPaint);
					arrowPaint.setColor((int) AxisColor.getColor(prop.m_textColor, prop.m_alpha));
				}

				if (alignment == 112 || alignment == 96) {
					return;
				}

				if (drawable == null) {
					if (bReverse) {
						// When no image is found in reverse mode, the glyph is shifted left by
						// half its size.
						left -= inetLeft / 2;
					}
					canvas.drawText(AxisEnvironments.getContrast(text.charAt(0)), left, centery, arrowPaint);
				}
				else {
					imageWidth = (inetLeft * drawable.getMinimumWidth() / drawable.getMinimumHeight());

					if (bReverse) {
						drawable.setBounds((int) (left - imageWidth), (int) (rect.top + (rect.height() - inetLeft) / 2), (int) left,
								(int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					else {
						drawable.setBounds((int) left, (int) (rect.top + (rect.height() - inetLeft) / 2),
								(int) (left + imageWidth), (int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					drawable.setAlpha(alpha);
					drawable.draw(canvas);
				}
				break;
			case '4':
				drawable = axImageManager.getImage(context, prop.m_sdHome, ARROW_IMAGE_MIN);
				arrowPaint.setColor((int) AxisColor.getColor(prop.m_downColor, prop.m_alpha));

				if (alignment == 80 || alignment == 112) {
					canvas.drawRect(rect, arrowPaint);
					arrowPaint.setColor((int) AxisColor.getColor(prop.m_textColor, prop.m_alpha));
				}

				if (alignment == 112 || alignment == 96) {
					return;
				}

				if (drawable == null) {
					if (bReverse) {
						left -= inetLeft / 2;
					}
					canvas.drawText(AxisEnvironments.getContrast(text.charAt(0)), left, centery, arrowPaint);
				}
				else {
					imageWidth = (inetLeft * drawable.getMinimumWidth() / drawable.getMinimumHeight());
					if (bReverse) {
						drawable.setBounds((int) (left - imageWidth), (int) (rect.top + (rect.height() - inetLeft) / 2), (int) left,
								(int) (rect.top + (rect.height() + inetLeft) / 2));
					}
					else {
						drawable.setBounds((int) left, (int) (rect.top + (rect.height() - inetLeft) / 2),
								(int) (left + imageWidth), (int) (rect.top + (rect.height() + inetLeft) / 2));
					}

					drawable.setAlpha(alpha);
					drawable.draw(canvas);
				}
				break;
			}
		}
		catch (NullPointerException e) {

		}
	}

	/**
	 * Returns the width of the text's tight ink bounds from getTextBounds. This can differ from
	 * the advance width that Paint.measureText reports. Null text gives 0.
	 */
	public static float getTextWidth(String text, final Paint paint) {

		if (text == null) {
			return 0;
		}

		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);

		return (rect.width());
	}

	/**
	 * Uses the same sign codes and images as drawSign and returns the width that marker would
	 * take: the image scaled to height size, or the fallback glyph's bounds in the arrow typeface.
	 * Null, empty or unknown codes, and a NullPointerException, give 0.
	 */
	public static float getSignWidth(Context context, String signText, float size, String sdHome) {
		try {
			String text = null;
			Drawable drawable = null;
			Paint arrowPaint = new Paint();

			if (signText == null || signText.length() < 1) {
				return 0;
			}

			text = signText;

			if (TYPEFACE_ARROW == null) {
				TYPEFACE_ARROW = Typeface.createFromAsset(context.getAssets(), ARROW_FONT);
			}
			arrowPaint.setTextSize(size);
			arrowPaint.setTypeface(TYPEFACE_ARROW);
			arrowPaint.setAntiAlias(true);

			switch (text.charAt(0)) {
			case '+':
			case '2':
				drawable = axImageManager.getImage(context, sdHome, ARROW_IMAGE_UP);
				if (drawable == null) {
					Rect rc = new Rect();
					arrowPaint.getTextBounds("\u25b2", 0, 1, rc);

					return rc.width();
				}
				else {
					return (size * drawable.getMinimumWidth() / drawable.getMinimumHeight());
				}
			case '-':
			case '5':
				drawable = axImageManager.getImage(context, sdHome, ARROW_IMAGE_DOWN);
				if (drawable == null) {
					Rect rc = new Rect();
					arrowPaint.getTextBounds("\u25bc", 0, 1, rc);

					return rc.width();
				}
				else {
					return (size * drawable.getMinimumWidth() / drawable.getMinimumHeight());
				}
			case '1':
				drawable = axImageManager.getImage(context, sdHome, ARROW_IMAGE_MAX);
				if (drawable == null) {
					Rect rc = new Rect();
					arrowPaint.getTextBounds("\u2191", 0, 1, rc);

					return rc.width();
				}
				else {
					return (size * drawable.getMinimumWidth() / drawable.getMinimumHeight());
				}
			case '4':
				drawable = axImageManager.getImage(context, sdHome, ARROW_IMAGE_MIN);
				if (drawable == null) {
					Rect rc = new Rect();
					arrowPaint.getTextBounds("\u2193", 0, 1, rc);

					return rc.width();
				}
				else {
					return (size * drawable.getMinimumWidth() / drawable.getMinimumHeight());
				}
			}

		}
		catch (NullPointerException e) {

		}
		return 0;
	}

	/**
	 * A null prop gives color 0, not a text color.
	 */
	public static long getOutputColor(String text, fmProperties.foLayoutProperties prop) {
		if (prop == null) {
			return 0;
		}

		return getOutputColor(text, prop, prop.m_textColor, prop.m_upColor, prop.m_downColor);
	}

	/**
	 * The color depends on the sign mode (bits 4 to 11 of m_subAttribute) and the first character
	 * of the trimmed text. Modes 16, 32 and 48 react only to '+' and '-'. Modes 64 and 96 also
	 * treat '1' and '2' as up and '4' and '5' as down, so "1500" in mode 64 gets the up color.
	 * Blank text, a null property or other cases get the default color.
	 */
	public static long getOutputColor(String p_sText, fmProperties.foLayoutProperties p_oProperty, long p_nDefaultTextColor,
			long p_nUpColor, long p_nDownColor) {

		if (p_sText == null || p_sText.trim().length() < 1) {
			return p_nDefaultTextColor;
		}

		if (p_oProperty == null) {
			return p_nDefaultTextColor;
		}

		char chText = p_sText.trim().charAt(0);
		int iAlign = (int) p_oProperty.m_subAttribute & 0xFF0;

		switch (iAlign) {
		case 16:
		case 32:
		case 48:
			if (chText == '+') {
				return p_nUpColor;
			}
			else if (chText == '-') {
				return p_nDownColor;
			}
			break;
		case 64:
		case 96:
			switch (chText) {
			case '1':
			case '+':
			case '2':

				return p_nUpColor;

			case '4':
			case '-':
			case '5':
				return p_nDownColor;
			}
			break;

		case 80:
		case 112:
			// 상한/하한('1', '4')은 기본 글자색을 쓴다
			switch (chText) {
			case '+':
			case '2':
				return p_nUpColor;

			case '-':
			case '5':
				return p_nDownColor;
			}
			break;
		}

		return p_nDefaultTextColor;
	}

	public static void resetFontSizeToPaint(final Paint p_Paint, String p_DrawingString, float p_fFontSize, float p_fBoxWidth,
			float p_fLeftPadding, float p_fRightPadding) {
		// 원래 크기에서 점점 줄여가면서 적응시킨다

		float minimumSize = p_fFontSize / 2;
		// Both paddings are taken off the box before measuring.
		float fBoxWidth = p_fBoxWidth - (p_fLeftPadding + p_fRightPadding);

		p_Paint.setTextSize(p_fFontSize);

		// Steps down one unit at a time from p_fFontSize until the text fits or the size reaches
		// half of the start. Starting at 21, the floor is 10.5, so the loop can end at 10. The
		// paint keeps the new size, and callers restore it themselves.
		while (p_Paint.measureText(p_DrawingString) > fBoxWidth && p_fFontSize > minimumSize) {

			p_fFontSize--;
			p_Paint.setTextSize(p_fFontSize);
		}
	}

	/**
	 * Created when the class loads, so it uses that thread's Looper. The callback hands
	 * OnObjectEvent a new Message with only what, arg1 and arg2, and the form as the second
	 * argument. The new Message's obj is left null.
	 */
	private static Handler	EVENT_HANDLER	= new Handler(new Handler.Callback() {

												@Override
												public boolean handleMessage(Message msg) {
													Message abshandlemsg = new Message();
													abshandlemsg.what = msg.what;
													abshandlemsg.arg1 = msg.arg1;
													abshandlemsg.arg2 = msg.arg2;

													((AxisForm) msg.obj).OnObjectEvent(abshandlemsg, (AxisForm) msg.obj);
													return false;
												}
											});

	// 대기 중이 아닐 때만 핸들러로 이벤트를 보낸다
	public static void eventCall(AxisForm form, int keyValue) {
		try {
			// Events are dropped while the form is waiting. A click is also dropped for objects
			// that ask to skip click events.
			if (form.getWait()) {
				return;
			}

			if (form instanceof axBaseObject) {
				if (((axBaseObject) form).skipClickEvent() && keyValue == AxisForm.EV_CLICK)
					return;
			}

			// The event is queued, so OnObjectEvent runs later on the handler's thread, not inside
			// this call. arg1 and arg2 stay 0. Any exception here, such as a null form, drops the
			// event silently.
			Message msg = new Message();
			msg.what = keyValue;
			msg.obj = form;

			EVENT_HANDLER.sendMessage(msg);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Same rules as eventCall, with x and y carried in arg1 and arg2.
	 */
	public static void eventCallWithArguments(AxisForm form, int keyValue, int x, int y) {
		try {
			if (form.getWait()) {
				return;
			}

			if (form instanceof axBaseObject) {
				if (((axBaseObject) form).skipClickEvent() && keyValue == AxisForm.EV_CLICK)
					return;
			}

			Message msg = new Message();
			msg.what = keyValue;
			msg.obj = form;
			msg.arg1 = x;
			msg.arg2 = y;

			EVENT_HANDLER.sendMessage(msg);
		}
		catch (Exception e) {
		}
	}

	public static boolean isStringExist(String p_Text) {
		return (p_Text != null && p_Text.trim().length() > 0);
	}

	/**
	 * Input is "top,left,bottom,right". It is reordered into Rect's (left, top, right, bottom), so
	 * "1,2,3,4" gives left 2, top 1, right 4, bottom 3, and the result then goes through
	 * AxisLayout's convertToRect. Fewer or more than four parts, or any part Integer.parseInt
	 * rejects (spaces included), gives null.
	 */
	public static Rect getInsets(String input) {

		if (isEmpty(input)) {
			return null;
		}

		String[] values = input.split(",");
		Rect rect = null;

		if (values.length != 4) {
			return null;
		}

		// p_fTop, p_fLeft, p_fBottom, p_fRight
		try {
			rect = new Rect(Integer.parseInt(values[1]), Integer.parseInt(values[0]), Integer.parseInt(values[3]), Integer
					.parseInt(values[2]));
			rect = AxisLayout.sharedLayout().convertToRect(rect);
		}
		catch (NumberFormatException e) {
			return null;
		}

		return rect;
	}

	public static boolean removeFromParent(View child) {
		if (child == null) {
			return false;
		}

		// The parent is cast to ViewGroup. The method returns true only when the view was actually
		// removed.
		ViewGroup parent = (ViewGroup) child.getParent();
		if (parent != null) {
			parent.removeView(child);
			return true;
		}
		return false;
	}

	/**
	 * The tag is the object's simple class name. The message starts with getName() for
	 * axBaseObject and with toString() for other objects. A null object logs under the tag "null".
	 */
	public static void Log(Object p_Object, String p_sString) {
		if (p_Object == null) {

			Log.d("null", p_sString);

			return;
		}

		if (p_Object instanceof axBaseObject) {
			Log.d(p_Object.getClass().getSimpleName(), ((axBaseObject) p_Object).getName() + " " + p_sString);
		}
		else {
			Log.d(p_Object.getClass().getSimpleName(), p_Object + " " + p_sString);
		}
	}

}
