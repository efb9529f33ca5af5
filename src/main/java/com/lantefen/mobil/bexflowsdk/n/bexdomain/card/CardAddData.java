/*
 * Groups an id, path and token as Strings with an OTP reply, which may also be an OtpPS because
 * OtpPS extends OTP. Being Serializable as a whole requires the nested OTP to be Serializable too,
 * which it is.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain.card;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.OTP;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class CardAddData implements Serializable {
    private String id;
    private String path;
    private OTP reply;
    private String token;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public OTP getReply() {
        return reply;
    }

    public String getToken() {
        return token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setReply(OTP reply) {
        this.reply = reply;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
