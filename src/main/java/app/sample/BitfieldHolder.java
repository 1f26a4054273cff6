/*
 * Plain mutable holder of five public int fields and one public char, with no behaviour.
 */
package app.sample;

public class BitfieldHolder {
    public int firstValue;
    public int secondValue;
    public int fourthValue;
    public int thirdValue;
    public int fifthValue;
    public char character;
}
