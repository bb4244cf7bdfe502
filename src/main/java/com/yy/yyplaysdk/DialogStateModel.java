/*
 * Holds one observable model per SDK dialog; reset and hideAll return them all to a hidden state.
 */
package com.yy.yyplaysdk;

public class DialogStateModel extends Kvo.Binding {

    public DownloadModel downloadModel = new DownloadModel();

    public AccountLoginModel loginModel = new AccountLoginModel();

    public PayChannelModel payModel = new PayChannelModel();

    public FcmSubmitModel fcmModel = new FcmSubmitModel();

    public void reset(){
        // reset also drops the login dialog's localProto before hiding, while hideAll on its own
        // leaves it in place.
        loginModel.localProto = null;
        hideAll();
    }

    /**
     * Each model's show field is changed through setValue with its KEY_SHOW key rather than
     * assigned directly.
     */
    public void hideAll(){
        downloadModel.setValue(DownloadModel.KEY_SHOW, false);
        loginModel.setValue(AccountLoginModel.KEY_SHOW, false);
        payModel.setValue(PayChannelModel.KEY_SHOW, false);
        fcmModel.setValue(FcmSubmitModel.KEY_SHOW, false);
    }
}
