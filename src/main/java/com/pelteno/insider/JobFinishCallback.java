/*
 * Bridges SessionSender completion back to the job service: onComplete ends the job through
 * finishJobFor, while the start, error and cancel callbacks do nothing.
 */
package com.pelteno.insider;

import android.app.job.JobParameters;

public class JobFinishCallback implements SessionCallback {

    public final SessionPayloadJobService service;
    public final JobParameters parameters;

    public JobFinishCallback(SessionPayloadJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void onComplete() {
        SessionPayloadJobService.finishJobFor(service, parameters);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }
}
