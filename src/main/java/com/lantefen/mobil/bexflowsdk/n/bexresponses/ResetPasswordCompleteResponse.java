package com.lantefen.mobil.bexflowsdk.n.bexresponses;

public class ResetPasswordCompleteResponse extends BaseResponse {
}
