/*
 * Wraps another AxStrFormatter with an edit-format string. Masking applies
 * ObjectUtils.stringWithFormat to the wrapped formatter's output. Removal hands the wrapped
 * formatter's result to ObjectUtils.deleteEditFormat. The latest result is kept in mEditFormat.
 */
package axis.form.objects.formatter;

import axis.form.util.ObjectUtils;

public class AxEditFormatter
  extends AxStrFormatter
{
  private String mEditFormat = "";
  private AxStrFormatter mFormatter;
  private String m_strEditformat = "";
  
  public AxEditFormatter(AxStrFormatter formatter, String editFormat)
  {
    this.mFormatter = formatter;
    this.m_strEditformat = editFormat;
  }
  
  public String MaskingFormat(String text)
  {
    // Empty text yields empty text; with no edit format the wrapped formatter's output is returned.
    if ((this.m_strEditformat != null) && (this.m_strEditformat.length() > 0) && (text.length() > 0)) {
      this.mEditFormat = ObjectUtils.stringWithFormat(this.m_strEditformat, this.mFormatter.MaskingFormat(text));
    } else {
      this.mEditFormat = (text.length() > 0) ? this.mFormatter.MaskingFormat(text) : "";
    }
    return this.mEditFormat;
  }
  
  /**
   * Unlike MaskingFormat, this checks neither the edit format nor the text length, and the format
   * string goes to deleteEditFormat as given.
   */
  public String RemoveFormat(String text)
  {
    this.mEditFormat = ObjectUtils.deleteEditFormat(this.m_strEditformat, this.mFormatter.RemoveFormat(text));
    return this.mEditFormat;
  }
  
  /**
   * Returns null unless curText has more than one character and hasSeparator reports a separator
   * at pos. At the last index it drops the final two characters; elsewhere it drops those at pos-1
   * and pos, so "12-3" with pos 2 gives "1" + "3" = "13".
   */
  public String removeCharacterOnEditText(String prevText, String curText, int pos)
  {
    String str = null;
    if ((curText.length() > 1) && (ObjectUtils.hasSeparator(prevText, curText, pos)))
    {
      if (pos + 1 == curText.length()) {
        str = (String)curText.subSequence(0, curText.length() - 2);
      } else {
        str = (String)curText.subSequence(0, pos - 1) + (String)curText.subSequence(pos + 1, curText.length());
      }
    }
    return str;
  }
}
