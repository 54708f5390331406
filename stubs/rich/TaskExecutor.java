// Stand-in for the carrier one-key-login SDK: runs SDK tasks one after another on a worker thread.
package rich;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "auth-task");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Task task) {
        WORKER.execute(task);
    }

    public abstract static class Task implements Runnable {

        public final Context context;

        public final RequestParams taskParams;

        public Task(Context context, RequestParams taskParams) {
            this.context = context;
            this.taskParams = taskParams;
        }
    }
}
