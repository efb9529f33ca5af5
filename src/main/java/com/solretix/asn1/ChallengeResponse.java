package com.solretix.asn1;

import java.util.ArrayList;
import java.util.List;

/**
 * A challenge response message from the access control server: the transaction identifiers,
 * the completion state and what the challenge screen shows.
 */
public final class ChallengeResponse {
    private String threeDSServerTransID;
    private String acsCounterAtoS;
    private String acsTransID;
    private String challengeCompletionInd;
    private String transStatus;
    private String messageVersion;
    private String sdkTransID;
    private String acsUiType;
    private String challengeInfoText;
    private String submitAuthenticationLabel;
    private List<StringMapValue> challengeSelectInfo = new ArrayList<>();
    private String oobContinueLabel;
    private String acsHtml;

    public String getThreeDSServerTransID() {
        return threeDSServerTransID;
    }

    public void setThreeDSServerTransID(String threeDSServerTransID) {
        this.threeDSServerTransID = threeDSServerTransID;
    }

    public String getAcsCounterAtoS() {
        return acsCounterAtoS;
    }

    public void setAcsCounterAtoS(String acsCounterAtoS) {
        this.acsCounterAtoS = acsCounterAtoS;
    }

    public String getAcsTransID() {
        return acsTransID;
    }

    public void setAcsTransID(String acsTransID) {
        this.acsTransID = acsTransID;
    }

    public String getChallengeCompletionInd() {
        return challengeCompletionInd;
    }

    public void setChallengeCompletionInd(String challengeCompletionInd) {
        this.challengeCompletionInd = challengeCompletionInd;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public String getSdkTransID() {
        return sdkTransID;
    }

    public void setSdkTransID(String sdkTransID) {
        this.sdkTransID = sdkTransID;
    }

    public String getAcsUiType() {
        return acsUiType;
    }

    public void setAcsUiType(String acsUiType) {
        this.acsUiType = acsUiType;
    }

    public String getChallengeInfoText() {
        return challengeInfoText;
    }

    public void setChallengeInfoText(String challengeInfoText) {
        this.challengeInfoText = challengeInfoText;
    }

    public String getSubmitAuthenticationLabel() {
        return submitAuthenticationLabel;
    }

    public void setSubmitAuthenticationLabel(String submitAuthenticationLabel) {
        this.submitAuthenticationLabel = submitAuthenticationLabel;
    }

    public List<StringMapValue> getChallengeSelectInfo() {
        return challengeSelectInfo;
    }

    public void setChallengeSelectInfo(List<StringMapValue> challengeSelectInfo) {
        this.challengeSelectInfo = challengeSelectInfo;
    }

    public String getOobContinueLabel() {
        return oobContinueLabel;
    }

    public void setOobContinueLabel(String oobContinueLabel) {
        this.oobContinueLabel = oobContinueLabel;
    }

    public String getAcsHtml() {
        return acsHtml;
    }

    public void setAcsHtml(String acsHtml) {
        this.acsHtml = acsHtml;
    }
}
