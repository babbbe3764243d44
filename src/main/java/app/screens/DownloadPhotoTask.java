/*
 * The task runs twice. The first run, on the caller's dispatcher, shows the spinner and starts a
 * copy of itself on Dispatchers.IO in the fragment's scope. The copy streams the download through
 * FileSink into the file. On any exception the file is removed and an error task is started back
 * on the scope.
 */
package app.screens;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.databinding.ZoomImageBinding;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import styling.ViewStyler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Downloads the user's document (certificate.pdf of the user data) into PhotoFragment's file. On
 * the main thread it shows the progress indicator and runs again off it for the download; the
 * finished file goes through TempFileCopier, which shows it. A failed download leaves no file and
 * shows the error message (ErrorSnackbarPresenter).
 */
public final class DownloadPhotoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoFragment fragment;
    /**
     * False for the first run, true for the copy that downloads; it picks the branch in
     * invokeSuspend.
     */
    public final boolean background;

    public DownloadPhotoTask(PhotoFragment photoFragment, Continuation continuation) {
        // Starts the first, non-downloading run.
        this(photoFragment, false, continuation);
    }

    public DownloadPhotoTask(PhotoFragment photoFragment, boolean background, Continuation continuation) {
        super(2, continuation);
        this.fragment = photoFragment;
        this.background = background;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DownloadPhotoTask task = (DownloadPhotoTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Keeps the flag, so a restarted copy still takes the same branch.
        return new DownloadPhotoTask(this.fragment, this.background, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoFragment fragment = this.fragment;
        // The first run only touches the view and returns, so no network or file work happens on
        // its thread.
        if (!this.background) {
            ZoomImageBinding binding = (ZoomImageBinding) fragment.binding;
            if (binding != null && binding.progress != null) {
                binding.progress.setVisibility(View.VISIBLE);
            }
            // The new copy has no continuation. The first run returns without waiting for it.
            BuildersKt.launch(ViewStyler.getScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DownloadPhotoTask(fragment, true, null));
            return Unit.INSTANCE;
        }
        // The fragment's lazy settings value provides the client the downloader uses.
        UserService service = (UserService) fragment.settings.getValue();
        MKApp app = MKApp.instance;
        // Built from the stored credentials' user URL, the document path and the API's URL suffix.
        String url = app.getCredentials().getUserUrl() + "/certificate.pdf" + ApiManager.getUrlSuffix();
        File file = fragment.getPdfFile();
        try {
            // The file's folder may not exist yet; FileOutputStream would fail without it.
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            // TempFileCopier receives the sink's completion, and CopyCompletedTask then shows the
            // file.
            FileSink sink = new FileSink(new FileOutputStream(file), new TempFileCopier(fragment));
            PdfDownloader downloader = new PdfDownloader(service.client, sink);
            // The downloader is closed even when download throws, so the file is released before
            // it is deleted below.
            try {
                downloader.download(url);
            } finally {
                downloader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial or empty file would be shown on the next visit instead of a new download.
            file.delete();
            // An empty context gives the error task the scope's dispatcher, not the IO one of this
            // run.
            BuildersKt.launch(ViewStyler.getScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorSnackbarPresenter(fragment, null));
        }
        return Unit.INSTANCE;
    }
}
