// Stand-in for Google datatransport's JobScheduler service: each job is finished without
// rescheduling (DispatchTask kind 11) on a worker thread; h counts started jobs.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.task.DispatchTask;

public class JobInfoSchedulerService extends JobService {
    public static int h;

    @Override
    public boolean onStartJob(JobParameters params) {
        h++;
        new Thread(new DispatchTask(11, this, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
