package app.sample;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 * 바이트 길이 필터
 * A byte length filter for text input.
 */
public class ByteLengthFilter implements InputFilter {
    private int maxBytes;
    private String charsetName;
    /*
    해당 단어를 입력하면 입력을 무시하고 단어를 없애버리는 장치.
     */
    private String[] blockedWords;

    public ByteLengthFilter(int maxBytes, String charsetName) {
        this.maxBytes = maxBytes;
        this.charsetName = charsetName;
        this.blockedWords = null;
    }

    public ByteLengthFilter(int maxBytes, String charsetName, String[] blockedWords) {
        this.maxBytes = maxBytes;
        this.charsetName = charsetName;
        this.blockedWords = blockedWords;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {

        int keep;

        String convertedSubDest;

        // 차단 단어와 같은 입력은 버림
        if (blockedWords != null) {
            for (String wordToBlock :
                    blockedWords) {
                if (source.toString().equalsIgnoreCase(wordToBlock)) {
                    return "";
                }
            }
        }

        // 입력이 적용된 후의 전체 텍스트
        convertedSubDest = new String();
        convertedSubDest += dest.subSequence(0, dstart);
        convertedSubDest += source.subSequence(start, end);
        convertedSubDest += dest.subSequence(dend, dest.length());

        int gap = dest.length() - (dend - dstart);
        keep = remainingCapacity(convertedSubDest) - gap;
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    // 최대 바이트 수에서 글자 수를 넘는 바이트 수를 뺀 값
    private int remainingCapacity(String text) {
        return (maxBytes - (computeByteLength(text) - text.length()));
    }

    private int computeByteLength(String gap) {
        try {
            /* 바이트 길이 기록 */
            return gap.getBytes(charsetName).length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }
}
