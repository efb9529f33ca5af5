package com.lantefen.mobil.bexflowsdk.n;

import com.lantefen.mobil.bexflowsdk.n.bexrequests.CancelAfterLoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CancelBeforeLoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardListRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.InstallmentFrRegRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.InstallmentRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.LoginRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.OtpVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.PaymentVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddVerifyRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordPhoneSelectRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.BaseResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CancelPaymentResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddVerifyResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardListResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.InstallmentRegisterResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.InstallmentResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.LoginResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.NonceResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.PaymentVerifyResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddVerifyResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordCompleteResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordPhoneSelectResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.UserContractResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The payment service's calls. The flow's token goes in the Authorization header; a call's path is
 * built by the caller from the session (service path and ticket), and the step ("start", "verify",
 * ...) follows it.
 */
public interface RFM {

    @POST("{path}")
    Call<LoginResponse> requestLoginWithTicket(@Body LoginRequest request, @Header("Authorization") String token,
                                               @Path(value = "path", encoded = true) String path, @Header("Ticket") String ticket);

    @POST("{path}")
    Call<CancelPaymentResponse> requestCancelBeforeLogin(@Body CancelBeforeLoginRequest request, @Header("Authorization") String token,
                                                         @Path(value = "path", encoded = true) String path);

    @POST("{path}/{step}")
    Call<CancelPaymentResponse> requestCancelAfterLogin(@Body CancelAfterLoginRequest request, @Header("Authorization") String token,
                                                        @Header("Client-Id") String clientId, @Path(value = "path", encoded = true) String path,
                                                        @Path("step") String step);

    @POST("{path}")
    Call<ResetPasswordStartResponse> requestStartPasswordReset(@Body ResetPasswordStartRequest request,
                                                               @Path(value = "path", encoded = true) String path);

    @POST("{path}")
    Call<ResetPasswordPhoneSelectResponse> requestPhoneSelectPasswordReset(@Body ResetPasswordPhoneSelectRequest request,
                                                                           @Path(value = "path", encoded = true) String path);

    @POST("{path}")
    Call<ResetPasswordCompleteResponse> requestCompletePasswordReset(@Body ResetPasswordCompleteRequest request,
                                                                     @Path(value = "path", encoded = true) String path);

    @GET("{path}")
    Call<UserContractResponse> requestUserContractData(@Path(value = "path", encoded = true) String path);

    @POST("{path}")
    Call<RegisterResponse> requestRegisterWithTicket(@Body RegisterRequest request, @Header("Ticket") String ticket,
                                                     @Path(value = "path", encoded = true) String path, @Header("Authorization") String token);

    @POST("{path}/{step}")
    Call<RegisterAndAddStartResponse> requestRegisterAndAddStart(@Body RegisterAndAddStartRequest request, @Header("Authorization") String token,
                                                                 @Header("Key") String key, @Path(value = "path", encoded = true) String path,
                                                                 @Path("step") String step);

    @POST("{path}/{step}")
    Call<RegisterAndAddVerifyResponse> requestRegisterAndAddVerify(@Body RegisterAndAddVerifyRequest request, @Header("Authorization") String token,
                                                                   @Header("Key") String key, @Path(value = "path", encoded = true) String path,
                                                                   @Path("step") String step);

    @GET("{path}/{step}")
    Call<NonceResponse> requestNonceForPayment(@Header("Authorization") String token, @Path(value = "path", encoded = true) String path,
                                               @Path("step") String step);

    @POST("{path}/{step}")
    Call<CardListResponse> requestCardList(@Header("Authorization") String token, @Body CardListRequest request,
                                           @Path(value = "path", encoded = true) String path, @Path("step") String step);

    @POST("{path}/{step}")
    Call<InstallmentResponse> requestInstallments(@Body InstallmentRequest request, @Header("Authorization") String token,
                                                  @Header("Ticket") String ticket, @Path(value = "path", encoded = true) String path,
                                                  @Path("step") String step);

    @POST("{path}/{step}")
    Call<InstallmentRegisterResponse> requestInstallments(@Body InstallmentFrRegRequest request, @Header("Authorization") String token,
                                                          @Header("Key") String key, @Path(value = "path", encoded = true) String path,
                                                          @Path("step") String step);

    @POST("{path}/{step}")
    Call<PaymentStartResponse> requestPaymentStart(@Body PaymentStartRequest request, @Header("Authorization") String token,
                                                   @Header("Ticket") String ticket, @Path(value = "path", encoded = true) String path,
                                                   @Path("step") String step);

    @POST("{path}/{step}")
    Call<PaymentVerifyResponse> requestPaymentVerify(@Body PaymentVerifyRequest request, @Header("Authorization") String token,
                                                     @Header("Ticket") String ticket, @Path(value = "path", encoded = true) String path,
                                                     @Path("step") String step);

    @GET("{path}/{bin}")
    Call<BaseResponse> requestCheckBin(@Path(value = "path", encoded = true) String path, @Path("bin") String bin);

    @POST("{path}/{step}")
    Call<CardAddResponse> requestCardAddStart(@Body CardAddStartRequest request, @Header("Authorization") String token,
                                              @Path(value = "path", encoded = true) String path, @Path("step") String step);

    @POST("{path}/{step}")
    Call<CardAddVerifyResponse> requestCardVerify(@Body OtpVerifyRequest request, @Header("Authorization") String token,
                                                  @Header("Card-Token") String cardToken, @Path(value = "path", encoded = true) String path,
                                                  @Path("step") String step);
}
