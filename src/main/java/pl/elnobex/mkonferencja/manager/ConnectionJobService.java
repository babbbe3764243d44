package pl.elnobex.mkonferencja.manager;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class ConnectionJobService extends JobService {
   /**
    * Returning true asks the system to reschedule the job if it is stopped before it finishes.
    */
   public boolean onStopJob(JobParameters parameters) {
      return true;
   }

   /**
    * Returns true because the work goes on in the coroutine, which holds jobParameters, after this
    * method returns.
    */
   public boolean onStartJob(JobParameters jobParameters) {
      // starts ConnectionJobCoroutine as a new coroutine
      f7.j_2 context = y7.F_2.b;
      ConnectionJobCoroutine block = new ConnectionJobCoroutine(this, jobParameters, null);
      f7.k_2 emptyContext = f7.k_2.r;
      // (2 & 1) is 0 and (2 & 2) is 2, so context stays y7.F_2.b and start becomes 1. The throw
      // below is never reached.
      if ((2 & 1) != 0) {
         context = emptyContext;
      }
      int start;
      if ((2 & 2) != 0) {
         start = 1;
      } else {
         start = 0;
      }
      f7.j_2 coroutineContext = t0.d_2.k(emptyContext, context, true);
      E7.e_2 defaultDispatcher = y7.F_2.a;
      if (coroutineContext != defaultDispatcher && coroutineContext.E(f7.f_2.r) == null) {
         coroutineContext = coroutineContext.U(defaultDispatcher);
      }
      if (start == 0) {
         throw null;
      }
      y7.a_2 coroutine;
      if (start == 2) {
         coroutine = new y7.f0_2(coroutineContext, block);
      } else {
         coroutine = new y7.l0_2(coroutineContext, true);
      }
      coroutine.f0(start, coroutine, block);
      return true;
   }
}
