// Stand-in for Google datatransport's JobScheduler service: each job is finished without
// rescheduling (DispatchTask kind 11) on a worker thread; jobsStarted counts the jobs started.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.task.DispatchTask;

public class JobInfoSchedulerService extends JobService {
    public static int jobsStarted;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobsStarted++;
        new Thread(new DispatchTask(11, this, params)).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
