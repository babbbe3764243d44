package ipc;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;

/**
 * The connection of a MessengerIpcClient to the messaging endpoint of Google Play services:
 * sends each request it takes and completes the request's task with the reply or the failure.
 */
public final class CameraDialog {

    public final MessengerIpcClient client;
    public Rpc rpc;

    /**
     * The client's application context is read on the first request, as the client sets it after
     * creating its connection.
     */
    public CameraDialog(MessengerIpcClient client) {
        this.client = client;
    }

    public synchronized boolean tryEnqueue(final ActivitiesFragment request) {
        if (rpc == null) {
            rpc = new Rpc((Context) client.appContext);
        }
        rpc.send(request.data).addOnCompleteListener((Task<Bundle> task) -> {
            if (task.isSuccessful()) {
                request.entry.source.setResult(task.getResult());
            } else {
                request.entry.source.setException(task.getException());
            }
        });
        return true;
    }
}
