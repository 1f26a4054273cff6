/*
 * Both methods return their argument itself, so masking and then removing gives the same text
 * back, and null stays null.
 */
package axis.form.objects.formatter;

/**
 * The plain formatter at the core of the chain: the text as it is, both ways. AxCommaFormatter and
 * AxEditFormatter wrap it.
 */
public class AxStrFormatter
{
  public String MaskingFormat(String text)
  {
    return text;
  }

  public String RemoveFormat(String text)
  {
    return text;
  }
}
