/*
 * Wraps a scheduler service and its job parameters in a Runnable, so the call to the service's
 * static method a runs later on whatever thread executes it; create is a factory equivalent to the
 * constructor.
 */
package unnamed;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobScheduleRunnable implements Runnable
{

    public final JobParameters parameters;
    public final JobInfoSchedulerService service;

    public static Runnable create(JobInfoSchedulerService jobinfoschedulerservice, JobParameters jobparameters)
    {
        return new JobScheduleRunnable(jobinfoschedulerservice, jobparameters);
    }

    @Override
    public void run()
    {
        JobInfoSchedulerService.a(service, parameters);
    }

    public JobScheduleRunnable(JobInfoSchedulerService jobinfoschedulerservice, JobParameters jobparameters)
    {
        service = jobinfoschedulerservice;
        parameters = jobparameters;
    }
}
