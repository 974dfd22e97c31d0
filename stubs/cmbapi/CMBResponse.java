package cmbapi;

/** Stand-in for the CMB pay SDK's result: 0 paid, 8 cancelled, 9 network error, else failed. */
public class CMBResponse {
    public int respCode;
    public String respMsg;
}
