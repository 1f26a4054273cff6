/*
 * Button handler for a message box that first dismisses the dialog and then, if the view's script
 * has an onMessageBox function, runs a call to it. The call carries the stored integer code and
 * the stored message, escaped so it fits inside a quoted literal.
 */
package axis.core.view;

import android.content.DialogInterface;

class MessageBoxClickListener3 implements DialogInterface.OnClickListener {
    final axView m_view;
    private final int m_code;
    private final String m_msg;

    MessageBoxClickListener3(axView view, int code, String msg) {
        this.m_view = view;
        this.m_code = code;
        this.m_msg = msg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.m_view.script != null && this.m_view.script.hasFunction("onMessageBox")) {
            // A message that holds a line break, such as two lines, is sent as the two characters
            // backslash and n, so the generated call stays on a single line.
            this.m_view.script.runCode(String.format("%s(%d, \"%s\")", new Object[]{"onMessageBox", Integer.valueOf(this.m_code), escapeLiteral(this.m_msg)}));
        }
    }

    /**
     * Maps backslash, both quote kinds, newline, carriage return, tab and NUL to escape pairs and
     * leaves other chars untouched. Null in gives null out.
     */
    private static String escapeLiteral(String s) {
        if (s == null) {
            return null;
        }
        // Eight extra chars of room cover several escapes before the buffer grows.
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\0': sb.append("\\0"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
