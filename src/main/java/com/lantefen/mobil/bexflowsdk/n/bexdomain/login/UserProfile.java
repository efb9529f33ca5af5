package com.lantefen.mobil.bexflowsdk.n.bexdomain.login;

import java.io.Serializable;

/**
 * citizenType: 0 unspecified, 1 Turkish citizen (citizenId is the identity number), 2 customer number.
 */
public class UserProfile implements Serializable {
    private String userId;
    private String name;
    private String surname;
    private String citizenId;
    private int citizenType;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public int getCitizenType() {
        return citizenType;
    }
}
