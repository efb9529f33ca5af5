/*
 * Shapes the password reset reply: meta plus a response whose remind_password_result holds a
 * success flag and a message.
 */
package com.renbefen.pegasus.models;

public class PGSPasswordResetResponseModel {

    public Response response;
    public PGSMeta meta;

    public class Response {
        public RemindPasswordResult remind_password_result;
    }

    public class RemindPasswordResult {
        public boolean isSuccess;
        public String result_message;
    }

}
