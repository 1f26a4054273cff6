/*
 * Stand-in for the certificate SDK's loader (com.lumensoft.ks, a sign-in SDK that can't be had).
 * The store is the folder NPKI of the external storage: one folder a certificate, named by its DN,
 * holding signPri.key (see KSKoscom).
 */
package com.lumensoft.ks;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

public class KSCertificateLoader {

    public KSCertificateLoader() {
    }

    public static File store() {
        return new File(Environment.getExternalStorageDirectory(), "NPKI");
    }

    public static Vector<KSCertificate> getUserCertificateList(Context context) throws KSException {
        Vector<KSCertificate> list = new Vector<KSCertificate>();
        File[] folders = store().listFiles();
        if (folders == null) return list;
        Arrays.sort(folders);
        for (File folder : folders) {
            if (new File(folder, KSKoscom.KEY_FILE).isFile()) list.add(new KSCertificate(folder));
        }
        return list;
    }

    /**
     * The index in getUserCertificateList of the certificate with this DN, or -1.
     */
    public static int getUserCertificate(String dn, Context context) throws KSException {
        Vector<KSCertificate> list = getUserCertificateList(context);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDn().equals(dn)) return i;
        }
        return -1;
    }
}
