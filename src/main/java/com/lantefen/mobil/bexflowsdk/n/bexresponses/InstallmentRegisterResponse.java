package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.installment.InstallmentList;

public class InstallmentRegisterResponse extends BaseResponse {
    private InstallmentList data;

    public InstallmentList getData() {
        return data;
    }
}
