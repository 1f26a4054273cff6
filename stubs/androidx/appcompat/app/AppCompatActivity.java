/*
 * Stand-in for androidx.appcompat's AppCompatActivity (served only as an AAR, which Maven puts on no
 * class path). The project calls only members that android.app.Activity already has.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
