/*
 * Decodes a frame from a PacketBuffer into a list of Java objects, driven by the op list a
 * FrameBuilder supplies. Each op names a value type, and serializeFields reads those values from
 * the buffer in order and appends them. Nested arrays become lists of lists, built by recursing
 * over a PlayerSession's own ops. create binds the buffer once, and one instance can then
 * serialize many frames.
 */
package app.sample;

import java.util.ArrayList;

public class MessageSerializer {
    /**
     * Counts read by codes 10 and 11 wait here until a code 12 consumes them. remove(0) makes this
     * first-in, first-out, and it lasts across serialize calls on the same instance.
     */
    private ArrayList<Integer> intStack;
    private PacketBuffer context;
    private FrameBuilder source;

    private void setSource(FrameBuilder source) {
        this.source = source;
    }

    private void prepare(FrameBuilder source) {
        setSource(source);
        context.setPosition(source.getOffset());
    }

    private void serializeFields(ArrayList<Object> data, ArrayList<PlaybackBase> fields) {
        Object object;
        for (PlaybackBase field : fields) {
            // field.duration picks the read, and field.position gives its length, count or skip
            // size. Codes not listed, such as 2, 3, 6 or 7, read nothing and add nothing.
            switch (field.duration) {
                case 0:
                    object = this.context.readString(field.position);
                    break;
                case 1:
                    object = new Integer(this.context.readIntString(field.position));
                    break;
                case 4:
                    object = new Integer(this.context.readInt());
                    break;
                case 5:
                    object = new Double(this.context.readDouble());
                    break;
                case 8:
                    object = this.context.readByteSlice(field.position);
                    break;
                case 9:
                    object = String.valueOf(this.context.readChar());
                    break;
                // Codes 10 and 11 both add the count to data and queue it for a later code 12.
                // continue skips the shared data.add below, which would otherwise add it twice.
                case 10:
                    Integer string = new Integer(this.context.readIntString(field.position));
                    data.add(string);
                    this.intStack.add(string);
                    continue;
                case 11:
                    Integer integer = new Integer(this.context.readInt());
                    data.add(integer);
                    this.intStack.add(integer);
                    continue;
                case 12:
                    // array whose length was pushed earlier by case 10 or 11
                    int count = this.intStack.get(0).intValue();
                    // For example, ops [11, 12] with a read int of 2 give data [2, [[...],
                    // [...]]]. If no count is queued, get(0) throws IndexOutOfBoundsException.
                    this.intStack.remove(0);
                    ArrayList array = new ArrayList();
                    data.add(array);
                    for (int i = 0; i < count; i++) {
                        ArrayList fields2 = new ArrayList();
                        array.add(fields2);
                        serializeFields(fields2, ((PlayerSession) field).state.getOps());
                    }
                    continue;
                case 13:
                    // Code 13 takes its record count from field.position instead of the queue.
                    // Both array codes need field to be a PlayerSession, or the cast throws
                    // ClassCastException.
                    int count1 = field.position;
                    ArrayList array1 = new ArrayList();
                    data.add(array1);
                    for (int i = 0; i < count1; i++) {
                        ArrayList fields1 = new ArrayList();
                        array1.add(fields1);
                        serializeFields(fields1, ((PlayerSession) field).state.getOps());
                    }
                    continue;
                case 14:
                    // Skips field.position bytes and adds a fresh Object as a placeholder, so the
                    // data index still follows the op order.
                    this.context.setPosition(this.context.getPosition() + field.position);
                    object = new Object();
                    break;
                case 15:
                    object = new Short(this.context.readShort());
                    break;
                case 16:
                    object = new Integer(this.context.readUnsignedInt());
                    break;
                default:
                    continue;
            }
            data.add(object);
        }
    }

    public ArrayList<Object> serialize(FrameBuilder source) {
        this.source = source;
        ArrayList<Object> data = new ArrayList<>();
        setSource(this.source);
        serializeFields(data, this.source.getOps());
        return data;
    }

    /**
     * Moves the buffer to source.getOffset() first, whereas serialize reads from wherever the
     * buffer's position already is.
     */
    public ArrayList<Object> serializeWithContext(FrameBuilder source) {
        this.source = source;
        ArrayList<Object> data = new ArrayList<>();
        prepare(this.source);
        serializeFields(data, this.source.getOps());
        return data;
    }

    public static MessageSerializer create(PacketBuffer packetBuffer) {
        MessageSerializer messageSerializer = new MessageSerializer();
        messageSerializer.context = packetBuffer;
        return messageSerializer;
    }

    private MessageSerializer() {
        this.intStack = new ArrayList<>();
    }
}
