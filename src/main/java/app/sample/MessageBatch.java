/*
 * Plain holder pairing a list of message groups with a count; the count is stored as given, not
 * computed from the list.
 */
package app.sample;

import java.util.ArrayList;

public class MessageBatch
{
    public ArrayList<MessageGroup> groups;
    public int count;

    public MessageBatch(ArrayList<MessageGroup> groups, int count)
    {
        this.groups = groups;
        this.count = count;
    }
}
