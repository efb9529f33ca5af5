package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.ContractData;

public class UserContractResponse extends BaseResponse {
    private ContractData data;

    public ContractData getData() {
        return data;
    }
}
