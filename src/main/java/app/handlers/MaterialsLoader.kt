/*
 * Fills the agenda detail screen with one inflated row per material. The list is loaded from the
 * session store on the IO dispatcher, and the views are then built back on the caller's context.
 * Each row's share, download and bookmark buttons get a click listener bound to its material, and
 * the whole row gets a listener that also holds the download button. When the list is empty, the
 * materials section is hidden instead.
 */
package app.handlers

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.model.Material
import app.model.FileStore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@SuppressLint("SetTextI18n")
suspend fun AgendaDetailActivity.materialsLoader() {
    val db = MKApp.getInstance(this)!!.sessionStore
    val materialsList = withContext(Dispatchers.IO) { LoadMaterialsQuery(sessionStore = db, activity = this@materialsLoader) } as ArrayList<Material>
    if (materialsList.size > 0) {
        for (m in materialsList) {
            val item = View.inflate(this, R.layout.materials_item, null)
            val fileName = item.findViewById<TextView>(R.id.file_name)
            val iconFileType = item.findViewById<ImageView>(R.id.icon_file_type)
            val buttonFileDownload = item.findViewById<MaterialButton>(R.id.button_file_download)
            val bookmark = item.findViewById<MaterialButton>(R.id.bookmark)
            val share = item.findViewById<MaterialButton>(R.id.share)
            binding!!.materialsContainer.addView(item)

            // The third argument tells the listener which button it serves: share 0, download 1,
            // bookmark 2.
            share.setOnClickListener(AgendaMaterialClickListener(this, m, 0))
            bookmark.setOnClickListener(AgendaMaterialClickListener(this, m, 2))
            buttonFileDownload.setOnClickListener(AgendaMaterialClickListener(this, m, 1))
            val settings = settings
            // Share stays visible when settings are null; it is hidden only when settings exist
            // and module 105 is disabled.
            if (settings != null && !settings.isModuleEnabled(105)) {
                share.visibility = View.GONE
            }
            item.setOnClickListener(MultiActionClickListener(this, m, buttonFileDownload, 0))

            share.tag = m
            buttonFileDownload.tag = m

            buttonFileDownload.visibility = View.VISIBLE
            // Download is shown by default and hidden once the file is already stored locally.
            if (FileStore.isDownloaded(this, m.fileName)) buttonFileDownload.visibility = View.GONE
            // For example, name "Slides" with size "2 MB" shows "Slides (2 MB)"; an empty or null
            // size shows just the name.
            fileName.text = m.name + if (TextUtils.isEmpty(m.size)) "" else " (${m.size})"
            iconFileType.setImageResource(R.drawable.icon_file)
            // These checks run in order and each later match overrides the icon, so a URL
            // containing both .pdf and .mp3 ends with the mp3 icon. Matching is by substring, so
            // "talk.pptx" already matches ".ppt".
            if (m.url != null && m.url!!.contains(".pdf")) iconFileType.setImageResource(R.drawable.icon_pdf)
            if ((m.url != null && m.url!!.contains(".doc")) || (m.url != null && m.url!!.contains(".docx"))) iconFileType.setImageResource(R.drawable.icon_doc)
            if ((m.url != null && m.url!!.contains(".ppt")) || (m.url != null && m.url!!.contains(".pptx")) || (m.url != null && m.url!!.contains(".pps")) || (m.url != null && m.url!!.contains(".ppsx"))) iconFileType.setImageResource(R.drawable.icon_ppt)
            if ((m.url != null && m.url!!.contains(".xls")) || (m.url != null && m.url!!.contains(".xlsx"))) iconFileType.setImageResource(R.drawable.icon_xmls)
            if (m.url != null && m.url!!.contains(".mp3")) {
                iconFileType.setImageResource(R.drawable.icon_mp3)
                bookmark.visibility = View.VISIBLE
            }
        }
    } else {
        binding!!.materialsSection.visibility = View.GONE
    }
}
