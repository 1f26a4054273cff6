/*
 * Holds five string constants, each computed once during class initialization by passing a literal
 * to either Obuffer.J or StringCodec.decode.
 */
package app.sample;

import javazoom.jl.decoder.Obuffer;

public class ConstantStrings
{
    public static final String FIRST_TEXT;
    public static final String SECOND_TEXT;
    public static final String THIRD_TEXT;
    public static final String FOURTH_TEXT;
    public static final String FIFTH_TEXT;
    
    static {
        FIRST_TEXT = Obuffer.J("");
        SECOND_TEXT = StringCodec.decode("");
        THIRD_TEXT = Obuffer.J("");
        FOURTH_TEXT = StringCodec.decode("");
        FIFTH_TEXT = Obuffer.J("");
    }
}
