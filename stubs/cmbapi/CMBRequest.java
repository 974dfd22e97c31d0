package cmbapi;

/** Stand-in for the CMB pay SDK's request. */
public class CMBRequest {
    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
    public boolean isShowNavigationBar;
}
