/*
 * Lays out a sequence of sized entries: each add call appends a PlaybackBase whose duration holds
 * a code (17, 12, 13 or one passed in), position a size and volume its start offset, then moves
 * cursor by that size. totalSize grows by the same size, except in addChild(child, position),
 * which adds child.totalSize. A builder made from a parent starts at parent.offset +
 * parent.totalSize, right after the parent's current content, and both constructors call init()
 * for subclasses to fill the list.
 */
package app.sample;

import java.util.ArrayList;

public abstract class FrameBuilder {
    public ArrayList<PlaybackBase> ops = new ArrayList<>();
    public int totalSize;

    public abstract void init();

    public FrameBuilder parent = null;
    public int offset = 0;
    public int cursor = 0;

    /**
     * init() runs inside this constructor, before subclass field initializers, so a subclass field
     * that has an initializer is reset after init() sets it.
     */
    public FrameBuilder() {
        init();
    }

    public FrameBuilder(FrameBuilder parent) {
        this.parent = parent;
        this.offset = this.parent.offset + this.parent.totalSize;
        this.cursor = this.offset;
        init();
    }

    public ArrayList<PlaybackBase> getOps() {
        return this.ops;
    }

    public PlaybackBase getOp(int i) {
        return this.ops.get(i);
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public FrameBuilder getParent() {
        return this.parent;
    }

    public int getOffset() {
        return this.offset;
    }

    public int size() {
        return this.ops.size();
    }

    public void addOp(int duration, int position) {
        PlaybackBase op = new PlaybackBase();
        op.duration = duration;
        op.position = position;
        op.volume = this.cursor;
        // Example: from cursor 0, addOp(4) starts at 0 and moves cursor to 4; addOp(3) then starts
        // at 4, leaving cursor and totalSize at 7.
        this.cursor = op.volume + op.position;
        this.totalSize += position;
        this.ops.add(op);
    }

    public void addOp(int position) {
        PlaybackBase op = new PlaybackBase();
        op.duration = 17;
        op.position = position;
        op.volume = this.cursor;
        this.cursor = op.volume + op.position;
        this.totalSize += position;
        this.ops.add(op);
    }

    public void addChild(FrameBuilder child) {
        PlayerSession childOp = new PlayerSession();
        childOp.duration = 12;
        childOp.position = child.totalSize;
        childOp.state = child;
        childOp.volume = this.cursor;
        this.cursor = childOp.volume + childOp.position;
        this.totalSize += child.totalSize;
        this.ops.add(childOp);
    }

    public void addChild(FrameBuilder child, int position) {
        PlayerSession childOp = new PlayerSession();
        childOp.duration = 13;
        childOp.position = position;
        childOp.state = child;
        childOp.volume = this.cursor;
        this.cursor = childOp.volume + childOp.position;
        this.totalSize += child.totalSize;
        this.ops.add(childOp);
    }

    // XORs the characters from the end, alternating between 'L' and 'd'
    public static String decode(String str) {
        // XOR undoes itself, so decode(decode(s)) equals s; with length 3, indices 2 and 0 use 'L'
        // and index 1 uses 'd'.
        int length = str.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            int next = i - 1;
            chars[i] = (char) (str.charAt(i) ^ 'L');
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 'd');
        }
        return new String(chars);
    }
}
