/*
 * Stand-in for the certificate SDK's certificate (com.lumensoft.ks, a sign-in SDK that can't be had):
 * a folder of the certificate store, named by its DN.
 */
package com.lumensoft.ks;

import java.io.File;

public class KSCertificate {
    private final File folder;

    KSCertificate(File folder) {
        this.folder = folder;
    }

    public String getDn() {
        return folder.getName();
    }

    public String getPath() {
        return folder.getAbsolutePath();
    }
}
