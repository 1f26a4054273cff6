/*
 * Plain data holder for a question, up to ten answer texts and ten matching counts, with a
 * separate total count.
 */
package umcm.common;

public class EnqueteInfo {

    public String question;
    public String[] answer = new String[10];
    public int totalAnswerCount;
    public int[] answerCount = new int[10];
}
