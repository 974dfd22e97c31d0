package cmbapi;

/** Stand-in for the CMB pay SDK's result callback. */
public interface CMBEventHandler {
    void onResp(CMBResponse resp);
}
