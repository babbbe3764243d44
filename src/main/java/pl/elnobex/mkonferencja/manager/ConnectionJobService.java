/*
 * When the system starts the job, it launches ConnectionJobCoroutine in GlobalScope on the IO
 * dispatcher. It returns true so the system treats the work as still running on another thread.
 * onStopJob returns true, which asks the system to reschedule the job.
 */
package pl.elnobex.mkonferencja.manager;

import android.app.job.JobParameters;
import android.app.job.JobService;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ConnectionJobService extends JobService {
   public boolean onStopJob(JobParameters parameters) {
      return true;
   }

   public boolean onStartJob(JobParameters jobParameters) {
      // starts ConnectionJobCoroutine as a new coroutine
      CoroutineContext context = Dispatchers.getIO();
      // The trailing null is the coroutine's completion continuation, since no caller is waiting
      // on it.
      ConnectionJobCoroutine block = new ConnectionJobCoroutine(this, jobParameters, null);
      EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
      // (2 & 1) is 0 and (2 & 2) is 2, so context stays Dispatchers.getIO() and start becomes 1.
      // The throw below is never reached.
      if ((2 & 1) != 0) {
         context = emptyContext;
      }
      int start;
      if ((2 & 2) != 0) {
         start = 1;
      } else {
         start = 0;
      }
      CoroutineContext coroutineContext = emptyContext.plus(context);
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // The IO dispatcher already supplies a ContinuationInterceptor, so the default dispatcher is
      // not added here.
      if (coroutineContext != defaultDispatcher && coroutineContext.get(ContinuationInterceptor.Key) == null) {
         coroutineContext = coroutineContext.plus(defaultDispatcher);
      }
      if (start == 0) {
         throw null;
      }
      // Because start is 1, the coroutine uses CoroutineStart.DEFAULT and is scheduled at once.
      // Under GlobalScope it is not cancelled with the service.
      BuildersKt.launch(GlobalScope.INSTANCE, coroutineContext, start == 2 ? CoroutineStart.LAZY : CoroutineStart.DEFAULT, block);
      return true;
   }
}
