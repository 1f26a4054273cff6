/*
 * Message handler for type 2035, built on FrameBuilder. init registers its ops, bind reads nothing
 * from the buffer, and the enabled flag is static, so every instance shares it.
 */
package app.sample;

public class SettingsState extends FrameBuilder implements Callback {
  public static final int CODE_4_FIRST = 4;
  public static final int CODE_1 = 1;
  public static final int CODE_57 = 57;
  public static final int CODE_0 = 0;
  public static final int CODE_2 = 2;
  public static final int CODE_49 = 49;
  public static final int CODE_4_SECOND = 4;
  public static final String EMPTY_TEXT = XorStringCodec.decode("");
  public static final int MESSAGE_TYPE = 2035;
  public static SettingsState INSTANCE = new SettingsState(PacketHeader.instance);
  /**
   * Static, so calling setEnabled on any instance, INSTANCE included, changes what isEnabled
   * returns on all of them.
   */
  public static boolean enabled = false;

  @Override
  public void init() {
    // Three registrations in this order; the second and third pass the same arguments.
    addOp(0, 21);
    addOp(16, 4);
    addOp(16, 4);
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }

  @Override
  public String getTag() {
    return FrameBuilder.decode("");
  }

  public SettingsState(FrameBuilder outer) {
    super(outer);
  }

  public SettingsState() {
  }

  @Override
  public void setEnabled(boolean value) {
    enabled = value;
  }

  @Override
  public int getMessageType() {
    return MESSAGE_TYPE;
  }

  @Override
  public void bind(PacketBuffer buffer) {
  }
}
