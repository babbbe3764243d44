/*
 * Background task that downloads a list of materials, one after another, into the current user's
 * directory from FileStore. Each item is streamed into a temp file and copied to its final name,
 * and its Material row gets the new file name. Progress percentages go through publishProgress to
 * onProgressUpdate, which names the item at the shared index. A failed item sets the failure flag
 * and the loop moves on. onPostExecute reports success to the owner's DownloadListener only when
 * nothing failed and every item was processed. Start it with the no-argument execute().
 */
package pl.elnobex.mkonferencja.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.webkit.URLUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.Material;
import app.model.FileStore;
import app.json.JsonUtils;

public final class MaterialDownloadTask extends AsyncTask {
    /**
     * count is the size at construction and bounds the loop; onPostExecute and onProgressUpdate
     * compare against the list's current size.
     */
    public final ArrayList<Material> materials;
    public int index = 0;
    /**
     * Final destination of the latest item; removed at the end if the task was cancelled.
     */
    public File outputFile;
    private boolean failed = false;
    public final FileStore owner;
    public final int count;

    public MaterialDownloadTask(FileStore owner, ArrayList<Material> materials) {
        this.owner = owner;
        this.materials = materials;
        this.count = materials.size();
    }

    public MaterialDownloadTask(FileStore owner, java.util.List<Material> materials) {
        // Copies the list into a new ArrayList, so the task keeps its own list.
        this(owner, new ArrayList<Material>(materials));
    }

    /**
     * Starts the task as MaterialFragment does, with an empty String[] of parameters; a plain
     * execute() from Kotlin would pass an Object[], which doInBackground cannot take as String[].
     */
    public final AsyncTask execute() {
        return execute(new String[0]);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String[] args = (String[]) params;
        while (true) {
            // Cancellation is checked between items and between buffer reads, so a cancel takes
            // effect at the next chunk.
            if (this.index >= this.count || isCancelled()) {
                break;
            }
            Material material = this.materials.get(this.index);
            String guessFileName = URLUtil.guessFileName(material.url, (String) null, (String) null);
            FileStore fileManager = this.owner;
            // The temp file name is guessed from the URL alone, before any header is seen.
            File file = FileStore.resolveFile((Context) fileManager.context, guessFileName, "temp");
            try {
                URL url = new URL(material.url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setInstanceFollowRedirects(true);
                // This first connection only reads headers and the length; the body comes from a
                // second request through url.openStream below.
                httpURLConnection.connect();
                String headerField = httpURLConnection.getHeaderField("Content-Type");
                String headerField2 = httpURLConnection.getHeaderField("Content-Disposition");
                String fileName;
                if (headerField2 != null) {
                    // A trailing ';' in Content-Disposition breaks the file name guess.
                    if (headerField2.lastIndexOf(";") == headerField2.length() - 1) {
                        headerField2 = headerField2.substring(0, headerField2.length() - 1);
                    }
                    fileName = URLUtil.guessFileName(url.getPath(), headerField2, headerField);
                } else {
                    String materialUrl = material.url;
                    // Without Content-Disposition the name is the material name, an underscore,
                    // and the last URL path segment: name Agenda with URL .../files/plan.pdf gives
                    // Agenda_plan.pdf.
                    fileName = material.name + "_" + materialUrl.substring(materialUrl.lastIndexOf("/") + 1);
                }
                MKApp app = MKApp.instance;
                File directory = FileStore.getDirectory((Context) fileManager.context, (String) app.getCredentials().value);
                File target = new File(directory.getPath() + File.separator + fileName);
                // Canonical paths resolve any .. in the name, so a name such as ../x.pdf lands
                // outside the directory and the item fails through the catch below.
                if (!isInsideDirectory(directory, target)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                this.outputFile = target;
                int contentLength = httpURLConnection.getContentLength();
                httpURLConnection.disconnect();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 1024);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read == -1 || isCancelled()) {
                                break;
                            }
                            total += (long) read;
                            if (contentLength > 0) {
                                // Long arithmetic keeps total*100 from overflowing; 512 of 2048
                                // bytes publishes 25. When the length is unknown or not positive,
                                // nothing is published.
                                publishProgress(new String[]{Integer.toString((int) ((total * 100) / ((long) contentLength)))});
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    bufferedInputStream.close();
                }
                // The body reaches the final name only after the whole stream has been read into
                // the temp file.
                JsonUtils.copyFile(file, this.outputFile);
                // When cancelled, the database row and material.fileName keep their old value.
                if (!isCancelled()) {
                    MKApp app2 = MKApp.instance;
                    SQLiteOpenHelper sessionStore = app2.getSessionStore();
                    int materialId = material.id;
                    SQLiteDatabase writableDatabase = sessionStore.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("fileName", fileName);
                    // The row gets the new file name once the file is in place.
                    writableDatabase.update("Material", contentValues, "id = ?", new String[]{"" + materialId});
                    material.fileName = fileName;
                }
                // Incremented after the copy, so later progress updates name the next material.
                this.index++;
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception unused) {
                this.failed = true;
                if (file.exists()) {
                    file.delete();
                }
                if (this.index == this.count) {
                    ((DownloadListener) fileManager.listener).onFinished(false);
                    continue;
                }
                this.index++;
            }
        }
        // Only the latest target file is removed on cancel; earlier finished items stay.
        if (isCancelled() && this.outputFile != null && this.outputFile.exists()) {
            this.outputFile.delete();
        }
        return null;
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        String path = file.getCanonicalPath();
        // A separator is appended so that a sibling such as /files/user2 does not pass as inside
        // /files/user.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;
        ((DownloadListener) this.owner.listener).onFinished(!this.failed && this.index == this.materials.size());
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        String[] progress = (String[]) values;
        FileStore fileManager = this.owner;
        // Progress updates run later on the main thread, where index may already be past the last
        // item, so it is range-checked first.
        if ((DownloadListener) fileManager.listener != null && this.index < this.materials.size()) {
            String name = "";
            try {
                name = this.materials.get(this.index).name;
            } catch (Exception unused) {
            }
            ((DownloadListener) fileManager.listener).onProgress(name, Integer.parseInt(progress[0]));
        }
    }
}
