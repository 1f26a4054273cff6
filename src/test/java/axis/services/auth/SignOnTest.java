/*
 * Tests sign-on against the TR server in several cases. A session is started again with a
 * certificate and a session key, and the tests check what happens when the certificate password is
 * wrong or the server flags the certificate. They also cover the SEED encipherment that keeps the
 * id number and the ledger fields a TR carries. signOnAgain builds the scene in a fixed order: a
 * first sign-on, the certificate record on the server, the key file on external storage, and the
 * password handed to the activity. Only then does it set new sign-on flags and drop the clients,
 * so the reconnect runs under them.
 */
package axis.services.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.lumensoft.ks.KSKoscom;
import com.quarinex.connect.ConnectStatus;
import com.quarinex.smarthibroad.MainActivity;
import com.quarinex.smarthibroad.MainDefine;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import axis.form.objects.axOutput;
import axis.services.login.axLogin;
import axis.services.newseedkisa.NewSeedKisa;
import axis.services.newseedkisa.base64EncDec;
import host.App;
import host.Forms;
import host.Servers;
import standin.TrServer;

/** Sign-on with the certificate and the session key the server asks for, the SEED-kept id, the ledger. */
@RunWith(RobolectricTestRunner.class)
public class SignOnTest {
    private static final String DN = "cn=tester,ou=test";

    private MainActivity activity;

    private boolean at(int step) {
        // Compares the connect object's current step with one of the ConnectStatus steps.
        return activity.getConnect().getCurrentStep() == step;
    }

    private String text(String name) {
        return ((axOutput) App.find(activity, name)).lu_gettext();
    }

    /** Signed on once, then the server asks for a certificate and a session key, and the session starts again. */
    private TrServer signOnAgain(String password) throws Exception {
        activity = App.launch("tester", null, true);
        App.run(1000); // the broadcast form comes first
        assertTrue(App.until(() -> at(ConnectStatus.ConnectStatusStepEnd), 8000));
        TrServer server = Servers.standard().tr;
        // The server record and the key file both carry the digest of pass1234. A different
        // password fails, as the wrong-password test shows.
        server.data.put("certificates", new JSONObject().put("tester",
                new JSONObject().put("dn", DN).put("key", KSKoscom.digest("pass1234"))));
        // The key file sits under NPKI/<DN>/signPri.key. Its parent folders are made first,
        // because Files.write does not create them.
        File certificate = new File(Environment.getExternalStorageDirectory(), "NPKI/" + DN + "/signPri.key");
        certificate.getParentFile().mkdirs();
        Files.write(certificate.toPath(), KSKoscom.digest("pass1234").getBytes("US-ASCII"));
        activity.receiveUserInfo(MainDefine.SetCertifyPWD, password);
        // The flags are set before the clients are dropped, so the reconnect sees them.
        server.signOnFlags = 0x08 | 0x01;
        server.dropClients();
        return server;
    }

    @Test
    public void withTheCertificateAndASessionKeyTheSessionRunsAndCarriesSealedTrs() throws Exception {
        TrServer server = signOnAgain("pass1234");
        // The wait needs both the 128:AXISENCX entry and the step back at End. The 129 entry is
        // only checked afterwards, when it must already be there.
        assertTrue(App.until(() -> server.received.contains("128:AXISENCX") && at(ConnectStatus.ConnectStatusStepEnd), 8000));
        assertTrue(server.received.contains("129:AXISENCA"));

        server.data.put("tr", new JSONObject("{\"TRENC001\": {\"005930\": {\"name\": \"sealed 005930\"}}}"));
        // The TR layout carries OPTION=ENC, yet the name still arrives readable in otName.
        Forms.layout("TRENC001", "TR=TRENC001", "FORMAT=STRUCT", "OPTION=ENC", "IN=code:CHAR:6", "OUT=name:CHAR:20");
        new Forms().form("HHTEST20", "_am_onload_am_", "otCode.data = \"005930\"\nFORM:send(0, \"TRENC001\")")
                .output("otCode", 100, 0).output("otName", 170, 0)
                .trInfo("TRENC001", new String[] {"otCode=code"}, "otName=name").write("HHTEST20");
        App.showForm(activity, "HHTEST20");
        // The wait is not asserted, so the assertEquals below reports the actual text.
        App.until(() -> "sealed 005930".equals(text("otName")), 3000);
        assertEquals("sealed 005930", text("otName"));
    }

