// Stand-in for the datatransport runtime's JobInfoSchedulerService: a JobService with no work to do.
// Only DispatchTask case 5 names it (jobFinished); no screen reaches it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // The library returns true and uploads.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
