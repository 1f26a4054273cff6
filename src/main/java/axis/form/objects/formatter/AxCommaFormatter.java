/*
 * Wraps another AxStrFormatter: each call runs the wrapped formatter first, passes its result
 * through the ObjectUtils comma helpers and keeps the latest result in mCommaFormat.
 */
package axis.form.objects.formatter;

import axis.form.util.ObjectUtils;

public class AxCommaFormatter
  extends AxStrFormatter
{
  private String mCommaFormat = "";
  private AxStrFormatter mFormatter;
  
  /**
   * The formatter must be non-null, since both methods call it without a check.
   */
  public AxCommaFormatter(AxStrFormatter formatter)
  {
    this.mFormatter = formatter;
  }
  
  public String MaskingFormat(String text)
  {
    this.mCommaFormat = ObjectUtils.makeCommaFormat(this.mFormatter.MaskingFormat(text));
    return this.mCommaFormat;
  }
  
  public String RemoveFormat(String text)
  {
    this.mCommaFormat = ObjectUtils.removeCommaFormat(this.mFormatter.RemoveFormat(text));
    return this.mCommaFormat;
  }
}