    @Test
    public void aWrongCertificatePasswordIsToldAndTheSignOnStops() throws Exception {
        TrServer server = signOnAgain("wrong");
        assertTrue(App.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("1회 전자서명 비밀번호가 바르지 못합니다"), 8000));
        // The step stays at LOGIN, and 128:AXISENCX has not reached the server.
        assertTrue(at(ConnectStatus.ConnectStatusStepLOGIN));
        assertTrue(!server.received.contains("128:AXISENCX"));
    }

    @Test
    public void aRevokedCertificateIsToldOnceWithTheGenericMessage() throws Exception {
        TrServer server = signOnAgain("pass1234");
        // Status S01 must produce two certificate alerts in order, the revoked text and then the
        // generic one, each shown exactly once.
        server.data.getJSONObject("certificates").getJSONObject("tester").put("status", "S01");
        // Waits for the generic alert, then 200 ms more, so that a repeated alert would show up in
        // the exact match below.
        App.until(() -> certificateMessages().contains("없는"), 8000);
        App.run(200);
        assertEquals("사용하신 인증서는 폐지된 인증서 입니다.|사용하신 인증서는 예제금융에서 사용하실 수 없는 인증서 입니다.|", certificateMessages());
    }

    @Test
    public void anErrorCodeShowsTheServersTextAlone() throws Exception {
        TrServer server = signOnAgain("pass1234");
        // With status E01 the dn field carries the message text, and that text is the only
        // certificate alert shown.
        server.data.getJSONObject("certificates").getJSONObject("tester").put("status", "E01").put("dn", "인증서 확인 중 오류가 있습니다");
        App.until(() -> !certificateMessages().isEmpty(), 8000);
        App.run(200);
        assertEquals("인증서 확인 중 오류가 있습니다|", certificateMessages());
    }

    private static String certificateMessages() {
        // Joins every shown AlertDialog message that contains the certificate word, each followed
        // by |, so a repeated alert appears twice in the result.
        StringBuilder messages = new StringBuilder();
        for (android.app.Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            if (!(dialog instanceof android.app.AlertDialog)) continue;
            String message = String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage());
            if (message.contains("인증서")) messages.append(message).append('|');
        }
        return messages.toString();
    }

    @Test
    public void theIdNumberIsKeptSeedEnciphered() throws Exception {
        activity = App.launch("tester", null, true);
        assertTrue(App.until(() -> at(ConnectStatus.ConnectStatusStepEnd), 8000));
        axLogin login = (axLogin) App.wizard(activity).loginHandler;
        // The getter returns tester0000, while the private m_idNo read by reflection holds
        // something else, so the stored value is enciphered.
        assertEquals("tester0000", login.lu_getidNo());
        assertNotEquals("tester0000", org.robolectric.util.ReflectionHelpers.getField(login, "m_idNo"));

        // A round trip through encrypt and decrypt returns the Hangul text with its spaces and
        // digits intact.
        String sealed = NewSeedKisa.encrypt("방송 시청자 12");
        assertEquals("방송 시청자 12", NewSeedKisa.decrypt(sealed));
        // line breaks, as mail or a form may add them, are skipped by the decoder
        String broken = sealed.substring(0, 4) + "\r\n" + sealed.substring(4);
        // The decoded bytes are compared as ISO-8859-1 strings, so every byte maps to one char and
        // none is lost or merged.
        assertEquals(new String(base64EncDec.base64_decode(sealed), "ISO-8859-1"), new String(base64EncDec.base64_decode(broken), "ISO-8859-1"));
    }

    @Test
    public void aLedgerTrCarriesTheSignedOnUserAndKeepsItsFields() throws Exception {
        activity = App.launch("tester", null, true);
        App.run(1000); // the broadcast form comes first
        assertTrue(App.until(() -> at(ConnectStatus.ConnectStatusStepEnd), 8000));
        Servers.standard().tr.data.put("tr", new JSONObject("{\"TRLDG002\": {\"*\": {\"name\": \"ok\"}}}"));
        // The TR layout carries OPTION=LEDGER, and the recv script reads the ledger fields back.
        Forms.layout("TRLDG002", "TR=TRLDG002", "FORMAT=STRUCT", "OPTION=LEDGER", "IN=code:CHAR:6", "OUT=name:CHAR:20");
        // The script sets ikey before sending and reads usid, ikey and reqn when the reply comes.
        new Forms().form("HHTEST21",
                "_am_onload_am_", "LEDGER.ikey = \"Y0123456\"\nFORM:send(0, \"TRLDG002\")",
                "_am_onrecv_am_", "otUser.data = LEDGER.usid .. \"/\" .. LEDGER.ikey .. \"/\" .. LEDGER.reqn")
                .output("otUser", 100, 0).output("otName", 170, 0)
                .trInfo("TRLDG002", new String[0], "otName=name").write("HHTEST21");
        App.showForm(activity, "HHTEST21");
        App.until(() -> "ok".equals(text("otName")), 3000);
        // usid keeps the user id's padding, tester plus two spaces. ikey comes back as Y alone,
        // though Y0123456 was set, and reqn is 0020.
        assertEquals("tester  /Y/0020", text("otUser"));
    }
}
