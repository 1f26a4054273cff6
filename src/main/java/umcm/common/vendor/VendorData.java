/*
 * Holds a vendor number, company code and site id that the constructor sets once and only getters
 * expose.
 */
package umcm.common.vendor;

public class VendorData {

    private int vendorNumber;
    private String companyCode;
    private String siteId;

    /**
     * The code comes first and the number second, the reverse of the field order.
     */
    public VendorData(String cc, int vn, String siteId){
        this.vendorNumber = vn;
        this.companyCode = cc;
        this.siteId = siteId;
    }
    public int getVendorNumber() {
        return vendorNumber;
    }
    public String getCompanyCode() { return companyCode; }
    public String getSiteId() { return siteId; }
}
